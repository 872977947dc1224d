package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * Texts of the plans page.
 */
public class PlansPageConfig {

    private String title;
    private String subtitle;
    @SerializedName("background_image")
    private String backgroundImage;

    public PlansPageConfig() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }
}
