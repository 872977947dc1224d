/*
 * Gson model of the two plans-page colours, read from primary_colour and secondary_colour; they
 * stay as strings, so turning them into colours needs a parse that copes with null.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * Colours of the plans pages.
 */
public class Theme {

    @SerializedName("primary_colour")
    private String primaryColour;
    @SerializedName("secondary_colour")
    private String secondaryColour;

    public Theme() {
    }

    public String getPrimaryColour() {
        return primaryColour;
    }

    public String getSecondaryColour() {
        return secondaryColour;
    }
}
