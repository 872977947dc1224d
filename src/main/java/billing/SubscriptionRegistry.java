/*
 * Keeps one store listener per subscription flow listener in a static map, creating it and passing
 * it to IAPManager.a on register, and passing that same instance to IAPManager.b on unregister.
 * Both methods synchronize on the class, so the map is changed by one thread at a time.
 */
package billing;

import com.billing.InAppPurchaseModel;
import com.eggheadgames.inapppayments.IAPManager;
import com.welmeren.common.presentation.subscribe.SimpleSubscriptionsListener;

import java.util.HashMap;
import java.util.Map;

import purchase.PurchaseRequest;
import subscription.SubscriptionFlowListener;

/**
 * Connects subscription flow listeners to the store: a completed store purchase becomes a
 * PurchaseRequest (product and purchase token), an unfinished one a cancel.
 */
public final class SubscriptionRegistry {
    /**
     * The map is the only link from a flow listener to its wrapper; without it, unregister could
     * not find the object given at registration. Keys match by the listener's equals and hashCode.
     */
    private static final Map<SubscriptionFlowListener, SimpleSubscriptionsListener> REGISTERED = new HashMap<>();

    private SubscriptionRegistry() {
    }

    public static synchronized void register(final SubscriptionFlowListener listener) {
        // Null and repeat registrations return early, so a listener gets at most one wrapper and
        // is not handed to the store twice.
        if (listener == null || REGISTERED.containsKey(listener)) {
            return;
        }
        SimpleSubscriptionsListener storeListener = new SimpleSubscriptionsListener() {
            @Override
            public void b(InAppPurchaseModel inAppPurchaseModel) {
                // Only the model's product id and purchase token go on to the flow listener.
                listener.onPurchaseRequested(new PurchaseRequest(inAppPurchaseModel.getProductId(),
                        inAppPurchaseModel.getPurchaseToken()));
            }

            @Override
            public void a() {
                listener.onCancelled();
            }
        };
        REGISTERED.put(listener, storeListener);
        IAPManager.a(storeListener);
    }

    public static synchronized void unregister(SubscriptionFlowListener listener) {
        // remove returns null for a listener never registered or already removed, and the store
        // call is then skipped.
        SimpleSubscriptionsListener storeListener = REGISTERED.remove(listener);
        if (storeListener != null) {
            IAPManager.b(storeListener);
        }
    }
}
