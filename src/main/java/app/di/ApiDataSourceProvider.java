package app.di;

import com.welmeren.common.data.datasources.APIDataSource;

import retrofit2.Retrofit;

import uc.b_2;

import vd.a_2;

/**
 * Supplies the APIDataSource that NetworkModule builds. Each get() call resolves the Retrofit and
 * runs retrofit.create again.
 */
public final class ApiDataSourceProvider implements a_2<APIDataSource> {
    private final NetworkModule module;

    private final a_2<Retrofit> retrofitProvider;

    public ApiDataSourceProvider(NetworkModule networkModule, a_2<Retrofit> provider) {
        this.module = networkModule;
        this.retrofitProvider = provider;
    }

    public static ApiDataSourceProvider create(NetworkModule module, a_2<Retrofit> retrofit) {
        return new ApiDataSourceProvider(module, retrofit);
    }

    public static APIDataSource provideApiDataSource(NetworkModule instance, Retrofit retrofit) {
        return b_2.d(instance.createApiDataSource(retrofit));
    }

    @Override
    public APIDataSource get() {
        return provideApiDataSource(module, this.retrofitProvider.get());
    }
}
