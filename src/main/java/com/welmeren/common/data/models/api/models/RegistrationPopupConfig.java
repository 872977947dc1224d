/*
 * Gson-mapped registration pop-up settings with read-only getters. Every value is passed through
 * as received, so any field may be null when its key is absent.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Pop-up that invites users to register: its texts, call-to-action, deep links and logos.
 */
public class RegistrationPopupConfig {

    /**
     * Boxed and returned as is, so getEnabled can return null. Unlike PopUpSettings, this class
     * does not fold null into false, so callers must do that themselves.
     */
    private Boolean enabled;
    private String title1;
    private String title2;
    private String description1;
    private String description2;
    @SerializedName("cta_button_text")
    private String ctaButtonText;
    /**
     * Kept as the colour text from the JSON; nothing here parses or checks its format.
     */
    @SerializedName("cta_button_text_colour")
    private String ctaButtonTextColour;
    /**
     * The deep links and logos are plain strings. Nothing here checks that they are well-formed
     * before they reach the caller.
     */
    @SerializedName("cta_button_deeplink")
    private String ctaButtonDeeplink;
    @SerializedName("app_platform_deeplink")
    private String appPlatformDeeplink;
    @SerializedName("platform_logo")
    private String platformLogo;
    @SerializedName("bottom_logo")
    private String bottomLogo;

    public RegistrationPopupConfig() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public String getCtaButtonText() {
        return ctaButtonText;
    }

    public String getCtaButtonTextColour() {
        return ctaButtonTextColour;
    }

    public String getCtaButtonDeeplink() {
        return ctaButtonDeeplink;
    }

    public String getAppPlatformDeeplink() {
        return appPlatformDeeplink;
    }

    public String getPlatformLogo() {
        return platformLogo;
    }

    public String getBottomLogo() {
        return bottomLogo;
    }
}
