/*
 * Gson model of a stream's DRM block, holding only a Widevine entry that pairs the protected
 * stream address with the address its licence is fetched from.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

/**
 * DRM variants of a stream.
 */
public class Drm {

    /**
     * Null when the response has no widevine key, so check it before calling its getters.
     */
    private Widevine widevine;

    public Drm() {
    }

    public Widevine getWidevine() {
        return widevine;
    }

    /**
     * Widevine stream and its licence server.
     */
    public static class Widevine {
        private String stream;
        @SerializedName("license_acquisition_url")
        private String licenseAcquisitionUrl;

        public String getStream() {
            return stream;
        }

        public String getLicenseAcquisitionUrl() {
            return licenseAcquisitionUrl;
        }
    }
}
