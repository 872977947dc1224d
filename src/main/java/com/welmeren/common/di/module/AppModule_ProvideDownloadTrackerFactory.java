/*
 * Creates a DownloadTracker from a Context, an ExoPlayerManager and a boxed enabled flag, all read
 * from providers when get() runs. get() hands these three values to
 * AppModule.provideDownloadTracker through the static proxy, which converts a null result into an
 * exception. The ExoPlayerManager provider is the one AppModule_ProvideExoPlayerManagerFactory can
 * serve.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;
import com.welmeren.common.utils.DownloadTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDownloadTrackerFactory implements Factory<DownloadTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ExoPlayerManager> exoPlayerManagerProvider;

  private final Provider<Boolean> enabledProvider;

  public AppModule_ProvideDownloadTrackerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<ExoPlayerManager> exoPlayerManagerProvider,
      Provider<Boolean> enabledProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.exoPlayerManagerProvider = exoPlayerManagerProvider;
    this.enabledProvider = enabledProvider;
  }

  @Override
  public DownloadTracker get() {
    // enabledProvider yields a Boolean that booleanValue() unboxes. If that provider returns null,
    // a NullPointerException is thrown before the module is called.
    return proxyProvideDownloadTracker(module, contextProvider.get(), exoPlayerManagerProvider.get(), enabledProvider.get().booleanValue());
  }

  public static AppModule_ProvideDownloadTrackerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ExoPlayerManager> exoPlayerManagerProvider,
      Provider<Boolean> enabledProvider) {
    return new AppModule_ProvideDownloadTrackerFactory(module, contextProvider, exoPlayerManagerProvider, enabledProvider);
  }

  /**
   * Takes a primitive boolean, so a direct caller cannot pass null for the flag. The result is
   * checked for null.
   */
  public static DownloadTracker proxyProvideDownloadTracker(AppModule instance, Context context,
      ExoPlayerManager exoPlayerManager, boolean enabled) {
    return Preconditions.checkNotNull(instance.provideDownloadTracker(context, exoPlayerManager, enabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
