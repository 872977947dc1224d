/*
 * Builds the CacheDataSourceFactory through the module's createBanCacheDataSourceFactory, feeding
 * it a Cache and an HttpDataSource.Factory taken from two providers. get() resolves both
 * dependencies and passes them through the static provide method. That method rejects a null
 * result with a NullPointerException carrying the fixed message.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideBanCacheDataSourceFactory implements Factory<CacheDataSourceFactory> {
  private final PlayersManagersModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

  public PlayersManagersModule_ProvideBanCacheDataSourceFactory(PlayersManagersModule module,
      Provider<Cache> cacheProvider, Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
  }

  @Override
  public CacheDataSourceFactory get() {
    // Java evaluates arguments left to right, so the cache provider runs before the HTTP factory
    // provider. If either one throws, the module method is never reached.
    return provideCacheDataSourceFactory(module, cacheProvider.get(), httpDataSourceFactoryProvider.get());
  }

  public static PlayersManagersModule_ProvideBanCacheDataSourceFactory create(
      PlayersManagersModule module, Provider<Cache> cacheProvider,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    return new PlayersManagersModule_ProvideBanCacheDataSourceFactory(module, cacheProvider, httpDataSourceFactoryProvider);
  }

  public static CacheDataSourceFactory provideCacheDataSourceFactory(PlayersManagersModule instance,
      Cache cache, HttpDataSource.Factory httpDataSourceFactory) {
    // A null from createBanCacheDataSourceFactory fails here, at injection time, rather than later
    // inside the code that uses the factory.
    return Preconditions.checkNotNull(instance.createBanCacheDataSourceFactory(cache, httpDataSourceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
