package launcher;

import android.app.Activity;

import com.eggheadgames.inapppayments.IAPManager;

/**
 * Starts the store's purchase flow for a request. The outcome reaches the listeners registered in
 * billing.SubscriptionRegistry.
 */
public final class FlowLauncher {

    private FlowLauncher() {
    }

    public static void launch(Activity activity, FlowRequest request, int requestCode) {
        if (activity == null || request == null) {
            return;
        }
        IAPManager.buy(activity, request.getProductId(), requestCode);
    }
}
