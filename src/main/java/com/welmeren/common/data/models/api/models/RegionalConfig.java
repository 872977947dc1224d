/*
 * Gson-mapped regional settings. Each field is copied from its JSON key and stays null when that
 * key is missing.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Settings of the user's region.
 */
public class RegionalConfig {

    /**
     * Read from region_code; the other three fields use their own names as keys.
     */
    @SerializedName("region_code")
    private String regionCode;
    private String currency;
    private String language;
    private String zendesk;

    public RegionalConfig() {
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getZendesk() {
        return zendesk;
    }

    public String getLanguage() {
        return language;
    }
}
