/*
 * A store purchase receipt as a request body, built either from an InAppPurchaseModel or from the
 * four values directly.
 */
package com.welmeren.common.data.models.api;

import com.billing.InAppPurchaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * A store receipt to add to the user.
 */
public class AddReceiptRequest {

    private String receipt;
    /**
     * The Gson names give the JSON keys product_id, package_name and purchase_token, while receipt
     * keeps its field name.
     */
    @SerializedName("product_id")
    private String productId;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("purchase_token")
    private String purchaseToken;

    public AddReceiptRequest() {
    }

    public AddReceiptRequest(String receipt, String productId, String packageName, String purchaseToken) {
        this.receipt = receipt;
        this.productId = productId;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
    }

    /**
     * The receipt of a store purchase.
     */
    public AddReceiptRequest(InAppPurchaseModel purchase) {
        // Copies the purchase's receipt, product id, package name and purchase token in that
        // order; a null purchase throws NullPointerException.
        this(purchase.getReceipt(), purchase.getProductId(), purchase.getPackageName(), purchase.getPurchaseToken());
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
