/*
 * Request body for the analytics config endpoint, built in one step by the full constructor and
 * written by Gson under snake_case keys. There are no setters, so a built request is only read
 * back through its getters. The empty constructor leaves every field null.
 */
package com.welmeren.common.data.models.api.models.youbora;

import com.google.gson.annotations.SerializedName;

/**
 * What the analytics config endpoint needs to describe a playback.
 */
public class YouboraAnalyticsRequest {

    @SerializedName("user_country")
    private String userCountry;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("region_code")
    private String regionCode;
    /**
     * language, platform and download have no SerializedName, so their JSON keys are the field
     * names as written.
     */
    private String language;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("asset_folder")
    private String assetFolder;
    @SerializedName("playlist_url")
    private String playlistUrl;
    @SerializedName("screen_size")
    private String screenSize;
    @SerializedName("account_code")
    private String accountCode;
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("device_model")
    private String deviceModel;
    private String platform;
    /**
     * Kept as text, so Gson writes a JSON string here rather than a JSON boolean.
     */
    private String download;

    public YouboraAnalyticsRequest() {
    }

    /**
     * Argument order must match the parameter list exactly: all thirteen are strings, so swapping
     * two of them, such as deviceId and deviceModel, still compiles but sends each value under the
     * other's key.
     */
    public YouboraAnalyticsRequest(String userCountry, String deviceId, String regionCode, String language, String contentId, String assetFolder, String playlistUrl, String screenSize, String accountCode, String appVersion, String deviceModel, String platform, String download) {
        this.userCountry = userCountry;
        this.deviceId = deviceId;
        this.regionCode = regionCode;
        this.language = language;
        this.contentId = contentId;
        this.assetFolder = assetFolder;
        this.playlistUrl = playlistUrl;
        this.screenSize = screenSize;
        this.accountCode = accountCode;
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.platform = platform;
        this.download = download;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getLanguage() {
        return language;
    }

    public String getContentId() {
        return contentId;
    }

    public String getAssetFolder() {
        return assetFolder;
    }

    public String getPlaylistUrl() {
        return playlistUrl;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDownload() {
        return download;
    }
}
