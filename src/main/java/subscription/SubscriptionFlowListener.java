package subscription;

import purchase.PurchaseRequest;

/**
 * Told the outcome of a store purchase flow: a purchase to register, or the user's cancel.
 */
public interface SubscriptionFlowListener {

    void onPurchaseRequested(PurchaseRequest purchaseRequest);

    void onCancelled();
}
