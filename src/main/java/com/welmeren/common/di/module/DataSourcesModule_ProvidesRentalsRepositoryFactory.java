/*
 * Supplies a RentalsRepository to Dagger by pulling a PurchaseDataSource and a
 * SharedPrefDataSource from their providers on each get(). It then calls
 * DataSourcesModule.createRentalsRepository through the static proxy. Nothing is stored between
 * calls, so the repository's lifetime depends on how the component scopes this binding.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.RentalsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourcesModule_ProvidesRentalsRepositoryFactory implements
        Factory<RentalsRepository> {
    private final DataSourcesModule module;

    private final Provider<PurchaseDataSource> purchaseDataSourceProvider;

    private final Provider<SharedPrefDataSource> sharedPrefDataSourceProvider;

    public DataSourcesModule_ProvidesRentalsRepositoryFactory(
            DataSourcesModule module,
            Provider<PurchaseDataSource> purchaseDataSourceProvider,
            Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
        this.module = module;
        this.purchaseDataSourceProvider = purchaseDataSourceProvider;
        this.sharedPrefDataSourceProvider = sharedPrefDataSourceProvider;
    }

    @Override
    public RentalsRepository get() {
        // The purchase source is fetched before the shared-preference source because Java
        // evaluates arguments left to right.
        return proxyProvidesRentalsRepository(
                module, purchaseDataSourceProvider.get(), sharedPrefDataSourceProvider.get());
    }

    public static DataSourcesModule_ProvidesRentalsRepositoryFactory create(
            DataSourcesModule module,
            Provider<PurchaseDataSource> purchaseDataSourceProvider,
            Provider<SharedPrefDataSource> sharedPrefDataSourceProvider) {
        return new DataSourcesModule_ProvidesRentalsRepositoryFactory(module,
                purchaseDataSourceProvider, sharedPrefDataSourceProvider);
    }

    /**
     * Named proxyProvides…, but it delegates to createRentalsRepository on the module. The null
     * check turns a null repository into a NullPointerException with the fixed message.
     */
    public static RentalsRepository proxyProvidesRentalsRepository(
            DataSourcesModule instance, PurchaseDataSource purchaseDataSource,
            SharedPrefDataSource sharedPrefDataSource) {
        return Preconditions.checkNotNull(instance.createRentalsRepository(
                purchaseDataSource, sharedPrefDataSource), "Cannot return null from a non-" +
                "@Nullable @Provides method");
    }
}
