/*
 * Produces the YouboraDataSource Retrofit interface. get() takes a Retrofit from retrofitProvider
 * and passes it to DataSourcesModule.createYouboraDataSource. Each call builds a new Retrofit
 * proxy unless the binding is scoped.
 */
package com.welmeren.common.di.module;

import com.welmeren.common.data.datasources.YouboraDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataSourcesModule_ProvidesYouboraDataSourceFactory implements Factory<YouboraDataSource> {
    private final DataSourcesModule module;

    private final Provider<Retrofit> retrofitProvider;

    /**
     * The module argument is stored as module. The Retrofit instance is not read until get() runs.
     */
    public DataSourcesModule_ProvidesYouboraDataSourceFactory(DataSourcesModule dataSourcesModule, Provider<Retrofit> retrofitProvider) {
        this.module = dataSourcesModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public YouboraDataSource get() {
        return proxyProvideYoubora(module, retrofitProvider.get());
    }

    public static DataSourcesModule_ProvidesYouboraDataSourceFactory create(DataSourcesModule dataSourcesModule, Provider<Retrofit> retrofitProvider) {
        return new DataSourcesModule_ProvidesYouboraDataSourceFactory(dataSourcesModule, retrofitProvider);
    }

    /**
     * Delegates to createYouboraDataSource; the proxy name differs from the module method's name.
     * A null result triggers a NullPointerException.
     */
    public static YouboraDataSource proxyProvideYoubora(DataSourcesModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.createYouboraDataSource(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
