/*
 * Supplies a DefaultDrmSessionManager typed on FrameworkMediaCrypto, which the module's
 * createDrmSessionManager builds from a WVMediaDrmCallback taken from the provider. Unlike the
 * other provide methods in this package, provideDefaultDrmSessionManager returns the module's
 * result without a Preconditions check. A null from createDrmSessionManager therefore reaches the
 * caller unchanged.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.welmeren.common.presentation.player.components.exoplayer.drm.WVMediaDrmCallback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory implements Factory<DefaultDrmSessionManager<FrameworkMediaCrypto>> {
  private final PlayersManagersModule module;

  private final Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider;

  public PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory(PlayersManagersModule module,
      Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider) {
    this.module = module;
    this.wvMediaDrmCallbackProvider = wvMediaDrmCallbackProvider;
  }

  @Override
  public DefaultDrmSessionManager<FrameworkMediaCrypto> get() {
    return provideDefaultDrmSessionManager(module, wvMediaDrmCallbackProvider.get());
  }

  public static PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory create(
      PlayersManagersModule module, Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider) {
    return new PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory(module, wvMediaDrmCallbackProvider);
  }

  public static DefaultDrmSessionManager<FrameworkMediaCrypto> provideDefaultDrmSessionManager(
      PlayersManagersModule instance, WVMediaDrmCallback wvMediaDrmCallback) {
    // No null check sits on this line, so code that consumes this binding has to cope with a null
    // session manager whenever the module returns one.
    return instance.createDrmSessionManager(wvMediaDrmCallback);
  }
}
