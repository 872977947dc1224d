/*
 * Gson reads two Boolean switches, one for live and one for VOD, plus a bid request URL. Each
 * Boolean is null when its key is missing, so callers must pick a default before unboxing.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * When and where to ask Amazon for a bid before a stream.
 */
public class AmazonBidRequestConfig {

    @SerializedName("amazon_bid_request_info_live_enabled")
    private Boolean amazonBidRequestInfoLiveEnabled;
    @SerializedName("amazon_bid_request_info_vod_enabled")
    private Boolean amazonBidRequestInfoVodEnabled;
    /**
     * A single URL serves both the live and the VOD case.
     */
    @SerializedName("amazon_bid_request_url")
    private String amazonBidRequestUrl;

    public AmazonBidRequestConfig() {
    }

    public Boolean getAmazonBidRequestInfoLiveEnabled() {
        return amazonBidRequestInfoLiveEnabled;
    }

    public Boolean getAmazonBidRequestInfoVodEnabled() {
        return amazonBidRequestInfoVodEnabled;
    }

    public String getAmazonBidRequestUrl() {
        return amazonBidRequestUrl;
    }
}
