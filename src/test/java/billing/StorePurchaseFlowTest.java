/*
 * Drives FlowLauncher.launch on a Robolectric activity and records what a registered
 * SubscriptionFlowListener hears. With no purchase queued in IAPManager, the listener gets exactly
 * one cancel and no request. With one queued, it gets a PurchaseRequest carrying that product id
 * and token. An unregistered listener hears nothing. The listener is unregistered after every
 * test.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.billing.InAppPurchaseModel;
import com.eggheadgames.inapppayments.IAPManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import launcher.FlowLauncher;
import purchase.PurchaseRequest;
import subscription.SubscriptionFlowListener;

/**
 * The purchase flow the auth dialog starts: FlowLauncher opens the store for the chosen plan and
 * the registered listener hears the outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePurchaseFlowTest {

    /**
     * JUnit makes a new instance for each test, so the counters start at zero every time.
     */
    private final RecordingListener listener = new RecordingListener();

    @After
    public void unregister() {
        // Runs even when an assertion fails, so the static registry never keeps this listener into
        // a later test.
        SubscriptionRegistry.unregister(listener);
    }

    @Test
    public void theStoreAnswersUnpaidSoNoPurchaseIsRequested() {
        SubscriptionRegistry.register(listener);

        FlowLauncher.launch(activity(), new PurchaseContext("monthly", "subscription", "monthly", null, "user-1"), 3498);

        assertEquals(1, listener.cancels);
        assertNull(listener.request);
    }

    @Test
    public void aCompletedPurchaseBecomesARequestWithItsToken() {
        SubscriptionRegistry.register(listener);
        // Queued before launch, so the store's answer for this launch is the completed purchase.
        IAPManager.setNextPurchaseForTest(new InAppPurchaseModel("monthly", "token-1", "pkg", "receipt"));

        FlowLauncher.launch(activity(), new PurchaseContext("monthly", "subscription", "monthly", null, "user-1"), 3498);

        assertEquals("monthly", listener.request.getProductId());
        assertEquals("token-1", listener.request.getPurchaseToken());
        assertEquals(0, listener.cancels);
    }

    @Test
    public void anUnregisteredListenerHearsNothing() {
        SubscriptionRegistry.register(listener);
        SubscriptionRegistry.unregister(listener);

        FlowLauncher.launch(activity(), new PurchaseContext("monthly", null, null, null, "user-1"), 3498);

        assertEquals(0, listener.cancels);
        assertNull(listener.request);
    }

    private static Activity activity() {
        // setup runs the activity through create, start and resume before it is handed to the
        // launcher.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static final class RecordingListener implements SubscriptionFlowListener {
        PurchaseRequest request;
        /**
         * A count rather than a flag, so a second cancel for one launch fails the assertEquals
         * against 1.
         */
        int cancels;

        @Override
        public void onPurchaseRequested(PurchaseRequest purchaseRequest) {
            request = purchaseRequest;
        }

        @Override
        public void onCancelled() {
            cancels++;
        }
    }
}
