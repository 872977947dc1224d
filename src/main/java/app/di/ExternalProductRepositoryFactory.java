/*
 * Static factory for the AuthClient: forwards the external product source to
 * DataModule.externalProductRepository and rejects a null result with NullPointerException,
 * although the source argument itself is not checked.
 */
package app.di;

import com.welmeren.common.data.datasources.ExternalProductDataSource;

import app.rentals2.AuthClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ExternalProductRepositoryFactory implements Provider<AuthClient> {
    public static AuthClient provideExternalProductRepository(DataModule instance, ExternalProductDataSource externalProductDataSource) {
        return Preconditions.checkNotNullFromProvides(instance.externalProductRepository(externalProductDataSource));
    }
}
