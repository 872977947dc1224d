/*
 * Provides the download action file. get() reads the base directory from its provider at call time
 * and asks PlayersManagersModule for the actions file inside it. The factory is not memoized
 * itself, and in the component it is read only while the memoized download manager is built.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_DownloadActionFileFactory implements Factory<File> {
  private final PlayersManagersModule module;

  private final Provider<File> downloadDirectoryProvider;

  public PlayersManagersModule_DownloadActionFileFactory(
      PlayersManagersModule module, Provider<File> downloadDirectoryProvider) {
    this.module = module;
    this.downloadDirectoryProvider = downloadDirectoryProvider;
  }

  @Override
  public File get() {
    return downloadActionFile(module, downloadDirectoryProvider.get());
  }

  public static PlayersManagersModule_DownloadActionFileFactory create(
      PlayersManagersModule module, Provider<File> downloadDirectoryProvider) {
    return new PlayersManagersModule_DownloadActionFileFactory(module, downloadDirectoryProvider);
  }

  /**
   * A null result from the module throws a NullPointerException with the message below, so the
   * download manager never receives a null file.
   */
  public static File downloadActionFile(PlayersManagersModule module, File downloadDirectory) {
    return Preconditions.checkNotNull(
        module.getDownloadActionFile(downloadDirectory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
