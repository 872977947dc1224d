/*
 * Yields a Cache by handing a File from its provider to the module's createDownloadCache. The
 * static provide method throws a NullPointerException with the fixed message when the module
 * returns null.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideDownloadCacheFactory implements Factory<Cache> {
  private final PlayersManagersModule module;

  private final Provider<File> fileProvider;

  public PlayersManagersModule_ProvideDownloadCacheFactory(PlayersManagersModule module,
      Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public Cache get() {
    // Each call asks the File provider again and calls createDownloadCache again. This class
    // stores neither the directory nor the cache it returns.
    return provideDownloadCache(module, fileProvider.get());
  }

  public static PlayersManagersModule_ProvideDownloadCacheFactory create(
      PlayersManagersModule module, Provider<File> fileProvider) {
    return new PlayersManagersModule_ProvideDownloadCacheFactory(module, fileProvider);
  }

  public static Cache provideDownloadCache(PlayersManagersModule instance, File file) {
    return Preconditions.checkNotNull(instance.createDownloadCache(file), "Cannot return null from a non-@Nullable @Provides method");
  }
}
