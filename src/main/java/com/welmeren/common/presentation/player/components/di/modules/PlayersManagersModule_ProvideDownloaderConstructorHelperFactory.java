/*
 * Builds a DownloaderConstructorHelper from a Cache and an HttpDataSource.Factory, each taken from
 * its own provider, through the module's createDownloaderConstructorHelper. It takes the same two
 * input types as the Ban cache data source factory, so the graph's bindings for those types feed
 * both objects. get() delegates to the static provide method, which throws a NullPointerException
 * with the fixed message if the module returns null.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideDownloaderConstructorHelperFactory implements Factory<DownloaderConstructorHelper> {
  private final PlayersManagersModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;

  public PlayersManagersModule_ProvideDownloaderConstructorHelperFactory(
      PlayersManagersModule module, Provider<Cache> cacheProvider,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
  }

  @Override
  public DownloaderConstructorHelper get() {
    // Both providers are called on every request, the cache first and then the HTTP factory,
    // before the module method runs.
    return provideDownloaderConstructorHelper(module, cacheProvider.get(), httpDataSourceFactoryProvider.get());
  }

  public static PlayersManagersModule_ProvideDownloaderConstructorHelperFactory create(
      PlayersManagersModule module, Provider<Cache> cacheProvider,
      Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider) {
    return new PlayersManagersModule_ProvideDownloaderConstructorHelperFactory(module, cacheProvider, httpDataSourceFactoryProvider);
  }

  public static DownloaderConstructorHelper provideDownloaderConstructorHelper(
      PlayersManagersModule instance, Cache cache, HttpDataSource.Factory httpDataSourceFactory) {
    return Preconditions.checkNotNull(instance.createDownloaderConstructorHelper(cache, httpDataSourceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
