/*
 * Supplies the CacheDataSourceFactory that the module builds from a Cache and an
 * HttpDataSource.Factory. get delegates to createCacheDataSourceFactory. That method reads both
 * providers, cache first, and hands them with the held module to the static
 * provideNoBanCacheDataSource. The static create wires the module and the two providers into a new
 * instance.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideNoBanCacheDataSourceFactory implements Factory
{
    private final PlayersManagersModule module;
    private final Provider<Cache> cacheProvider;
    private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

    @Override
    public Object get() {
        return createCacheDataSourceFactory();
    }

    public PlayersManagersModule_ProvideNoBanCacheDataSourceFactory(PlayersManagersModule module, Provider<Cache> cacheProvider, Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
    }

    public CacheDataSourceFactory createCacheDataSourceFactory() {
        // Each call reads both providers again and builds through the module again, so repeated
        // get calls share one result only if the module or the providers make them share it.
        return provideNoBanCacheDataSource(module, cacheProvider.get(), httpDataSourceFactoryProvider.get());
    }

    public static PlayersManagersModule_ProvideNoBanCacheDataSourceFactory create(PlayersManagersModule module, Provider<Cache> cacheProvider, Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
        // Only stores the module and providers and calls none of them, so no dependency is
        // resolved until get or createCacheDataSourceFactory runs.
        return new PlayersManagersModule_ProvideNoBanCacheDataSourceFactory(module, cacheProvider, httpDataSourceFactoryProvider);
    }

    /**
     * Builds through the module's createNoBanCacheDataSourceFactory with the given cache and HTTP
     * factory. A null result throws NullPointerException rather than reaching the injection site.
     */
    public static CacheDataSourceFactory provideNoBanCacheDataSource(PlayersManagersModule instance, Cache cache, HttpDataSource.Factory httpDataSourceFactory) {
        return Preconditions.checkNotNull(instance.createNoBanCacheDataSourceFactory(cache, httpDataSourceFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
