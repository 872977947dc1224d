/*
 * Gson fills this from a subscription JSON object, mapping the snake_case keys in the annotations
 * onto the four string fields. The getters only read those fields back.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * One entitlement of the user: who granted it, the product, the entitlement name and the end date (ISO).
 */
public class ApiSubscription {

    private String provider;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("entitlement_name")
    private String entitlementName;
    /**
     * Kept as the raw string and never parsed here, so a missing key leaves it null.
     */
    @SerializedName("valid_until")
    private String validUntil;

    public ApiSubscription() {
    }

    public ApiSubscription(String provider, String productName, String entitlementName, String validUntil) {
        this.provider = provider;
        this.productName = productName;
        this.entitlementName = entitlementName;
        this.validUntil = validUntil;
    }

    public String getProvider() {
        return provider;
    }

    public String getProductName() {
        return productName;
    }

    public String getEntitlementName() {
        return entitlementName;
    }

    public String getValidUntil() {
        return validUntil;
    }
}
