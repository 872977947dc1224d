/*
 * Gson serialises this request body with the receipt and its product, package and purchase token
 * under snake_case keys. All four values come through the constructor.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * A store receipt for the v2 receipts endpoint.
 */
public class NewAddReceiptRequest {

    private String receipt;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("purchase_token")
    private String purchaseToken;

    public NewAddReceiptRequest() {
    }

    /**
     * The arguments go in field order: receipt, product id, package name, purchase token. All four
     * are strings, so the compiler does not catch a swap.
     */
    public NewAddReceiptRequest(String receipt, String productId, String packageName, String purchaseToken) {
        this.receipt = receipt;
        this.productId = productId;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getProductId() {
        return productId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
