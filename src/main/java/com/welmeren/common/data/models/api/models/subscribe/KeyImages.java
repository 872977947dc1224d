/*
 * Gson model of the plans-page images, the background read from the iap_background key and the
 * logo from logo; either getter returns null when its key is missing.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * Images of the plans pages.
 */
public class KeyImages {

    @SerializedName("iap_background")
    private String iapBackground;
    private String logo;

    public KeyImages() {
    }

    public String getIapBackground() {
        return iapBackground;
    }

    public String getLogo() {
        return logo;
    }
}
