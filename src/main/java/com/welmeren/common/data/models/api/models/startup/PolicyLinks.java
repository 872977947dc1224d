package com.welmeren.common.data.models.api.models.startup;


/**
 * Cookie, privacy and terms links of the start-up file.
 */
public class PolicyLinks {

    private String cookie;
    private String privacy;
    private String terms;

    public PolicyLinks() {
    }

    public String getCookie() {
        return cookie;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getTerms() {
        return terms;
    }
}
