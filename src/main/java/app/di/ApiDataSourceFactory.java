/*
 * Static factory that wraps DataModule.apiRepository and turns a null ApiRepository into a
 * NullPointerException via Dagger's Preconditions.
 */
package app.di;

import com.welmeren.common.data.datasources.APIDataSource;

import app.rentals2.ApiRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ApiDataSourceFactory implements Provider<ApiRepository> {
    public static ApiRepository provideApiDataSource(DataModule instance, APIDataSource APIDataSource) {
        return Preconditions.checkNotNullFromProvides(instance.apiRepository(APIDataSource));
    }
}
