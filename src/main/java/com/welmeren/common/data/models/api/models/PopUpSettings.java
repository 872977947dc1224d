/*
 * Gson-mapped pop-up settings, read only through getters. The Boolean switches are exposed as
 * primitives by comparing them with Boolean.TRUE, so a missing or null key counts as off. The
 * frequency stays boxed and may be null, and the texts and image are passed through unchanged.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * The promotional pop-up of the main screen (settings "pop_up_settings", and the one a deep link
 * shows, "deep_link_pop_up_settings"): whether it shows, how often, to whom, whether it can be
 * closed, and its texts.
 */
public class PopUpSettings {

    @SerializedName("pop_up_enabled")
    private Boolean popUpEnabled;
    @SerializedName("exit_option_enabled")
    private Boolean exitOptionEnabled;
    @SerializedName("pop_up_frequency_in_hours")
    private Integer popUpFrequencyInHours;
    @SerializedName("exclude_logged_in_users_enabled")
    private Boolean excludeLoggedInUsersEnabled;
    private String title;
    private String description;
    @SerializedName("button_text")
    private String buttonText;
    @SerializedName("sign_in_text")
    private String signInText;
    @SerializedName("already_subscribed_text")
    private String alreadySubscribedText;
    private String image;

    public boolean getPopUpEnabled() {
        // Boolean.TRUE.equals yields false for null. For example, a body without pop_up_enabled
        // gives false instead of a NullPointerException from unboxing.
        return Boolean.TRUE.equals(popUpEnabled);
    }

    public boolean getExitOptionEnabled() {
        return Boolean.TRUE.equals(exitOptionEnabled);
    }

    /**
     * Boxed, so callers must handle null when the key is absent before they unbox or compare the
     * hours.
     */
    public Integer getPopUpFrequencyInHours() {
        return popUpFrequencyInHours;
    }

    public boolean getExcludeLoggedInUsersEnabled() {
        return Boolean.TRUE.equals(excludeLoggedInUsersEnabled);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getSignInText() {
        return signInText;
    }

    public String getAlreadySubscribedText() {
        return alreadySubscribedText;
    }

    public String getImage() {
        return image;
    }
}
