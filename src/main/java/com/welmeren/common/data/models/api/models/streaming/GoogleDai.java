/*
 * Gson model holding the asset key used to request a Google dynamic ad insertion stream; the
 * getter returns null when the key is absent.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

/**
 * Google dynamic ad insertion asset.
 */
public class GoogleDai {

    @SerializedName("asset_key")
    private String assetKey;

    public GoogleDai() {
    }

    public String getAssetKey() {
        return assetKey;
    }
}
