package app.di;

import com.welmeren.common.data.datasources.EntitlementDataSource;

import app.rentals2.ApiClient;

import uc.b_2;

import vd.a_2;

/**
 * Abstract, so callers use the static method, which delegates to DataModule.entitlementRepository.
 */
public abstract class EntitlementRepositoryFactory implements a_2<ApiClient> {
    public static ApiClient provideEntitlementRepository(DataModule instance, EntitlementDataSource entitlementDataSource) {
        return b_2.d(instance.entitlementRepository(entitlementDataSource));
    }
}
