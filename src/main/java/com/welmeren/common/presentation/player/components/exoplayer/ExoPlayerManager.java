/*
 * Builds and drives one SimpleExoPlayer for streamed or downloaded media, picking a
 * SmoothStreaming, DASH, HLS or progressive source from the last path segment of each URI.
 * playWithSources records the URIs and fills a missing main URI from the download actions of the
 * SSDownloadManagerListener. It then creates the player once with the injected renderers, track
 * selector, load control and DRM session manager, and prepares it with a source that can put a
 * leading URI before the main one. updateMediaSource prepares the existing player again. release
 * drops the player and replaces the DRM session manager for the next build.
 */
package com.welmeren.common.presentation.player.components.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.android.exoplayer2.offline.SegmentDownloadAction;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.offline.DashDownloadAction;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.offline.HlsDownloadAction;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloadAction;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.welmeren.common.presentation.player.components.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.common.presentation.player.components.exoplayer.drm.WVMediaDrmCallback;
import com.welmeren.common.presentation.player.components.utils.ExoPlayerEventLogger;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The ExoPlayerManager to create {@link SimpleExoPlayer}
 */

public class ExoPlayerManager {
    /**
     * Reads media chunks and progressive files, and also serves as the data source for ad media
     * when a source is wrapped in AdsMediaSource.
     */
    private final CacheDataSourceFactory mediaCacheDataSourceFactory;
    /**
     * Used only for SmoothStreaming and DASH manifests. HLS playlists and progressive files go
     * through the media factory.
     */
    private final CacheDataSourceFactory manifestCacheDataSourceFactory;
    /**
     * Its license URL is set by playWithSources when one is given. release also hands it to the
     * replacement DRM session manager.
     */
    private final WVMediaDrmCallback mediaDrmCallback;
    /**
     * One shared parser, wrapped per DASH source in a FilteringManifestParser with the stream keys
     * of any matching download.
     */
    private final DRMDashManifestParser dashManifestParser;
    private final ExoPlayerEventLogger eventLogger;
    /**
     * The same selector goes to every player build, and getTextRendererIndex reads its current
     * mapping.
     */
    private final DefaultTrackSelector trackSelector;
    /**
     * Fallback used when playWithSources receives a null load control.
     */
    private final LoadControl loadControl;
    private final DownloadManager downloadManager;
    private final File downloadDirectory;
    /**
     * Not final because release replaces it, and the next player creation takes the new one.
     */
    private DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    /**
     * Null before the first playWithSources and after release. The control methods below check for
     * null before using it.
     */
    private SimpleExoPlayer player;
    private DefaultRenderersFactory renderersFactory;
    /**
     * Supplies download actions keyed by string. Until setDownloadListener is called, a null main
     * URI makes loadOfflineUri throw RuntimeException.
     */
    private SSDownloadManagerListener downloadListener;
    private Context context;
    private Uri leadingUri;
    /**
     * Together with leadingUri, set by playWithSources and updateMediaSource. A null mainUri is
     * replaced by the URI of a matching download.
     */
    private Uri mainUri;

    public ExoPlayerManager(WVMediaDrmCallback mediaDrmCallback, DRMDashManifestParser dashManifestParser, DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager, ExoPlayerEventLogger eventLogger, CacheDataSourceFactory mediaCacheDataSourceFactory, CacheDataSourceFactory manifestCacheDataSourceFactory, DefaultTrackSelector mainTrackSelector, LoadControl loadControl, DefaultRenderersFactory renderersFactory, DownloadManager downloadManager, File downloadDirectory, Context context) {
        this.mediaDrmCallback = mediaDrmCallback;
        this.dashManifestParser = dashManifestParser;
        this.drmSessionManager = drmSessionManager;
        this.eventLogger = eventLogger;
        this.mediaCacheDataSourceFactory = mediaCacheDataSourceFactory;
        this.manifestCacheDataSourceFactory = manifestCacheDataSourceFactory;
        this.trackSelector = mainTrackSelector;
        this.loadControl = loadControl;
        this.renderersFactory = renderersFactory;
        this.downloadManager = downloadManager;
        this.downloadDirectory = downloadDirectory;
        this.context = context;
    }

    /**
     * Plays only a main URI. With no license URL the callback keeps whatever URL it already had,
     * and the injected load control is used if this call creates the player.
     */
    public SimpleExoPlayer play(String userAgent, Uri uri) {
        return playWithSources(userAgent, null, uri, null, false, null, null);
    }

    /**
     * The bandwidth meter only matters when this call creates the player, because an existing
     * player is reused as it is.
     */
    public SimpleExoPlayer play(String userAgent, Uri uri, String licenseUrl, BandwidthMeter bandwidthMeter) {
        return playWithSources(userAgent, null, uri, licenseUrl, false, bandwidthMeter, null);
    }

    /**
     * The leading URI plays before the main URI in one concatenated source, and a null loadControl
     * falls back to the injected one.
     */
    public SimpleExoPlayer play(String userAgent, Uri leadingUri, Uri mainUri, String licenseUrl, BandwidthMeter bandwidthMeter, LoadControl loadControl) {
        return playWithSources(userAgent, leadingUri, mainUri, licenseUrl, false, bandwidthMeter, loadControl);
    }

    /**
     * needAdsSource only decides whether eventLogger is passed to the player. The source built
     * here never gets an ads loader, so wrapping in AdsMediaSource happens only through
     * updateMediaSource.
     */
    public SimpleExoPlayer playWithSources(String userAgent, Uri leadingUri, Uri mainUri, String licenseUri, boolean needAdsSource, BandwidthMeter bandwidthMeter, LoadControl loadControl) {
        this.leadingUri = leadingUri;
        this.mainUri = mainUri;

        // Runs before the player exists, so a null main URI with no matching download fails before
        // any player is built. The userAgent string is the key looked up among the download
        // actions.
        loadOfflineUri(userAgent);

        // Has effect only when the player is created below, because an existing player keeps the
        // load control it was built with.
        if (loadControl == null) {
            loadControl = this.loadControl;
        }

        // The player is built once and reused until release clears it, so bandwidthMeter and
        // loadControl from later calls are ignored.
        if (player == null) {
            if (bandwidthMeter != null) {
                player = ExoPlayerFactory.newSimpleInstance(context, renderersFactory, trackSelector, loadControl, drmSessionManager, bandwidthMeter);
            } else {
                player = ExoPlayerFactory.newSimpleInstance(context, renderersFactory, trackSelector, loadControl, drmSessionManager);
            }
        }

        // Only null counts as missing (see hasLicenseUrl), so a null leaves the callback's earlier
        // URL in place.
        if (hasLicenseUrl(licenseUri)) {
            mediaDrmCallback.setLicenseUrl(licenseUri);
        }

        // Each call with needAdsSource true passes the same logger to the player again.
        if (needAdsSource && eventLogger != null) {
            player.a(eventLogger);
        }

        // Passes the fields, not the parameters, so a mainUri resolved from a download is used.
        // The null ads loader and view provider mean no AdsMediaSource wrapping.
        MediaSource mediaSource = buildMediaSource(userAgent, this.leadingUri, this.mainUri, null, null);

        // The reused player is prepared with the newly built source on every call.
        player.prepare(mediaSource);

        return player;
    }

    /**
     * Acts only when mainUri is null: it looks the given string up in the listener's download
     * actions and takes that action's uri. For example, with the key "abc" present, mainUri
     * becomes that download's uri. A missing key throws IllegalArgumentException and a missing
     * listener throws RuntimeException. A mainUri that is already set is kept even if a download
     * exists.
     */
    private void loadOfflineUri(String contentId) {
        if (mainUri == null) {
            if (downloadListener != null){
                // try to discover if the mediaSource is available offline, otherwise, throw exception
                HashMap<String, DownloadAction> downloads = downloadListener.getDownloadActions();
                DownloadAction downloadAction = downloads.get(contentId);
                if (downloadAction != null){
                    mainUri = downloadAction.uri;
                } else {
                    throw new IllegalArgumentException("Uri cannot be null, unless content is available offline");
                }
            } else {
                throw new RuntimeException("initDownloadManager method need to be called before using the library");
            }
        }
    }

    /**
     * With a leading URI, the result plays leadingUri and then mainUri as one
     * ConcatenatingMediaSource; otherwise it is a single source for mainUri. Each part receives
     * the same ads loader, so ad wrapping applies to each part separately.
     */
    private MediaSource buildMediaSource(String userAgent, Uri leadingUri, Uri mainUri, AdsLoader adsLoader, AdsLoader.AdViewProvider adViewProvider) {
        MediaSource mediaSource;
        if (leadingUri != null) {
            MediaSource[] mediumSources = new MediaSource[2];
            // Array order is playback order, so index 0 plays first.
            mediumSources[0] = createMediaSource(userAgent, leadingUri, adsLoader, adViewProvider);
            mediumSources[1] = createMediaSource(userAgent, mainUri, adsLoader, adViewProvider);
            mediaSource = new ConcatenatingMediaSource(mediumSources);
        } else {
            mediaSource = createMediaSource(userAgent, mainUri, adsLoader, adViewProvider);
        }
        return mediaSource;
    }

    private MediaSource createMediaSource(String userAgent, Uri baseUri, AdsLoader adsLoader, AdsLoader.AdViewProvider adViewProvider) {
        loadOfflineUri(userAgent);

        MediaSource mediaSource;

        // The type is inferred from the last path segment only. For example, "movie.mpd" gives
        // TYPE_DASH, "index.m3u8" gives TYPE_HLS and "clip.mp4" gives TYPE_OTHER.
        int type = Util.inferContentType(baseUri.getLastPathSegment());
        switch (type) {
            case C.TYPE_SS:
                // SmoothStreaming and DASH read chunks through the media factory and manifests
                // through the manifest factory. The filtering parser keeps only the tracks named
                // by a download's stream keys, and an empty key list keeps every track.
                mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaCacheDataSourceFactory), manifestCacheDataSourceFactory).setManifestParser(new FilteringManifestParser<>(new SsManifestParser(), getStreamKeys(userAgent))).createMediaSource(baseUri);
                break;
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaCacheDataSourceFactory), manifestCacheDataSourceFactory).setManifestParser(new FilteringManifestParser<>(dashManifestParser, getStreamKeys(userAgent))).createMediaSource(baseUri);
                break;
            case C.TYPE_HLS:
                // HLS reads playlists and segments through one factory, and the stream keys filter
                // the playlist through the parser factory.
                mediaSource = new HlsMediaSource.Factory(mediaCacheDataSourceFactory).setPlaylistParserFactory(new DefaultHlsPlaylistParserFactory(getStreamKeys(userAgent))).createMediaSource(baseUri);
                break;
            case C.TYPE_OTHER:
                // Anything not recognised as SmoothStreaming, DASH or HLS is treated as a
                // progressive file and read by the extractor source.
                mediaSource = new ExtractorMediaSource.Factory(mediaCacheDataSourceFactory).createMediaSource(baseUri);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }

        // Wrapping needs both ad objects; if either is null the plain source is returned. Ad media
        // loads through the media cache factory.
        if (adsLoader != null && adViewProvider != null) {
            mediaSource = new AdsMediaSource(mediaSource, mediaCacheDataSourceFactory, adsLoader, adViewProvider);
        }

        return mediaSource;
    }

    /**
     * Returns the keys of the download stored under the given string when it is a
     * SegmentDownloadAction (the DASH, HLS and SmoothStreaming kinds). A progressive action, a
     * missing entry, a null map or no listener gives an empty list, which leaves manifests
     * unfiltered.
     */
    private List<StreamKey> getStreamKeys(String userAgent) {
        if (downloadListener != null) {
            HashMap<String, DownloadAction> downloads = downloadListener.getDownloadActions();
            if (downloads != null && downloads.containsKey(userAgent)) {
                DownloadAction downloadAction = downloads.get(userAgent);
                if (downloadAction instanceof SegmentDownloadAction) {
                    return ((SegmentDownloadAction) downloadAction).keys;
                }
            }
        }

        return Collections.emptyList();
    }

    /**
     * A fresh Widevine session manager on the same callback is built before the player is dropped,
     * so the next player creation uses it. If creation throws UnsupportedDrmException, the stack
     * trace is printed and the previous manager stays.
     */
    public void release() {
        try {
            drmSessionManager = DefaultDrmSessionManager.newWidevineInstance(mediaDrmCallback, null);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
        }

        if (this.player != null) {
            this.player.u();
            // Clearing the field makes the next playWithSources build a new player and not reuse
            // this one.
            this.player = null;
        }
    }

    /**
     * Keeps the existing player and prepares it again. With no player, this only records the URIs.
     * It passes the fields, so a mainUri resolved from a download is used, and may carry an ads
     * loader.
     */
    public void updateMediaSource(String userAgent, Uri leadingUri, Uri mainUri, AdsLoader adsLoader, AdsLoader.AdViewProvider adViewProvider) {
        this.leadingUri = leadingUri;
        this.mainUri = mainUri;

        if (this.player != null) {
            // Throws as playWithSources does when mainUri is null and no matching download or
            // listener exists.
            loadOfflineUri(userAgent);
            MediaSource mediaSource = buildMediaSource(userAgent, this.leadingUri, this.mainUri, adsLoader, adViewProvider);

            this.player.prepare(mediaSource);
        }
    }

    public void resume(){
        // Does nothing before the first play or after release.
        if (player != null) {
            player.a(true);
        }
    }

    public void pause(){
        if (player != null) {
            player.a(false);
        }
    }

    public void stop(){
        if (player != null) {
            player.d();
        }
    }

    public boolean isPlaying(){
        // With no player, reports false.
        if (player != null) {
            return player.p();
        }
        return false;
    }

    /**
     * Null before the first play and after release.
     */
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setDownloadListener(SSDownloadManagerListener downloadManagerListener){
        // The listener becomes the source of download actions for loadOfflineUri and
        // getStreamKeys.
        this.downloadListener = downloadManagerListener;
        downloadManager.a(downloadListener);
    }

    private boolean hasLicenseUrl(String drmLicenseUrl) {
        // An empty string still counts as present and is set as the license URL.
        return drmLicenseUrl != null;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * One deserializer for each of the four download action kinds, DASH, HLS, SmoothStreaming and
     * progressive, so stored actions of any of these kinds can be turned back into DownloadAction
     * objects.
     */
    public static final DownloadAction.Deserializer[] DESERIALIZERS = new DownloadAction.Deserializer[] {
            DashDownloadAction.DESERIALIZER,
            HlsDownloadAction.DESERIALIZER,
            SsDownloadAction.DESERIALIZER,
            ProgressiveDownloadAction.DESERIALIZER
    };

    public File getDownloadDirectory() {
        return downloadDirectory;
    }

    /**
     * Walks renderer indices in order and returns the first one that has track groups and for
     * which the player's c method returns C.TRACK_TYPE_TEXT. For example, if only index 2 meets
     * both tests, the result is 2. The result is -1 when there is no mapping yet, no player, or no
     * match.
     */
    public int getTextRendererIndex() {
        // Null until the selector has mapped tracks for a prepared source.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            for (int trackType = 0; trackType < mappedTrackInfo.getRendererCount(); trackType++) {
                if (mappedTrackInfo.getTrackGroups(trackType).length != 0) {
                    if (player != null) {
                        int trackTypeRendererIndex = player.c(trackType);
                        if (trackTypeRendererIndex == C.TRACK_TYPE_TEXT) {
                            return trackType;
                        }
                    }
                }
            }
        }

        return -1;
    }

    /**
     * This is the same selector the player was built with, so parameters changed through it apply
     * to that player's track choice.
     */
    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }
}
