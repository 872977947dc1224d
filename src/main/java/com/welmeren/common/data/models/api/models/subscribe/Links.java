/*
 * Model of the terms, privacy and help links on the plans pages, read by field name; each getter
 * returns null when its value is absent.
 */
package com.welmeren.common.data.models.api.models.subscribe;


/**
 * Links shown on the plans pages.
 */
public class Links {

    private String terms;
    private String privacy;
    private String help;

    public Links() {
    }

    public String getTerms() {
        return terms;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getHelp() {
        return help;
    }
}
