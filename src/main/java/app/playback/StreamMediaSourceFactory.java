/*
 * Turns a media item into a playable source. A tile tag is first resolved into a playback item by
 * loading its show, and a stored download is returned if one exists. Otherwise the stream details
 * are fetched and combined with the latest ExoPlayer from the loader subject, then built into a
 * plain, ident-prefixed or SSAI-wrapped source. These calls block until the source is ready. Every
 * source comes from one shared DefaultMediaSourceFactory, whose ad, DRM and subtitle hooks are set
 * through the setters below.
 */
package app.playback;

import io.reactivex.subjects.BehaviorSubject;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import utils.PermissionUtils;
import com.welmeren.common.utils.ResourceProvider;
import utils.ResponseErrorException;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodEnabled;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodSettings;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import java.util.concurrent.TimeUnit;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import app.delivery.AnalyticsHelper;
import app.delivery.UriBuilder;

import app.resources.ids.StringIds;

import com.welmeren.common.analytics.AnalyticsManager;

import app.prefs.AppPreferences;

import com.welmeren.common.data.mappers.ShowMapper;

import io.reactivex.Observable;

import content.ContentType;

import app.rentals2.AnalyticsSource;
import app.rentals2.StreamRepository;

import appinit.AppInitializer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StreamMediaSourceFactory implements MediaSource.Factory {
    private final StreamRepository playbackRepository;
    private final APIDataSource apiDataSource;
    private final BehaviorSubject loaderSource;
    private final AnalyticsHelper analyticsHelper;
    private final UriBuilder uriBuilder;
    private final AnalyticsManager tracker;
    private final AmazonSsaiVodEnabled ssaiVodEnabled;
    private final AmazonSsaiVodSettings ssaiVodSettings;
    private final ResourceProvider settingsProvider;
    private final BehaviorSubject fallbackSource;
    private final boolean allowCache;
    Context context;
    private String sessionToken;
    private final DefaultMediaSourceFactory mediaSourceFactory;
    private AdViewProvider player;
    private final AppPreferences appConfig;

    public StreamMediaSourceFactory(
            Context context,
            StreamRepository playbackRepository,
            APIDataSource apiDataSource,
            BehaviorSubject loaderSource,
            AnalyticsHelper analyticsHelper,
            UriBuilder uriBuilder,
            AnalyticsManager tracker,
            AppPreferences appConfig,
            ResourceProvider settingsProvider,
            AnalyticsSource analyticsSource,
            String sessionToken,
            BehaviorSubject fallbackSource, boolean allowCache) {
        this.context = context;
        this.playbackRepository = playbackRepository;
        this.apiDataSource = apiDataSource;
        this.loaderSource = loaderSource;
        this.analyticsHelper = analyticsHelper;
        this.uriBuilder = uriBuilder;
        this.tracker = tracker;
        // The SSAI flags and settings are read once here, so later changes to the preferences do
        // not reach this factory.
        this.ssaiVodEnabled = appConfig.getSettingsResponse().getAmazonSsaiVodEnabled();
        this.ssaiVodSettings = appConfig.getSettingsResponse().getAmazonSsaiVodSettings();
        this.appConfig = appConfig;
        this.settingsProvider = settingsProvider;
        this.fallbackSource = fallbackSource;
        this.sessionToken = sessionToken;
        this.allowCache = allowCache;

        // Every HTTP request sends the session token as its user agent, waits up to one minute
        // (60,000 ms) to connect and to read, and may follow redirects between http and https.
        DefaultHttpDataSource.Factory httpDefaultDataSourceFactory =
                new DefaultHttpDataSource.Factory()
                        .setUserAgent(sessionToken)
                        .setConnectTimeoutMs((int) TimeUnit.MINUTES.toMillis(1))
                        .setReadTimeoutMs((int) TimeUnit.MINUTES.toMillis(1))
                        .setAllowCrossProtocolRedirects(true);

        mediaSourceFactory = new DefaultMediaSourceFactory(httpDefaultDataSourceFactory);
    }

    /**
     * Requests the stream details for the item with the session token, the entitlement names held
     * by the app initializer and the fallback subject. The work runs on the io scheduler, and
     * results arrive on the main thread.
     */
    private Observable fetchStream(PlaybackItem item) {
        return playbackRepository.getPlayerStream(
                        item,
                        sessionToken,
                        false,
                        AppInitializer.getInstance(context.getApplicationContext()).getEntitlementNames(),
                        fallbackSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Besides returning the URI, this switches the shared analytics helper on or off. With no
     * content id (null or empty), the stream URL is parsed as is and analytics are disabled;
     * otherwise the URI builder derives the URI with the helper enabled.
     */
    private Uri resolveUri(ExoPlayer config, String streamUrl, String streamrootContentId, boolean isLive) {
        Uri resolvedUri;

        if (TextUtils.isEmpty(streamrootContentId)) {
            analyticsHelper.setEnabled(false);
            resolvedUri = Uri.parse(streamUrl);
        } else {
            analyticsHelper.setEnabled(true);
            resolvedUri = uriBuilder.buildUri(
                    context,
                    config,
                    streamUrl,
                    streamrootContentId,
                    analyticsHelper,
                    isLive);
        }

        return resolvedUri;
    }


    /**
     * Reads the flag for the current device type; a null flag, or any device type other than the
     * three listed, counts as disabled.
     */
    private boolean isSsaiEnabledForDevice(AmazonSsaiVodEnabled ssaiVodEnabled) {
        switch (PermissionUtils.getDeviceType(context, false)) {
            case "androidtv":
                return ssaiVodEnabled.getAndroidTv() != null ? ssaiVodEnabled.getAndroidTv() : false;
            case "firetv":
                return ssaiVodEnabled.getFireTv() != null ? ssaiVodEnabled.getFireTv() : false;
            case "android":
                return ssaiVodEnabled.getAndroid() != null ? ssaiVodEnabled.getAndroid() : false;
            default:
                return false;
        }
    }


    /**
     * Chooses the URI first, then the kind of source. The SSAI config and its session are read
     * without null checks, so both must be present; an exception thrown here reaches loadSource as
     * an error. The result is typed Object to fit the combineLatest combiner.
     */
    private Object buildMediaSource(PlayerStream playerStream, ExoPlayer ssaiConfig) {
        // play the SSAI manifest when the session provides one
        String contentRootId;
        Uri uri;
        if (!TextUtils.isEmpty(playerStream.getAmazonSsaiConfig().getSession().getManifestUrl())) {
            // The manifest URL is appended to the prefix with no separator, so prefix P and
            // manifest M give PM. This path skips resolveUri and leaves the analytics helper as it
            // was.
            contentRootId = playerStream.getAmazonSsaiConfig().getPrefixUrl() + playerStream.getAmazonSsaiConfig().getSession().getManifestUrl();
            uri = Uri.parse(contentRootId);
        } else {
            uri = resolveUri(
                    ssaiConfig,
                    playerStream.getStreamUrl(),
                    playerStream.getStreamrootContentId(),
                    allowCache);
        }

        Uri licenceUri = null;
        Uri adUri = null;
        Uri hlsUrl = null;

        if (!TextUtils.isEmpty(playerStream.getLicenceUrl())) {
            licenceUri = Uri.parse(playerStream.getLicenceUrl());
        }

        if (!TextUtils.isEmpty(playerStream.getGoogleAdsUrl())) {
            adUri = Uri.parse(playerStream.getGoogleAdsUrl());
        }

        if (!TextUtils.isEmpty(playerStream.getIdentUrl())) {
            hlsUrl = Uri.parse(playerStream.getIdentUrl());
        }
        MediaItem.Builder builder = new MediaItem.Builder().setUri(uri).setTag(playerStream);

        if (null != adUri) {
            builder.setAdsConfiguration(new MediaItem.AdsConfiguration.Builder(adUri).build());
        }

        if (null != licenceUri) {
            MediaItem.DrmConfiguration config = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID).setLicenseUri(playerStream.getLicenceUrl()).build();
            builder.setDrmConfiguration(config);
        }

        MediaItem mediaItem = builder.setTag(playerStream).build();

        // An ident URL takes precedence over SSAI. The ident item, which has no ads or DRM
        // configuration, plays first and the main item follows, and no SSAI wrapper is applied
        // even when SSAI is enabled.
        if (hlsUrl != null) {
            MediaItem hlsMediaItem = new MediaItem.Builder().setUri(playerStream.getIdentUrl()).setTag(playerStream).build();

            return new ConcatenatingMediaSource(new MediaSource[]{
                    mediaSourceFactory.createMediaSource(hlsMediaItem),
                    mediaSourceFactory.createMediaSource(mediaItem)
            });
        } // SSAI enabled for this device and an SSAI manifest url is available
        else if (isSsaiEnabledForDevice(ssaiVodEnabled) && !TextUtils.isEmpty(playerStream.getAmazonSsaiConfig().getSession().getManifestUrl())) {
            // SSAI wrapping needs both the device flag and a manifest URL. The wrapper gets the
            // player given to setPlayer, which is null if setPlayer was never called.
            return new SsaiVodMediaSource(mediaSourceFactory.createMediaSource(mediaItem), ssaiConfig, player, playbackRepository, settingsProvider, appConfig, ssaiVodSettings);
        } else {
            return mediaSourceFactory.createMediaSource(mediaItem);
        }
    }

    /**
     * Blocks the calling thread until the first pair of stream details and player has been built.
     * Because loaderSource is a BehaviorSubject, its latest player is used at once if it has one;
     * otherwise the combination waits for its next emission.
     */
    private Object loadSource(PlaybackItem item) {

        Observable source = Observable.combineLatest(fetchStream(item), loaderSource,
                (stream, config) -> buildMediaSource((PlayerStream) stream, (ExoPlayer) config));

        // onErrorReturn turns a failure into an item, so blockingFirst returns the Throwable
        // instead of throwing it, and the instanceof check below decides the outcome.
        Object response = source.onErrorReturn(error -> {
                    return error;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .blockingFirst();

        if (response instanceof MediaSource) {
            return response;
        } else {
            ((Throwable) response).printStackTrace();
            // A ResponseErrorException is rethrown unchanged. Any other error becomes a RuntimeException
            // that keeps only the message.
            if (response instanceof ResponseErrorException) {
                throw (ResponseErrorException) response;
            }
            throw new RuntimeException(((Throwable) response).getMessage());

        }
    }

    /**
     * Builds the path prefix for the show request. A REPLAY tile with id 42 requests
     * replay/info/42, while live, programme and upcoming EPG tiles use the prefix from the string
     * resource followed by epg/info/.
     */
    private String getInfoPath(ContentType contentType) {
        switch (contentType) {
            case LIVE:
            case PROGRAMME:
            case EPG_UPCOMING:
                return context.getString(StringIds.epgInfoPrefix) + "epg/info/";
            case REPLAY:
                return "replay/info/";
            default:
                return "show/";
        }
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {

        Object tag = mediaItem.localConfiguration != null ? mediaItem.localConfiguration.tag : null;

        // a tile only carries an id, so its show is loaded to build the playback item
        if (tag instanceof TileItemUiModel) {
            TileItemUiModel item = (TileItemUiModel) tag;
            // The show is fetched on the io scheduler, and this call blocks until the response
            // arrives. The mapped item is created with position 0, and resumePlayback is then
            // cleared.
            PlaybackItem playbackItem = PlaybackItem.create(ShowMapper.toPlaybackItem((ShowResponse) apiDataSource
                    .getShow(getInfoPath(item.getContentType())
                                    + (item.getId()),
                            PermissionUtils.getDeviceType(context, false)).map(response -> ((APIResponse) response).getResponse())
                    .subscribeOn(Schedulers.io()).blockingFirst(), "", false), 0L, "");
            playbackItem.resumePlayback = false;
            tag = playbackItem;
        }

        // From here the tag must be a PlaybackItem, either given directly or built from the tile
        // above.
        PlaybackItem playbackItem = (PlaybackItem) tag;
        // A stored download plays from the download cache, without the network.
        MediaSource offline = com.welmeren.common.SSApplication.getAppComponent(context).downloadTracker().getOfflineMediaSource(playbackItem.getId(), playbackItem);
        if (offline != null) return offline;

        // fromCallable without a scheduler runs loadSource on the calling thread, and the
        // exceptions it throws surface from blockingFirst.
        return (MediaSource) Observable.fromCallable(() -> loadSource(playbackItem)).blockingFirst();
    }


    @Override
    public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
        mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);

        // Returns the inner factory rather than this one, so chained calls continue on the inner
        // factory.
        return mediaSourceFactory;
    }

    @Override
    public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {

        return mediaSourceFactory;
    }

    @Override
    public int[] getSupportedTypes() {
        return mediaSourceFactory.getSupportedTypes();
    }

    public DefaultMediaSourceFactory getMediaSourceFactory() {
        return mediaSourceFactory;
    }

    public void setTrackListener(AdsLoader.Provider trackListener) {
        // The provider given here supplies the ads loader for items that carry an ads
        // configuration.
        mediaSourceFactory.setAdsLoaderProvider(trackListener);
    }

    public void setPlayer(AdViewProvider player) {
        // The player is kept for SsaiVodMediaSource and also set as the ad view provider, so it
        // must be set before sources are built for either use to apply.
        this.player = player;
        mediaSourceFactory.setAdViewProvider(player);
    }

    public void setOutputListener(SubtitleParser.Factory outputListener) {
        mediaSourceFactory.setSubtitleParserFactory(outputListener);
    }
}
