package app.rentals2;

import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.FeatureFlags;

import io.reactivex.Observable;

import java.util.List;

import purchase.PurchaseRequest;

/**
 * Store purchases of the signed-in account: receipts sent for checking and the entitlements they
 * give, for the purchase setting this build is made with.
 */
public class SettingsRepository extends PurchaseRepository {

    private final AccountDataSource accountDataSource;
    private final FeatureFlags featureFlags;
    private final String purchaseSetting;
    private final ResourceProvider resourceProvider;

    public SettingsRepository(PurchaseDataSource purchaseDataSource, AccountDataSource accountDataSource, ResourceProvider resourceProvider, FeatureFlags featureFlags, String purchaseSetting) {
        super(purchaseDataSource, resourceProvider);
        this.accountDataSource = accountDataSource;
        this.featureFlags = featureFlags;
        this.purchaseSetting = purchaseSetting;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Sends the store purchase's receipt for checking; the answer is the account's entitlements
     * with it. A purchase the purchase service does not confirm fails.
     */
    public Observable<List<ApiSubscription>> purchase(String userId, PurchaseRequest purchaseRequest, String authorisation) {
        AddReceiptRequest receipt = new AddReceiptRequest(purchaseRequest.getPurchaseToken(), purchaseRequest.getProductId(),
                resourceProvider.getContext().getPackageName(), purchaseRequest.getPurchaseToken());
        return addPurchaseReceipt(userId, receipt, authorisation);
    }

    /**
     * The entitlements the purchase service holds for the user.
     */
    public Observable<List<ApiSubscription>> getEntitlements(String userId, String authorisation) {
        return verifyPurchase(userId, authorisation);
    }

    public Observable<List<ApiSubscription>> observeEntitlements(String userId, String authorisation) {
        return getEntitlements(userId, authorisation);
    }
}
