package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.streaming.Drm;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;

/**
 * A download of a content id: the link, how long it stays valid, the licence expiry, DRM and the analytics options.
 */
public class DownloadsResponse {

    @SerializedName("download_link")
    private String downloadLink;
    @SerializedName("download_link_valid_until")
    private String downloadlinkValidUntil;
    @SerializedName("expiry_date")
    private String expiryDate;
    private Drm drm;
    private YouboraAnalyticsResponse youboraAnalyticsResponse;

    public DownloadsResponse() {
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getDownloadlinkValidUntil() {
        return downloadlinkValidUntil;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public Drm getDrm() {
        return drm;
    }

    public YouboraAnalyticsResponse getYouboraAnalyticsResponse() {
        return youboraAnalyticsResponse;
    }

    /**
     * Copy of a download with the analytics options attached.
     */
    public DownloadsResponse(DownloadsResponse source, YouboraAnalyticsResponse youboraAnalyticsResponse) {
        this.downloadLink = source.downloadLink;
        this.downloadlinkValidUntil = source.downloadlinkValidUntil;
        this.expiryDate = source.expiryDate;
        this.drm = source.drm;
        this.youboraAnalyticsResponse = youboraAnalyticsResponse;
    }
}
