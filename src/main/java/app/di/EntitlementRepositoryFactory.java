/*
 * Static factory that hands the entitlement data source to DataModule.entitlementRepository and
 * throws NullPointerException if the resulting ApiClient is null.
 */
package app.di;

import com.welmeren.common.data.datasources.EntitlementDataSource;

import app.rentals2.ApiClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class EntitlementRepositoryFactory implements Provider<ApiClient> {
    public static ApiClient provideEntitlementRepository(DataModule instance, EntitlementDataSource entitlementDataSource) {
        return Preconditions.checkNotNullFromProvides(instance.entitlementRepository(entitlementDataSource));
    }
}
