package com.welmeren.common.data.repositories;

import com.google.gson.annotations.SerializedName;

/**
 * Session of server-side ads (media-tailor): the manifest to play and the tracking URL. Both are paths under the SSAI prefix.
 */
public class AmazonSsaiSession {

    @SerializedName("manifestUrl")
    private String manifestUrl;
    @SerializedName("trackingUrl")
    private String trackingUrl;

    public AmazonSsaiSession() {
    }

    public AmazonSsaiSession(String manifestUrl, String trackingUrl) {
        this.manifestUrl = manifestUrl;
        this.trackingUrl = trackingUrl;
    }

    public String getManifestUrl() {
        return manifestUrl;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }
}
