/*
 * Static factory for the SettingsRepository: forwards the purchase source, resources, feature
 * flags and account data to DataModule.purchaseRepository, which also reads a string resource, and
 * throws NullPointerException if the repository comes back null.
 */
package app.di;

import com.welmeren.common.data.datasources.PurchaseDataSource;

import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.FeatureFlags;

import app.rentals2.SettingsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class PurchaseRepositoryFactory implements Provider<SettingsRepository> {
    public static SettingsRepository providePurchaseRepository(DataModule instance, PurchaseDataSource purchaseDataSource, ResourceProvider resourceProvider, FeatureFlags featureFlags, AccountDataSource accountDataSource) {
        return Preconditions.checkNotNullFromProvides(instance.purchaseRepository(purchaseDataSource, resourceProvider, featureFlags, accountDataSource));
    }
}
