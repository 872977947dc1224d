package com.welmeren.common.presentation.subscribe;

import com.billing.InAppPurchaseModel;
import com.billing.SubscriptionsListener;

/**
 * A store purchase listener that ignores both outcomes unless overridden.
 */
public abstract class SimpleSubscriptionsListener implements SubscriptionsListener {

    @Override
    public void b(InAppPurchaseModel inAppPurchaseModel) {
    }

    @Override
    public void a() {
    }
}
