/*
 * Gson-mapped per-device switches, one boxed Boolean for each of the android, android_tv and
 * fire_tv keys.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

/**
 * Per-device switch of server-side ads for VOD.
 */
public class AmazonSsaiVodEnabled {

    /**
     * Returned as is, so each getter can yield null when its key is absent.
     */
    private Boolean android;
    @SerializedName("android_tv")
    private Boolean androidTv;
    @SerializedName("fire_tv")
    private Boolean fireTv;

    public AmazonSsaiVodEnabled() {
    }

    public Boolean getAndroid() {
        return android;
    }

    public Boolean getAndroidTv() {
        return androidTv;
    }

    public Boolean getFireTv() {
        return fireTv;
    }
}
