package resources;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * String resource ids under the names the code uses.
 */
public abstract class Strings {
    public final static int activeSubscriptionError = R.string.active_subscription_error;
    public final static int purchaseMessage = R.string.purchase_message;
    public final static int purchaseNotCompleted = R.string.purchase_not_completed;
}
