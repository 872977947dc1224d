/*
 * Builds and holds the player object graph. The builder takes a required SSPlayerModule and fills
 * in default PlayersManagersModule and HttpModule instances, and the private constructor then
 * wires one Provider per dependency in initialize. Each provider pulls its inputs from earlier
 * providers, so construction runs from the HTTP client and DRM callback, through the bandwidth
 * meter, track selection, download directories and cache, to the HTTP and cache data source
 * factories, and ends at the ExoPlayerManager. Providers wrapped in DoubleCheck build their object
 * on the first get() and return that same object afterwards, while the others build a new object
 * on every get(). Nothing is built until one of the two getters is called.
 */
package com.welmeren.common.presentation.player.components.di.components;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.welmeren.common.presentation.player.components.di.modules.HttpModule;
import com.welmeren.common.presentation.player.components.di.modules.HttpModule_ProvideHttpLoggingInterceptorFactory;
import com.welmeren.common.presentation.player.components.di.modules.HttpModule_ProvideOkttpClientFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_DownloadActionFileFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_DownloadContentDirectoryFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_GetDownloadDirectoryFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideBanCacheDataSourceFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideBandWidthMeterFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideDashManifestParserFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideDefaultLoadControlFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideDefaultRenderersFactoryFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideDefaultTrackSelectorFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideDownloadCacheFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideDownloadManagerFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideDownloaderConstructorHelperFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideExoPlayerEventLoggerFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideExoPlayerManagerFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideHttpDataSourceFactoryFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideMappingTrackSelectorFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideNoBanCacheDataSourceFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory;
import com.welmeren.common.presentation.player.components.di.modules.PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory;
import com.welmeren.common.presentation.player.components.di.modules.SSPlayerModule;
import com.welmeren.common.presentation.player.components.di.modules.SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory;
import com.welmeren.common.presentation.player.components.di.modules.SSPlayerModule_ProvideContextFactory;
import com.welmeren.common.presentation.player.components.di.modules.SSPlayerModule_ProvideUserAgentFactory;
import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.player.components.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.common.presentation.player.components.exoplayer.drm.WVMediaDrmCallback;
import com.welmeren.common.presentation.player.components.utils.ExoPlayerEventLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The component's only state is these Provider fields. They are assigned once in initialize and
 * never reassigned, so every getter call walks the same graph.
 */
public final class DaggerSSPlayersManagersProvider implements SSPlayersManagersProvider {
  private Provider<HttpLoggingInterceptor> loggingInterceptor;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<WVMediaDrmCallback> mediaDrmCallback;

  /**
   * Not memoized, so each get() parses with a new parser object. Only exoPlayerManager reads it,
   * and that provider is memoized, so in practice one parser is built per component.
   */
  private Provider<DRMDashManifestParser> dashManifestParser;

  /**
   * Not memoized either; like the parser, it is read only while building the memoized
   * ExoPlayerManager.
   */
  private Provider<DefaultDrmSessionManager<FrameworkMediaCrypto>> drmSessionManager;

  private Provider<DefaultBandwidthMeter> bandwidthMeter;

  private Provider<TrackSelection.Factory> trackSelectionFactory;

  /**
   * This is a different DefaultTrackSelector from the one in trackSelector below. Both come from
   * the same adaptive factory, but the event logger observes this one while the player receives
   * the other.
   */
  private Provider<MappingTrackSelector> mappingTrackSelector;

  private Provider<ExoPlayerEventLogger> eventLogger;

  private Provider<Context> context;

  private Provider<File> downloadDirectory;

  /**
   * Rebuilt on every get(), but its only reader is the memoized downloadCache, so the path is
   * resolved once.
   */
  private Provider<File> downloadContentDirectory;

  private Provider<Cache> downloadCache;

  private Provider<String> userAgent;

  private Provider<Boolean> allowCrossProtocolRedirects;

  private Provider<HttpDataSource.Factory> httpDataSourceFactory;

  /**
   * Cache factory over the HTTP source that reports to the bandwidth meter. Both
   * getCacheDataSourceFactory and the ExoPlayerManager receive this instance.
   */
  private Provider<CacheDataSourceFactory> banCacheDataSourceFactory;

  private Provider<HttpDataSource.Factory> noBanHttpDataSourceFactory;

  /**
   * Same cache, but over the HTTP source with no bandwidth listener.
   */
  private Provider<CacheDataSourceFactory> noBanCacheDataSourceFactory;

  private Provider<DefaultTrackSelector> trackSelector;

  private Provider<LoadControl> loadControl;

  private Provider<DefaultRenderersFactory> renderersFactory;

  private Provider<DownloaderConstructorHelper> downloaderConstructorHelper;

  private Provider<File> downloadActionFile;

  private Provider<DownloadManager> downloadManager;

  /**
   * Root of the graph. Its first get() forces every provider it depends on.
   */
  private Provider<ExoPlayerManager> exoPlayerManager;

  private DaggerSSPlayersManagersProvider(
      SSPlayerModule ssPlayerModuleParam,
      PlayersManagersModule playersManagersModuleParam,
      HttpModule httpModuleParam) {
    // Every Provider field must be set before any getter runs, which is why initialize is called
    // from the constructor.
    initialize(ssPlayerModuleParam, playersManagersModuleParam, httpModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create(...) call captures the provider fields passed to it at that moment, so a field
   * must be assigned before it appears as an argument. For example, moving the okHttpClient
   * assignment below mediaDrmCallback would hand the DRM callback factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final SSPlayerModule ssPlayerModuleParam,
      final PlayersManagersModule playersManagersModuleParam,
      final HttpModule httpModuleParam) {
    this.loggingInterceptor =
        DoubleCheck.provider(
            HttpModule_ProvideHttpLoggingInterceptorFactory.create(httpModuleParam));
    this.okHttpClient =
        DoubleCheck.provider(
            HttpModule_ProvideOkttpClientFactory.create(httpModuleParam, loggingInterceptor));
    // Memoized because the parser, the session manager and the ExoPlayerManager all take this
    // provider and must share one callback and its OkHttp client.
    this.mediaDrmCallback =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideWidevineMediaDrmCallbackFactory.create(
                playersManagersModuleParam, okHttpClient));
    this.dashManifestParser =
        PlayersManagersModule_ProvideDashManifestParserFactory.create(
            playersManagersModuleParam, mediaDrmCallback);
    this.drmSessionManager =
        PlayersManagersModule_ProvideDefaultDrmSessionManagerFactory.create(
            playersManagersModuleParam, mediaDrmCallback);
    // One meter feeds both the adaptive track selection factory and the metered HTTP factory.
    // Adaptive selection therefore sees exactly the throughput of loads made through that HTTP
    // factory.
    this.bandwidthMeter =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideBandWidthMeterFactory.create(playersManagersModuleParam));
    this.trackSelectionFactory =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideAdaptiveVideoTrackSelectionFactoryFactory.create(
                playersManagersModuleParam, bandwidthMeter));
    this.mappingTrackSelector =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideMappingTrackSelectorFactory.create(
                playersManagersModuleParam, trackSelectionFactory));
    this.eventLogger =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideExoPlayerEventLoggerFactory.create(
                playersManagersModuleParam, mappingTrackSelector));
    // The context and the values derived from it are read from the SSPlayerModule given to the
    // builder.
    this.context = DoubleCheck.provider(SSPlayerModule_ProvideContextFactory.create(ssPlayerModuleParam));
    // Memoized, so the external-versus-internal storage choice is made once and all download paths
    // share the same base directory.
    this.downloadDirectory =
        DoubleCheck.provider(
            PlayersManagersModule_GetDownloadDirectoryFactory.create(
                playersManagersModuleParam, context));
    this.downloadContentDirectory =
        PlayersManagersModule_DownloadContentDirectoryFactory.create(
            playersManagersModuleParam, downloadDirectory);
    // A single memoized cache instance is shared by both cache data source factories and the
    // downloader helper. Playback therefore reads exactly what the download manager wrote.
    this.downloadCache =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideDownloadCacheFactory.create(
                playersManagersModuleParam, downloadContentDirectory));
    this.userAgent =
        DoubleCheck.provider(SSPlayerModule_ProvideUserAgentFactory.create(ssPlayerModuleParam, context));
    this.allowCrossProtocolRedirects =
        DoubleCheck.provider(
            SSPlayerModule_ProvideAllowCrossProtocolRedirectsFactory.create(ssPlayerModuleParam));
    // The metered HTTP factory used for the ban cache factory.
    this.httpDataSourceFactory =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideHttpDataSourceFactoryFactory.create(
                playersManagersModuleParam, userAgent, bandwidthMeter, allowCrossProtocolRedirects));
    this.banCacheDataSourceFactory =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideBanCacheDataSourceFactory.create(
                playersManagersModuleParam, downloadCache, httpDataSourceFactory));
    // Takes no bandwidth meter, so traffic through it does not change the bandwidth estimate.
    this.noBanHttpDataSourceFactory =
        DoubleCheck.provider(
            PlayersManagersModule_ProvidesNoBanHttpDataSourceFactoryFactory.create(
                playersManagersModuleParam, userAgent, allowCrossProtocolRedirects));
    this.noBanCacheDataSourceFactory =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideNoBanCacheDataSourceFactory.create(
                playersManagersModuleParam, downloadCache, noBanHttpDataSourceFactory));
    this.trackSelector =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideDefaultTrackSelectorFactory.create(
                playersManagersModuleParam, trackSelectionFactory));
    this.loadControl =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideDefaultLoadControlFactory.create(
                playersManagersModuleParam));
    // Not memoized: a new DefaultRenderersFactory is built per get(), though only the memoized
    // manager reads it.
    this.renderersFactory =
        PlayersManagersModule_ProvideDefaultRenderersFactoryFactory.create(
            playersManagersModuleParam, context);
    // Downloads go through the no-ban HTTP factory, so download traffic is not counted by the
    // bandwidth meter that drives adaptive playback.
    this.downloaderConstructorHelper =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideDownloaderConstructorHelperFactory.create(
                playersManagersModuleParam, downloadCache, noBanHttpDataSourceFactory));
    // Action file and content directory both derive from the same memoized downloadDirectory.
    this.downloadActionFile =
        PlayersManagersModule_DownloadActionFileFactory.create(
            playersManagersModuleParam, downloadDirectory);
    this.downloadManager =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideDownloadManagerFactory.create(
                playersManagersModuleParam, downloaderConstructorHelper, downloadActionFile));
    // Both cache factories, the DRM pieces, the download manager and the base directory all reach
    // one ExoPlayerManager. Because this provider is memoized, those non-memoized inputs are
    // resolved only once.
    this.exoPlayerManager =
        DoubleCheck.provider(
            PlayersManagersModule_ProvideExoPlayerManagerFactory.create(
                playersManagersModuleParam,
                mediaDrmCallback,
                dashManifestParser,
                drmSessionManager,
                eventLogger,
                banCacheDataSourceFactory,
                noBanCacheDataSourceFactory,
                trackSelector,
                loadControl,
                renderersFactory,
                downloadManager,
                downloadDirectory,
                context));
  }

  @Override
  public ExoPlayerManager getExoPlayerManager() {
    // The first call builds the whole chain described above; later calls return the same manager.
    return exoPlayerManager.get();
  }

  @Override
  public CacheDataSourceFactory getCacheDataSourceFactory() {
    // Memoized, so callers get the same factory instance that was handed to the ExoPlayerManager.
    return banCacheDataSourceFactory.get();
  }

  /**
   * Each build() creates an independent graph with its own cache, download manager and player
   * manager.
   */
  public static final class Builder {
    private SSPlayerModule ssPlayerModule;

    private PlayersManagersModule playersManagersModule;

    private HttpModule httpModule;

    private Builder() {}

    public Builder setSsPlayerModule(SSPlayerModule ssPlayerModule) {
      // A null module is rejected here with a NullPointerException rather than later in build().
      this.ssPlayerModule = Preconditions.checkNotNull(ssPlayerModule);
      return this;
    }

    public SSPlayersManagersProvider build() {
      // Throws IllegalStateException when setSsPlayerModule was never called, because context,
      // user agent and the redirect flag come only from that module.
      Preconditions.checkBuilderRequirement(ssPlayerModule, SSPlayerModule.class);
      // When unset, the other two modules are created with their no-argument constructors.
      // Creating the HttpModule also runs its static cookie setup.
      if (playersManagersModule == null) {
        this.playersManagersModule = new PlayersManagersModule();
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerSSPlayersManagersProvider(
          ssPlayerModule, playersManagersModule, httpModule);
    }
  }
}
