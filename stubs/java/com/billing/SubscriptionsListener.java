package com.billing;

/**
 * Stand-in for the in-app billing library's purchase listener (the library is not served by the
 * registry): b = a purchase completed, a = the purchase flow ended without one.
 */
public interface SubscriptionsListener {

    void b(InAppPurchaseModel inAppPurchaseModel);

    void a();
}
