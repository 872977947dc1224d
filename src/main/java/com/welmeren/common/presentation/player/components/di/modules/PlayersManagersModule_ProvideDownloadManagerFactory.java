/*
 * Supplies the DownloadManager by calling the module's createDownloadManager with a
 * DownloaderConstructorHelper and a File, both taken from providers. get() resolves them in that
 * order and passes them to the static provide method, which turns a null module result into a
 * NullPointerException with the fixed message. The helper type is the one the
 * DownloaderConstructorHelper factory produces from a Cache and an HttpDataSource.Factory.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final PlayersManagersModule module;

  private final Provider<DownloaderConstructorHelper> downloaderConstructorHelperProvider;

  private final Provider<File> fileProvider;

  public PlayersManagersModule_ProvideDownloadManagerFactory(PlayersManagersModule module,
      Provider<DownloaderConstructorHelper> downloaderConstructorHelperProvider,
      Provider<File> fileProvider) {
    this.module = module;
    this.downloaderConstructorHelperProvider = downloaderConstructorHelperProvider;
    this.fileProvider = fileProvider;
  }

  @Override
  public DownloadManager get() {
    return provideDownloadManager(module, downloaderConstructorHelperProvider.get(), fileProvider.get());
  }

  public static PlayersManagersModule_ProvideDownloadManagerFactory create(
      PlayersManagersModule module,
      Provider<DownloaderConstructorHelper> downloaderConstructorHelperProvider,
      Provider<File> fileProvider) {
    return new PlayersManagersModule_ProvideDownloadManagerFactory(module, downloaderConstructorHelperProvider, fileProvider);
  }

  public static DownloadManager provideDownloadManager(PlayersManagersModule instance,
      DownloaderConstructorHelper downloaderConstructorHelper, File file) {
    // The arguments go in the order helper then file, matching createDownloadManager's parameters.
    // Because the two types differ, swapping them would fail to compile rather than go wrong at
    // run time.
    return Preconditions.checkNotNull(instance.createDownloadManager(downloaderConstructorHelper, file), "Cannot return null from a non-@Nullable @Provides method");
  }
}
