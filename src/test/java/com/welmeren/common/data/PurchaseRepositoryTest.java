/*
 * Builds the purchase repository on the purchase API, addressed by its string resource, and sends
 * a receipt for a user id with an API key to the local backend on port 8080. The call must fail,
 * and the failure must carry the service's refusal text.
 */
package com.welmeren.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.repositories.PurchaseRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * A store purchase is checked with the purchase service; the stand-in never confirms payment, so
 * the receipt is refused with the service's message.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRepositoryTest {

    private Application app;

    @Before
    public void startBackend() throws Exception {
        BackendTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void anUnpaidReceiptIsRefusedWithTheServerMessage() {
        PurchaseRepository repository = new PurchaseRepository(
                BackendTestSupport.api(app, R.string.base_purchase_url, PurchaseDataSource.class),
                BackendTestSupport.resources(app));
        AddReceiptRequest receipt = new AddReceiptRequest("receipt-data", "monthly", app.getPackageName(), "token-1");

        try {
            repository.addPurchaseReceipt("u-1001", receipt, "local-api-key").blockingFirst();
            fail("an unpaid receipt must be refused");
        } catch (RuntimeException e) {
            // The message comes from the cause when the error arrives wrapped and from the
            // exception itself otherwise, so either form passes; the trailing newline is part of
            // the expected text.
            assertEquals("Payment not completed.\n", e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
        }
    }
}
