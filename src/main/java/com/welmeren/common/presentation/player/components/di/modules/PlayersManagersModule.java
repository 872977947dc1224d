/*
 * Holds the construction recipes for the player graph: the DRM callback, manifest parser and
 * session manager; the bandwidth meter and track selection; the HTTP and cache-backed data source
 * factories; the download directory layout, the on-disk cache and the download manager; and
 * finally ExoPlayerManager. Each method builds one object from the arguments it receives. Which
 * instance feeds which, and whether it is reused, is decided by the component that calls them. All
 * download pieces hang off one base directory, with content under downloads and the action file at
 * actions.
 */
package com.welmeren.common.presentation.player.components.di.modules;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.player.components.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.common.presentation.player.components.exoplayer.drm.WVMediaDrmCallback;
import com.welmeren.common.presentation.player.components.utils.ExoPlayerEventLogger;

import java.io.File;

import okhttp3.OkHttpClient;

public class PlayersManagersModule {

    /**
     * Hands every collaborator straight to ExoPlayerManager. Media and manifests get separate
     * cache-backed factories, so they can use different upstream HTTP sources.
     */
    public ExoPlayerManager createExoPlayerManager(WVMediaDrmCallback wvMediaDrmCallback,
                                                   DRMDashManifestParser dashManifestParser,
                                                   DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                                   ExoPlayerEventLogger eventLogger,
                                                   CacheDataSourceFactory mediaCacheDataSourceFactory,
                                                   CacheDataSourceFactory manifestCacheDataSourceFactory,
                                                   DefaultTrackSelector trackSelector, LoadControl loadControl,
                                                   DefaultRenderersFactory renderersFactory,
                                                   DownloadManager downloadManager,
                                                   File downloadDirectory, Context context) {
        return new ExoPlayerManager(wvMediaDrmCallback, dashManifestParser, drmSessionManager, eventLogger,
                mediaCacheDataSourceFactory, manifestCacheDataSourceFactory, trackSelector, loadControl,
                renderersFactory, downloadManager, downloadDirectory, context);
    }

    WVMediaDrmCallback createMediaDrmCallback(OkHttpClient okHttpClient) {
        return new WVMediaDrmCallback(okHttpClient);
    }

    DefaultDrmSessionManager<FrameworkMediaCrypto> createDrmSessionManager(WVMediaDrmCallback mediaDrmCallback) {
        // The library call can throw UnsupportedDrmException. It is caught here, its stack trace
        // printed, and null returned in place of a session manager.
        try {
            return DefaultDrmSessionManager.a(mediaDrmCallback, null);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
            return null;
        }
    }

    DefaultRenderersFactory createRenderersFactory(Context context) {
        return new DefaultRenderersFactory(context);
    }

    DRMDashManifestParser createDashManifestParser(WVMediaDrmCallback mediaDrmCallback) {
        return new DRMDashManifestParser(mediaDrmCallback);
    }

    DefaultBandwidthMeter createBandwidthMeter() {
        return new DefaultBandwidthMeter();
    }

    /**
     * Builds the same type as createTrackSelector. Since each call constructs a new object, the
     * event logger's selector and the player's selector are separate instances even when built
     * from one factory.
     */
    MappingTrackSelector createMappingTrackSelector(TrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
        return new DefaultTrackSelector(adaptiveVideoTrackSelectionFactory);
    }

    ExoPlayerEventLogger createEventLogger(MappingTrackSelector mappingTrackSelector) {
        return new ExoPlayerEventLogger(mappingTrackSelector);
    }

    /**
     * Adaptive selection reads estimates from the given meter, so it only reacts to traffic whose
     * data sources report into that same meter.
     */
    TrackSelection.Factory createTrackSelectionFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new AdaptiveTrackSelection.Factory(bandwidthMeter);
    }

    DefaultTrackSelector createTrackSelector(TrackSelection.Factory videoTrackSelectionFactory) {
        return new DefaultTrackSelector(videoTrackSelectionFactory);
    }

    LoadControl createLoadControl() {
        return new DefaultLoadControl();
    }

    HttpDataSource.Factory createHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter defaultBandwidthMeter,
                                                       boolean allowCrossProtocolRedirects) {
        // The meter is passed as transfer listener, so every load through these sources feeds the
        // bandwidth estimate. The library's default connect and read timeouts apply, and
        // allowCrossProtocolRedirects decides whether a redirect may switch between HTTP and
        // HTTPS.
        return new DefaultHttpDataSourceFactory(userAgent, defaultBandwidthMeter, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, allowCrossProtocolRedirects);
    }

    HttpDataSource.Factory createNoBanHttpDataSourceFactory(String userAgent,
                                                            boolean allowCrossProtocolRedirects) {
        // Same settings as above but with a null listener, so loads through this factory leave the
        // bandwidth estimate untouched.
        return new DefaultHttpDataSourceFactory(userAgent, null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, allowCrossProtocolRedirects);
    }

    /**
     * Cache-backed data sources over the HTTP factory that reports to the bandwidth meter.
     * */
    CacheDataSourceFactory createBanCacheDataSourceFactory(Cache downloadCache,
                                                           HttpDataSource.Factory httpDataSourceFactory) {
        // Reads cached data through a FileDataSource and falls back to the HTTP factory. The null
        // write-sink factory means fetched data is not written into the cache, so the cache only
        // holds what downloads put there. FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a
        // cache error, and the final null is the event listener.
        return new CacheDataSourceFactory(
                downloadCache,
                httpDataSourceFactory,
                new FileDataSourceFactory(),
                null,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null);
    }

    /**
     * Cache-backed data sources over the HTTP factory without a bandwidth meter.
     * */
    CacheDataSourceFactory createNoBanCacheDataSourceFactory(Cache downloadCache,
                                                             HttpDataSource.Factory httpDataSourceFactory) {
        // The body is identical to the ban variant; the two differ only in the HTTP factory the
        // caller passes in.
        return new CacheDataSourceFactory(
                downloadCache,
                httpDataSourceFactory,
                new FileDataSourceFactory(),
                null,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null);
    }

    File getDownloadDirectory(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        if (externalFilesDir == null) {
            externalFilesDir = context.getFilesDir();
        }
        return externalFilesDir;
    }

    File getDownloadContentDirectory(File downloadDirectory) {
        // Example: with base directory <dir>, cached content lives under <dir>/downloads while the
        // action file is <dir>/actions, both under one parent.
        return new File(downloadDirectory, "downloads");
    }

    File getDownloadActionFile(File downloadDirectory) {
        return new File(downloadDirectory, "actions");
    }

    /**
     * NoOpCacheEvictor never removes entries, so the cache grows until content is removed
     * explicitly. synchronized locks on this module instance.
     */
    synchronized Cache createDownloadCache(File downloadContentDirectory) {
        return new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor());
    }

    DownloaderConstructorHelper createDownloaderConstructorHelper(Cache downloadCache,
                                                                  HttpDataSource.Factory httpDataSourceFactory) {
        // Pairs the cache with the upstream used to fill it. In the component this receives the
        // no-ban HTTP factory.
        return new DownloaderConstructorHelper(downloadCache, httpDataSourceFactory);
    }

    synchronized DownloadManager createDownloadManager(DownloaderConstructorHelper downloaderConstructorHelper,
                                                       File downloadActionFile) {
        // Runs at most 2 downloads at once and retries a failing download at least 5 times. Queued
        // actions are persisted to the action file and read back with
        // ExoPlayerManager.DESERIALIZERS.
        return new DownloadManager(downloaderConstructorHelper, 2, 5,
                downloadActionFile, ExoPlayerManager.DESERIALIZERS);
    }

}
