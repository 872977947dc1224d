package com.billing;

/**
 * Stand-in for the in-app billing library's purchase record (the library is not served by the
 * registry): what the store returns for a completed purchase.
 */
public class InAppPurchaseModel {
    private final String productId;
    private final String purchaseToken;
    private final String packageName;
    private final String receipt;

    public InAppPurchaseModel(String productId, String purchaseToken, String packageName, String receipt) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
        this.receipt = receipt;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReceipt() {
        return receipt;
    }
}
