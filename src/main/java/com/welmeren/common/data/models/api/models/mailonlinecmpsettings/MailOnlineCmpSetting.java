/*
 * Gson-mapped consent page settings: an init_url and an enabled flag.
 */
package com.welmeren.common.data.models.api.models.mailonlinecmpsettings;

import com.google.gson.annotations.SerializedName;

/**
 * Consent-management page settings.
 */
public class MailOnlineCmpSetting {

    @SerializedName("init_url")
    private String initUrl;
    /**
     * Boxed and returned as is, so getEnabled may return null when the key is absent.
     */
    private Boolean enabled;

    public MailOnlineCmpSetting() {
    }

    public String getInitUrl() {
        return initUrl;
    }

    public Boolean getEnabled() {
        return enabled;
    }
}
