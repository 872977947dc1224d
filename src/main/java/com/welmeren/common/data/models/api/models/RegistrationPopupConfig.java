package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Pop-up that invites users to register.
 */
public class RegistrationPopupConfig {

    private Boolean enabled;
    private String title;
    private String message;
    @SerializedName("button_text")
    private String buttonText;
    private String deeplink;

    public RegistrationPopupConfig() {
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
