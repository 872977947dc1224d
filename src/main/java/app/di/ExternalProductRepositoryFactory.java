package app.di;

import com.welmeren.common.data.datasources.ExternalProductDataSource;

import app.rentals2.AuthClient;

import uc.b_2;

import vd.a_2;

/**
 * Abstract. The static method passes its data source to DataModule.externalProductRepository
 * without any null check.
 */
public abstract class ExternalProductRepositoryFactory implements a_2<AuthClient> {
    public static AuthClient provideExternalProductRepository(DataModule instance, ExternalProductDataSource externalProductDataSource) {
        return b_2.d(instance.externalProductRepository(externalProductDataSource));
    }
}
