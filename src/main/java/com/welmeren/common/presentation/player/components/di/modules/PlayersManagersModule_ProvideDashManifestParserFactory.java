/*
 * Produces the DRMDashManifestParser by passing a WVMediaDrmCallback from its provider into the
 * module's createDashManifestParser. get() resolves the callback and delegates to the static
 * provide method, which throws a NullPointerException with the fixed message if the module returns
 * null. The same callback type is also taken by the DRM session manager factory and the
 * ExoPlayerManager factory, each through its own provider field.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import com.welmeren.common.presentation.player.components.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.common.presentation.player.components.exoplayer.drm.WVMediaDrmCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideDashManifestParserFactory implements Factory<DRMDashManifestParser> {
  private final PlayersManagersModule module;

  private final Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider;

  public PlayersManagersModule_ProvideDashManifestParserFactory(PlayersManagersModule module,
      Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider) {
    this.module = module;
    this.wvMediaDrmCallbackProvider = wvMediaDrmCallbackProvider;
  }

  @Override
  public DRMDashManifestParser get() {
    // The callback is requested anew on each call instead of being held in a field.
    return provideDashManifestParser(module, wvMediaDrmCallbackProvider.get());
  }

  public static PlayersManagersModule_ProvideDashManifestParserFactory create(
      PlayersManagersModule module, Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider) {
    return new PlayersManagersModule_ProvideDashManifestParserFactory(module, wvMediaDrmCallbackProvider);
  }

  public static DRMDashManifestParser provideDashManifestParser(PlayersManagersModule instance,
      WVMediaDrmCallback wvMediaDrmCallback) {
    return Preconditions.checkNotNull(instance.createDashManifestParser(wvMediaDrmCallback), "Cannot return null from a non-@Nullable @Provides method");
  }
}
