/*
 * Mutable holder whose two values can be filled by Gson or changed through the setters.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Amazon bid result kept for the stream request.
 */
public class AmazonApsResponse {

    /**
     * Without a SerializedName, Gson reads and writes this field under its own name, while the
     * pixel link uses instr_pixel_url.
     */
    private String encodedAmazonApsResponseJson;
    @SerializedName("instr_pixel_url")
    private String instrPixelUrl;

    public AmazonApsResponse() {
    }

    public String getEncodedAmazonApsResponseJson() {
        return encodedAmazonApsResponseJson;
    }

    public void setEncodedAmazonApsResponseJson(String encodedAmazonApsResponseJson) {
        this.encodedAmazonApsResponseJson = encodedAmazonApsResponseJson;
    }

    public String getInstrPixelUrl() {
        return instrPixelUrl;
    }

    public void setInstrPixelUrl(String instrPixelUrl) {
        this.instrPixelUrl = instrPixelUrl;
    }
}
