/*
 * Model of the brand's Facebook, Twitter and Instagram links, read by field name; each getter
 * returns null when its link is missing.
 */
package com.welmeren.common.data.models.api.models.subscribe;


/**
 * Social links of the brand.
 */
public class Social {

    private String facebook;
    private String twitter;
    private String instagram;

    public Social() {
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInstagram() {
        return instagram;
    }
}
