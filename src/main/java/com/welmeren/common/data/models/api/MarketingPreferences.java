package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The settings' marketing opt-in rules: in which countries the opt-in box starts ticked.
 */
public class MarketingPreferences {

    @SerializedName("ticked_countries")
    private List<String> tickedCountries;

    /** Whether the opt-in box starts ticked for a user in this country (code compared ignoring case). */
    public boolean tickedCountriesContainsCountryCode(String countryCode) {
        if (tickedCountries == null || countryCode == null) {
            return false;
        }
        for (String code : tickedCountries) {
            if (countryCode.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }
}
