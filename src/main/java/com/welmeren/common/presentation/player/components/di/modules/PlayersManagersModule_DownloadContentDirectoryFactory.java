/*
 * Provides the directory that holds downloaded content. get() takes the base directory from its
 * provider when it runs and asks PlayersManagersModule for the downloads subdirectory.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_DownloadContentDirectoryFactory implements Factory<File> {
  private final PlayersManagersModule module;

  private final Provider<File> downloadDirectoryProvider;

  public PlayersManagersModule_DownloadContentDirectoryFactory(
      PlayersManagersModule module, Provider<File> downloadDirectoryProvider) {
    this.module = module;
    this.downloadDirectoryProvider = downloadDirectoryProvider;
  }

  @Override
  public File get() {
    // Each call returns a new File object. In the component its only reader is the memoized
    // download cache, so the directory is resolved once per graph.
    return downloadContentDirectory(module, downloadDirectoryProvider.get());
  }

  public static PlayersManagersModule_DownloadContentDirectoryFactory create(
      PlayersManagersModule module, Provider<File> downloadDirectoryProvider) {
    return new PlayersManagersModule_DownloadContentDirectoryFactory(module, downloadDirectoryProvider);
  }

  /**
   * A null result from the module throws a NullPointerException with the message below instead of
   * reaching the cache constructor.
   */
  public static File downloadContentDirectory(PlayersManagersModule module, File downloadDirectory) {
    return Preconditions.checkNotNull(
        module.getDownloadContentDirectory(downloadDirectory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
