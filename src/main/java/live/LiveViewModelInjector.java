/*
 * Fills four fields of a LiveViewModel from outside through static setters. Each setter writes its
 * argument straight into the field, so they can run in any order, but all must run before the view
 * model reads those fields.
 */
package live;

import app.prefs.AccountDataSource;
import app.rentals2.ApiClient;
import app.rentals2.AuthClient;
import app.rentals2.ReceiptRepository;

/**
 * Sets the members the series view model reads besides those of every view model.
 */
public final class LiveViewModelInjector {
    /**
     * Never instantiated; only the static setters are used.
     */
    private LiveViewModelInjector() {
    }

    public static void injectApiClient(LiveViewModel instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectAccountDataSource(LiveViewModel instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectReceiptRepository(LiveViewModel instance, ReceiptRepository receiptRepository) {
        instance.receiptRepository = receiptRepository;
    }

    public static void injectAuthClient(LiveViewModel instance, AuthClient authClient) {
        instance.authClient = authClient;
    }
}
