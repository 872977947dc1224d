/*
 * Produces an ExoPlayerManager from a Context and a boolean flag, both fetched from providers on
 * each get(). The flag is unboxed and passed to AppModule.provideExoPlayerManager as
 * trackSelectionEnabled. A null result is rejected by Preconditions.
 */
package com.welmeren.common.di.module;

import android.content.Context;

import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideExoPlayerManagerFactory implements
    Factory<ExoPlayerManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Boolean> enabledProvider;

  public AppModule_ProvideExoPlayerManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.enabledProvider = enabledProvider;
  }

  public ExoPlayerManager get() {
    // Unboxing the Boolean throws a NullPointerException if enabledProvider returns null.
    return proxyProvideExoPlayerManager(module, contextProvider.get(), enabledProvider.get().booleanValue());
  }

  public static AppModule_ProvideExoPlayerManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Boolean> enabledProvider) {
    return new AppModule_ProvideExoPlayerManagerFactory(module, contextProvider, enabledProvider);
  }

  /**
   * The boolean parameter is named trackSelectionEnabled here, while the field feeding it is
   * enabledProvider. Both refer to the same value.
   */
  public static ExoPlayerManager proxyProvideExoPlayerManager(AppModule instance, Context context,
      boolean trackSelectionEnabled) {
    return Preconditions.checkNotNull(instance.provideExoPlayerManager(context, trackSelectionEnabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
