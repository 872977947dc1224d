/*
 * Assembles the ExoPlayerManager from the module plus twelve providers. Eight of those providers
 * carry types that the other factories in this package build, and the rest supply the DRM
 * callback, a File and a Context. get() calls every provider and passes the results in a fixed
 * order to the static provide method. That method forwards them to createExoPlayerManager and
 * throws a NullPointerException with the fixed message if the module returns null. The constructor
 * and create take the providers in the same order as the fields, and the provide method keeps that
 * order too.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.player.components.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.common.presentation.player.components.exoplayer.drm.WVMediaDrmCallback;
import com.welmeren.common.presentation.player.components.utils.ExoPlayerEventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class PlayersManagersModule_ProvideExoPlayerManagerFactory implements Factory<ExoPlayerManager> {
  private final PlayersManagersModule module;

  /**
   * The same callback type also feeds the manifest parser and DRM session manager factories. This
   * field passes a callback straight to the manager in addition to those objects.
   */
  private final Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider;

  private final Provider<DRMDashManifestParser> drmDashManifestParserProvider;

  /**
   * If this provider is backed by the DRM session manager factory, whose provide method has no
   * null check, the manager may receive null in this slot.
   */
  private final Provider<DefaultDrmSessionManager<FrameworkMediaCrypto>> drmSessionManagerProvider;

  private final Provider<ExoPlayerEventLogger> eventLoggerProvider;

  /**
   * This provider and the next have the same type and are told apart only by position. Swapping
   * them in create or in the constructor would still compile and would silently exchange the two
   * factories.
   */
  private final Provider<CacheDataSourceFactory> cacheDataSourceFactoryProvider;

  private final Provider<CacheDataSourceFactory> secondCacheDataSourceFactoryProvider;

  private final Provider<DefaultTrackSelector> trackSelectorProvider;

  private final Provider<LoadControl> loadControlProvider;

  private final Provider<DefaultRenderersFactory> renderersFactoryProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * File is the same type that the download cache and download manager factories consume.
   */
  private final Provider<File> fileProvider;

  private final Provider<Context> contextProvider;

  public PlayersManagersModule_ProvideExoPlayerManagerFactory(PlayersManagersModule module,
      Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider,
      Provider<DRMDashManifestParser> drmDashManifestParserProvider,
      Provider<DefaultDrmSessionManager<FrameworkMediaCrypto>> drmSessionManagerProvider,
      Provider<ExoPlayerEventLogger> eventLoggerProvider,
      Provider<CacheDataSourceFactory> cacheDataSourceFactoryProvider,
      Provider<CacheDataSourceFactory> secondCacheDataSourceFactoryProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<LoadControl> loadControlProvider,
      Provider<DefaultRenderersFactory> renderersFactoryProvider,
      Provider<DownloadManager> downloadManagerProvider, Provider<File> fileProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.wvMediaDrmCallbackProvider = wvMediaDrmCallbackProvider;
    this.drmDashManifestParserProvider = drmDashManifestParserProvider;
    this.drmSessionManagerProvider = drmSessionManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
    this.secondCacheDataSourceFactoryProvider = secondCacheDataSourceFactoryProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.loadControlProvider = loadControlProvider;
    this.renderersFactoryProvider = renderersFactoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.fileProvider = fileProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExoPlayerManager get() {
    // The twelve providers are called left to right in field order before createExoPlayerManager
    // runs. For example, if drmDashManifestParserProvider throws, then eventLoggerProvider and
    // every later provider are never called and no manager is built.
    return provideExoPlayerManager(module, wvMediaDrmCallbackProvider.get(), drmDashManifestParserProvider.get(), drmSessionManagerProvider.get(), eventLoggerProvider.get(), cacheDataSourceFactoryProvider.get(), secondCacheDataSourceFactoryProvider.get(), trackSelectorProvider.get(), loadControlProvider.get(), renderersFactoryProvider.get(), downloadManagerProvider.get(), fileProvider.get(), contextProvider.get());
  }

  public static PlayersManagersModule_ProvideExoPlayerManagerFactory create(
      PlayersManagersModule module, Provider<WVMediaDrmCallback> wvMediaDrmCallbackProvider,
      Provider<DRMDashManifestParser> drmDashManifestParserProvider,
      Provider<DefaultDrmSessionManager<FrameworkMediaCrypto>> drmSessionManagerProvider,
      Provider<ExoPlayerEventLogger> eventLoggerProvider,
      Provider<CacheDataSourceFactory> cacheDataSourceFactoryProvider,
      Provider<CacheDataSourceFactory> secondCacheDataSourceFactoryProvider,
      Provider<DefaultTrackSelector> trackSelectorProvider,
      Provider<LoadControl> loadControlProvider,
      Provider<DefaultRenderersFactory> renderersFactoryProvider,
      Provider<DownloadManager> downloadManagerProvider, Provider<File> fileProvider,
      Provider<Context> contextProvider) {
    // The argument order has to mirror the constructor's. Because the two CacheDataSourceFactory
    // parameters share a type, transposing them here would pass type checks.
    return new PlayersManagersModule_ProvideExoPlayerManagerFactory(module, wvMediaDrmCallbackProvider, drmDashManifestParserProvider, drmSessionManagerProvider, eventLoggerProvider, cacheDataSourceFactoryProvider, secondCacheDataSourceFactoryProvider, trackSelectorProvider, loadControlProvider, renderersFactoryProvider, downloadManagerProvider, fileProvider, contextProvider);
  }

  public static ExoPlayerManager provideExoPlayerManager(PlayersManagersModule instance,
      WVMediaDrmCallback wvMediaDrmCallback, DRMDashManifestParser dashManifestParser,
      DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
      ExoPlayerEventLogger eventLogger, CacheDataSourceFactory cacheDataSourceFactory,
      CacheDataSourceFactory secondCacheDataSourceFactory,
      DefaultTrackSelector trackSelector, LoadControl loadControl,
      DefaultRenderersFactory renderersFactory, DownloadManager downloadManager, File file,
      Context context) {
    // The static method needs no factory instance, so callers can build a manager from
    // already-resolved objects and still get the same null check.
    return Preconditions.checkNotNull(instance.createExoPlayerManager(wvMediaDrmCallback, dashManifestParser, drmSessionManager, eventLogger, cacheDataSourceFactory, secondCacheDataSourceFactory, trackSelector, loadControl, renderersFactory, downloadManager, file, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
