/*
 * Gson model of the plans page font styling, a colour and a size for the intro phrase and for the
 * price, each taken from its snake_case key.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * How the plans page draws the intro phrase and the price of a plan.
 */
public class PlansPageConfig {

    @SerializedName("intro_phrase_font_colour")
    private String introPhraseFontColour;
    /**
     * Font sizes arrive as strings, not numbers, so any numeric use needs a parse that copes with
     * null or non-numeric text.
     */
    @SerializedName("intro_phrase_font_size")
    private String introPhraseFontSize;
    @SerializedName("price_font_colour")
    private String priceFontColour;
    @SerializedName("price_font_size")
    private String priceFontSize;

    public PlansPageConfig() {
    }

    public String getIntroPhraseFontColour() {
        return introPhraseFontColour;
    }

    public String getIntroPhraseFontSize() {
        return introPhraseFontSize;
    }

    public String getPriceFontColour() {
        return priceFontColour;
    }

    public String getPriceFontSize() {
        return priceFontSize;
    }
}
