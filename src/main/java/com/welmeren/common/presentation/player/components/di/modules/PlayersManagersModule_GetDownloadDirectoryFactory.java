/*
 * Provides the base download directory by passing the provided Context to PlayersManagersModule,
 * which picks external app storage and falls back to internal storage.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_GetDownloadDirectoryFactory implements Factory<File> {
  private final PlayersManagersModule module;

  private final Provider<Context> contextProvider;

  public PlayersManagersModule_GetDownloadDirectoryFactory(
      PlayersManagersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The context is read from its provider on each call. The component wraps this factory in
    // DoubleCheck, so storage is checked once and later calls reuse the first directory.
    return getDownloadDirectory(module, contextProvider.get());
  }

  public static PlayersManagersModule_GetDownloadDirectoryFactory create(
      PlayersManagersModule module, Provider<Context> contextProvider) {
    return new PlayersManagersModule_GetDownloadDirectoryFactory(module, contextProvider);
  }

  /**
   * A null from the module becomes a NullPointerException with the message below.
   */
  public static File getDownloadDirectory(PlayersManagersModule module, Context context) {
    return Preconditions.checkNotNull(
        module.getDownloadDirectory(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
