/*
 * Supplies the APIDataSource by asking the Retrofit provider for an instance on each get() and
 * handing it to NetworkModule.createApiDataSource, which has Retrofit generate the interface
 * implementation.
 */
package app.di;

import com.welmeren.common.data.datasources.APIDataSource;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiDataSourceProvider implements Provider<APIDataSource> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiDataSourceProvider(NetworkModule networkModule, Provider<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static ApiDataSourceProvider create(NetworkModule module, Provider<Retrofit> retrofit) {
        return new ApiDataSourceProvider(module, retrofit);
    }

    /**
     * Usable without a provider instance when a Retrofit is already at hand; a null from the
     * module throws NullPointerException.
     */
    public static APIDataSource provideApiDataSource(NetworkModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.createApiDataSource(retrofit));
    }

    @Override
    public APIDataSource get() {
        return provideApiDataSource(module, this.retrofitProvider.get());
    }
}
