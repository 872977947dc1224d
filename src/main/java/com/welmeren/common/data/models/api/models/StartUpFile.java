package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import com.welmeren.common.data.models.api.models.startup.PolicyLinks;

/**
 * The start-up file: where the web sign-up lives, the policy links, the copyright line, whether the region is blocked and the address that check judged.
 */
public class StartUpFile {

    @SerializedName("web_sign_up")
    private String webSignUp;
    @SerializedName("base_url")
    private String baseUrl;
    @SerializedName("min_version")
    private String minVersion;
    @SerializedName("policy_links")
    private PolicyLinks policyLinks;
    @SerializedName("geo_blocked")
    private Boolean geoBlocked;
    @SerializedName("copyright_text")
    private String copyrightText;
    /** The address the geo check judged. */
    @SerializedName("ip_address")
    private String ipAddress;
    /** The entries of the settings menu (e.g. "pair_tv"). */
    @SerializedName("menu_settings")
    private List<Setting> menuSettings;

    public StartUpFile() {
    }

    public String getWebSignUp() {
        return webSignUp;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public PolicyLinks getPolicyLinks() {
        return policyLinks;
    }

    public Boolean getGeoBlocked() {
        return geoBlocked;
    }

    public String getCopyrightText() {
        return copyrightText;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public List<Setting> getMenuSettings() {
        return menuSettings != null ? menuSettings : Collections.emptyList();
    }
}
