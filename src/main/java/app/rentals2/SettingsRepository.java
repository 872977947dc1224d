package app.rentals2;

import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.FeatureFlags;

/**
 * Store purchases of the signed-in account: receipts sent for checking and the entitlements they
 * give, for the purchase setting this build is made with.
 */
public class SettingsRepository extends PurchaseRepository {

    private final AccountDataSource accountDataSource;
    private final FeatureFlags featureFlags;
    private final String purchaseSetting;

    public SettingsRepository(PurchaseDataSource purchaseDataSource, AccountDataSource accountDataSource, ResourceProvider resourceProvider, FeatureFlags featureFlags, String purchaseSetting) {
        super(purchaseDataSource, resourceProvider);
        this.accountDataSource = accountDataSource;
        this.featureFlags = featureFlags;
        this.purchaseSetting = purchaseSetting;
    }
}
