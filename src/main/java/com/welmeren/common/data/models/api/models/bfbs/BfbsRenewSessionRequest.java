/*
 * Request body with getters only, so after construction its fields change only through reflection
 * such as Gson's. The three-argument constructor sets every field.
 */
package com.welmeren.common.data.models.api.models.bfbs;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the session renewal.
 */
public class BfbsRenewSessionRequest {

    /**
     * Serialized under brand_id; key and name use their field names as keys.
     */
    @SerializedName("brand_id")
    private String brandId;
    private String key;
    private String name;

    public BfbsRenewSessionRequest() {
    }

    public BfbsRenewSessionRequest(String brandId, String key, String name) {
        this.brandId = brandId;
        this.key = key;
        this.name = name;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
