package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * The country the server sees the device in.
 */
public class CountryCodeResponse {

    @SerializedName("country_code")
    private String countryCode;

    public CountryCodeResponse() {
    }

    public String countryCode() {
        return countryCode;
    }
}
