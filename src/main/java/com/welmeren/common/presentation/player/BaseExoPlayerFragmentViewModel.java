/*
 * Drives a video player screen and reports everything the view needs through LiveData.
 * loadPlaybackItem records the item, its content id, ad state and resume position, and then
 * playStream picks one of three paths: a pending ad flow, a downloaded copy, or a stream fetched
 * from the repository. The fetched path builds the player through exoPlayerManager, can route the
 * stream through a Streamroot DnaClient, and attaches Youbora analytics, a player event listener,
 * heartbeats and a polling EPG refresh for the channel changer. Before playTile or playChannel
 * load a new item, they call subscribeToStreams to tear down the current session, and most methods
 * share playbackItem, streamUrl, identUrl, adPending and disposables.
 */
package com.welmeren.common.presentation.player;

import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AdsRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import app.rentals2.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.player.model.ChannelChangerItem;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.presentation.player.streamroot.ExoPlayerInteractor;
import com.welmeren.common.presentation.player.streamroot.ExoPlayerQosModule;
import com.welmeren.common.presentation.player.streamroot.ExoStreamrootBandwidthListener;
import com.welmeren.common.utils.ErrorMessageInResponseException;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.streamroot.dna.core.DnaClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import tv.superawesome.sdk.publisher.SAEvent;
import tv.superawesome.sdk.publisher.SAInterface;
import tv.superawesome.sdk.publisher.SAVideoAd;

/**
 * Abstract base for player screens. Subclasses can override isTvDevice, which changes the property
 * label sent to Streamroot, and handleError is overridden here to split server messages from other
 * failures.
 */
public abstract class BaseExoPlayerFragmentViewModel extends BaseViewModel {
    private static final String tag = BaseExoPlayerFragmentViewModel.class.getSimpleName();

    StreamRepository streamRepository;

    YouboraRepository youboraRepository;

    HeartBeatRepository heartBeatRepository;

    StartUpRepository startUpRepository;

    AnalyticsManager analyticsManager;

    SystemServiceProvider systemServiceProvider;

    public ExoPlayerManager exoPlayerManager;

    AudioManager audioManager;

    FeatureFlagDataSource featureFlagDataSource;

    ResourceProvider resourceProvider;

    ShowRepository showRepository;

    SectionsRepository sectionsRepository;

    ClientBuildDataSource clientBuildDataSource;

    AdsRepository adsRepository;

    DownloadsRepository downloadsRepository;

    /**
     * Set by loadPlaybackItem and read by almost every method, so it must be set before
     * playStream, fetchStream or startPlayer run.
     */
    public PlaybackItem playbackItem;

    /**
     * Holds the heartbeat and EPG polling subscriptions. The stream, download and show requests go
     * through addDisposable instead.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * URL of the current stream. After Streamroot starts, it is replaced with the manifest URL the
     * DnaClient returns, so getContentUrl and getStreamUri see that value from then on.
     */
    private String streamUrl;
    /**
     * Filled only when fetchStream runs with isLiveStream true and is empty otherwise. When it is
     * non-empty, play() gets an ident URI ahead of the stream, and the listener uses player.v() to
     * toggle showingBackup.
     */
    private String identUrl;

    private String sourceName;

    private long resumePosition;

    private boolean playbackSuspended;
    private boolean showingBackup;

    private DnaClient dnaClient;
    private Exoplayer2Adapter youboraAdapter;
    private Options youboraOptions;

    /**
     * Starts at -1 and becomes 1 or 0 from dashManifest.d on the first DASH manifest. A later
     * manifest with the flag false while the value is 1 finishes the screen.
     */
    private int dashManifestType = -1;

    private MutableLiveData<Player> playerLiveData = new MutableLiveData<>();
    private MutableLiveData<ViewAction> viewActionLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> resizeModeLiveData = new MutableLiveData<>();

    /**
     * Pair of renderer indices for the view, where -1 in either slot means that control has
     * nothing to show.
     */
    private MutableLiveData<Pair<Integer, Integer>> trackIndexLiveData = new MutableLiveData<>();

    /**
     * Carries the text of ErrorMessageInResponseException failures. Other failures post
     * FINISH_WITH_TOAST instead.
     */
    private SingleLiveData<String> errorMessageLiveData = new SingleLiveData<>();

    /**
     * Set from isAdsAllowed on each load and cleared by the Awesome ad callbacks and by
     * retryPlayback. While it is true, playStream takes the ad path and fetches no stream.
     */
    private boolean adPending;

    /**
     * Id sent with the heartbeat session. It is the channel id when the item has one and the item
     * id otherwise.
     */
    private String contentId = "";

    private boolean channelChangerAllowed = true;

    private String contentTitle = "";

    public MutableLiveData<List<ChannelChangerItem>> channelChangerItems = new MutableLiveData<>();

    /**
     * Empty string when Google ads are off or the stream response has no ad URL, so readers can
     * test with isEmpty.
     */
    public String googleAdsUrl;

    /**
     * Resets per-item state and must run before playStream. For example, a resume percentage of
     * 0.96 gives resumePosition 0, while 0.5 keeps playbackItem.getResumePosition().
     */
    void loadPlaybackItem(PlaybackItem playbackItem) {
        this.playbackItem = playbackItem;
        // Example: channelId "" with id "abc" gives contentId "abc", and channelId "ch1" gives
        // "ch1" whatever the id is.
        this.contentId = TextUtils.isEmpty(playbackItem.getChannelId()) ? playbackItem.getId() : playbackItem.getChannelId();

        // Evaluated once per load, so a network change after this point does not alter whether
        // playStream takes the ad path.
        adPending = isAdsAllowed();
        playbackSuspended = false;
        channelChangerAllowed = featureFlagDataSource.isChannelChangerAllowed();

        // Don't resume if resume percentage is above 95%
        if (playbackItem.getResumePercentage() > 0.95) {
            resumePosition = 0;
            Timber.a("Setting resume position to 0 because the resume percentage is >95%", new Object[0]);
        } else {
            resumePosition = playbackItem.getResumePosition();
            Timber.a("Setting resume position to %d for resume percentage %s", playbackItem.getResumePosition(),
                    playbackItem.getResumePercentage());
        }
    }

    /**
     * With no network, ads are reported as not allowed whatever the start-up configuration says.
     * Otherwise the start-up repository decides.
     */
    private boolean isAdsAllowed() {
        if (Utils.isNetworkAvailable(systemServiceProvider.getConnectivityManager())) {
            return startUpRepository.isAdsEnabled();
        } else {
            return false;
        }
    }

    /**
     * Requests audio focus before anything else. When an ad is pending, FreeWheel is checked
     * before AwesomeAds, and the stream is started later by the ad flow. When no ad is pending, a
     * downloaded copy is preferred over fetching.
     */
    void playStream(String sourceName, boolean isLiveStream) {
        this.sourceName = sourceName;
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (adPending) {
            if (featureFlagDataSource.isFreeWheelAdsEnabled()) {
                refreshAccount();
            } else if (featureFlagDataSource.isAwesomeAdsEnabled()) {
                showAwesomeAd();
            }
        } else {
            // If the download check fails, playback falls back to fetching the stream, just as
            // when the item is not downloaded.
            downloadsRepository.isDownloaded(playbackItem.getId())
                    .a(downloaded -> {
                                if (downloaded) {
                                    // Licence renewal is requested before the download record is
                                    // read and played.
                                    if (featureFlagDataSource.isLicenceRenewalEnabled()) {
                                        downloadsRepository.renewLicence(playbackItem.getId());
                                    }
                                    addDisposable(downloadsRepository.getDownload(playbackItem.getId())
                                            .a(AndroidSchedulers.a())
                                            .a(data -> {
                                                createSimplePlayer(data.getStreamUrl(), playbackItem.getId(),
                                                        data.getYouboraAnalyticsResponse());
                                            }, this::handleError));
                                } else {
                                    fetchStream(isLiveStream);
                                }
                            },
                            error -> fetchStream(isLiveStream));
        }
    }

    /**
     * Subscribes on Schedulers.b() and observes on AndroidSchedulers.a(), and any error goes to
     * handleError. Callers include playStream, the BehindLiveWindowException recovery (false), a
     * failed Awesome ad (true) and retryPlayback (true), and the flag decides whether identUrl is
     * kept.
     */
    private void fetchStream(boolean isLiveStream) {
        addDisposable(
                streamRepository.getStream(playbackItem, false)
                        .subscribeOn(Schedulers.b())
                        .observeOn(AndroidSchedulers.a())
                        .subscribe(
                                playerStream -> {
                                    // Playback start is tracked before the player exists, using
                                    // the stream type from the response and the sourceName set by
                                    // playStream.
                                    analyticsManager.trackPlaybackStarted(playbackItem, playerStream.getStreamType(), sourceName);

                                    googleAdsUrl = featureFlagDataSource.isGoogleAdsEnabled() && !playerStream.getGoogleAdsUrl().isEmpty() ? playerStream.getGoogleAdsUrl() : "";

                                    // Non-live fetches clear identUrl, so the listener's backup
                                    // toggling and the ident URI are switched off for them.
                                    identUrl = isLiveStream ? playerStream.getIdentUrl() : "";

                                    setResizeMode(playerStream.getResizeMode());

                                    // The resize mode and googleAdsUrl are set first, so they are
                                    // in place before the player is built and published.
                                    createStreamrootPlayer(playerStream.getStreamrootContentId(),
                                            playerStream.getHeartBeatSettings(), playerStream.getStreamUrl(),
                                            playerStream.getLicenceUrl(), playerStream.getYouboraAnalyticsResponse());
                                },
                                this::handleError));
    }

    /**
     * Label sent with the stop event. LIVE and PROGRAMME give "live", LIVE_EVENT gives "event",
     * REPLAY gives "replay", and any other type gives "show".
     */
    private String getPlaybackTypeLabel() {
        switch (playbackItem.getTileType()) {
            case LIVE:
            case PROGRAMME:
                return "live";
            case LIVE_EVENT:
                return "event";
            case REPLAY:
                return "replay";
            default:
                return "show";
        }
    }

    /**
     * Plays a downloaded stream. The HeartBeatSettings passed here are disabled with interval 0,
     * so startHeartBeat skips them, and isSimplePlayer true keeps the Chromecast action from being
     * posted.
     */
    private void createSimplePlayer(String streamUrl, String contentId, YouboraAnalyticsResponse youboraAnalyticsResponse) {
        this.streamUrl = streamUrl;
        SimpleExoPlayer exoplayer = exoPlayerManager.playSimple(contentId, Uri.parse(streamUrl), null, null);
        exoplayer.a(SeekParameters.b);
        startPlayer(exoplayer, true, new HeartBeatSettings(false, 0, ""), youboraAnalyticsResponse);
    }

    /**
     * Builds the streamed player. streamUrl must be assigned first, because getStreamUri reads it
     * when play() is called below.
     */
    private void createStreamrootPlayer(String streamrootContentId, HeartBeatSettings heartBeatSettings,
                                        String streamUrl, String licenceUrl,
                                        YouboraAnalyticsResponse youboraAnalyticsResponse) {

        this.streamUrl = streamUrl;

        // For any client other than the default one, the track selector parameters are rebuilt to
        // include SSApplication.getPreferredLanguage().
        if (!SSApplication.matches(SSApplication.getCurrentClient(), SSApplication.defaultClient)) {
            exoPlayerManager.getTrackSelector().a(exoPlayerManager.getTrackSelector().b()
                    .b(false)
                    .a(false)
                    .a(SSApplication.getPreferredLanguage()));
        }

        // Both stay null when no Streamroot key is configured. In that case play() gets no
        // listener or load control, and startStreamroot returns the raw URL.
        ExoStreamrootBandwidthListener streamrootBandwidthListener = null;
        DefaultLoadControl loadControl = null;

        if (!TextUtils.isEmpty(resourceProvider.getString(R.string.streamroot_key))) {
            streamrootBandwidthListener = new ExoStreamrootBandwidthListener();
            loadControl = new DefaultLoadControl.Builder().a(10000,
                    50000,
                    2500,
                    5000).a();
        }

        // The content id passed is empty, and getIdentUri may return null when identUrl is empty.
        SimpleExoPlayer simpleExoplayer = exoPlayerManager.play("", getIdentUri(), getStreamUri(), licenceUrl,
                streamrootBandwidthListener, loadControl);

        // Trace: a first manifest with the flag true sets the type to 1, and a later one with the
        // flag false then posts FINISH. A first manifest with the flag false sets 0, and playback
        // continues.
        simpleExoplayer.a(new Player.EventListener() {
            @Override
            public void a(Timeline timeline, Object manifest, int reason) {
                // detect DASH dynamic-to-static manifest transition
                if (manifest instanceof DashManifest) {
                    DashManifest dashManifest = (DashManifest) manifest;
                    if (dashManifest.d || dashManifestType != 1) {
                        dashManifestType = dashManifest.d ? 1 : 0;
                    } else {
                        Timber.a("DashStream").c("Stopping stream because the manifest transitioned from " +
                                "dynamic to static.");
                        viewActionLiveData.postValue(ViewAction.FINISH);
                    }
                }
            }
        });

        // Only the stored URL changes here; the player keeps the URI it was given above.
        this.streamUrl = startStreamroot(simpleExoplayer, streamUrl, streamrootContentId,
                streamrootBandwidthListener, loadControl).toString();

        startPlayer(simpleExoplayer, false, heartBeatSettings, youboraAnalyticsResponse);
    }

    /**
     * Any earlier DnaClient is closed first so only one is open at a time. Missing key, missing
     * content id or an exception while building all return the raw URL unchanged.
     */
    private Uri startStreamroot(ExoPlayer exoPlayer, String streamUrl, String streamrootContentId,
                                ExoStreamrootBandwidthListener streamrootBandwidthListener,
                                LoadControl loadControl) {
        if (dnaClient != null) {
            dnaClient.close();
            dnaClient = null;
        }
        if (TextUtils.isEmpty(resourceProvider.getString(R.string.streamroot_key)) || TextUtils.isEmpty(streamrootContentId)) {
            return Uri.parse(streamUrl);
        }

        try {
            dnaClient = DnaClient.newBuilder().context(resourceProvider.getContext())
                    .playerInteractor(new ExoPlayerInteractor(exoPlayer, loadControl,
                            "maxBufferUs",
                            "minBufferUs"))
                    .qosModule(new ExoPlayerQosModule(exoPlayer))
                    .bandwidthListener(streamrootBandwidthListener)
                    .property(isTvDevice() ? "android-tv" : "android-mobile")
                    .contentId(streamrootContentId)
                    .latency(30)
                    .start(Uri.parse(streamUrl));
            return dnaClient.getManifestUrl();
        } catch (Exception e) {
            return Uri.parse(streamUrl);
        }
    }

    /**
     * Order: Youbora, then the event listener and audio attributes, then control visibility, then
     * EPG polling, and only then is the player published and heartbeats started.
     */
    private void startPlayer(ExoPlayer player, boolean isSimplePlayer, HeartBeatSettings heartBeatSettings,
                             YouboraAnalyticsResponse youboraAnalyticsResponse) {
        startYoubora(player, isSimplePlayer, youboraAnalyticsResponse);
        player.a(createPlayerEventListener(player));
        player.j().a(
                new AudioAttributes.Builder()
                        .b(1)
                        .a(3)
                        .a(), true);

        viewActionLiveData.postValue(ViewAction.SET_CONTROLS_VISIBILITY);

        // Chromecast visibility is offered only for streamed playback with the flag on, never for
        // downloads.
        if (!isSimplePlayer && featureFlagDataSource.isChromecastEnabled()) {
            viewActionLiveData.postValue(ViewAction.SET_CHROMECAST_VISIBILITY);
        }

        // Null account settings count as the channel changer being disabled.
        boolean isChannelChangerEnabled = accountDataSource.getAccountSettings() != null
                && accountDataSource.getAccountSettings().getChannelChangerEnabled();

        // EPG polling runs only for LIVE and PROGRAMME tiles, and LIVE_EVENT is not included.
        if ((playbackItem.getTileType() == TileType.LIVE || playbackItem.getTileType() == TileType.PROGRAMME) && isChannelChangerEnabled) {
            startEpgRefresh();
        }

        playerLiveData.setValue(player);
        startHeartBeat(heartBeatSettings, player);
    }

    /**
     * Label sent with the heartbeat session. Unlike getPlaybackTypeLabel, LIVE_EVENT counts as
     * "live" here, and every other type is "show".
     */
    private String getContentTypeLabel(PlaybackItem playbackItem) {
        if (playbackItem.getTileType() == TileType.LIVE || playbackItem.getTileType() == TileType.PROGRAMME || playbackItem.getTileType() == TileType.LIVE_EVENT) {
            return "live";
        } else {
            return "show";
        }
    }

    private String getPlatformName() {
        if (Utils.isMobile(resourceProvider.getContext())) {
            return "android";
        } else {
            return "androidtv";
        }
    }

    /**
     * Returns without attaching analytics when the build has no Youbora account code or the
     * repository cannot build options from the response.
     */
    private void startYoubora(ExoPlayer player, boolean isSimplePlayer, YouboraAnalyticsResponse youboraAnalyticsResponse) {

        if (clientBuildDataSource.getYouboraAccountCode().isEmpty()) {
            return;
        }

        youboraOptions = youboraRepository.buildOptionsFromResponse(youboraAnalyticsResponse);

        if (youboraOptions == null) {
            return;
        }

        youboraAdapter = new Exoplayer2Adapter(player);

        youboraAdapter.a(new DefaultBandwidthMeter());
        youboraAdapter.a(exoPlayerManager.getTrackSelector());

        Plugin youboraPlugin = new Plugin(youboraOptions);
        youboraPlugin.a(youboraAdapter);
        youboraPlugin.a(getResourceProvider().getContext());
        youboraPlugin.m();

        youboraAdapter.T();
    }

    /**
     * Each override except the track callback calls super first, then turns player events into
     * view actions, track indices or stream restarts.
     */
    private SSPlayerEventListener createPlayerEventListener(Player player) {
        return new SSPlayerEventListener() {
            @Override
            public void a(boolean playWhenReady, int playbackState) {
                super.a(playWhenReady, playbackState);
                // ENDED finishes the screen, and READY hides the progress bar and refreshes
                // controls. BUFFERING and IDLE post nothing.
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        break;
                    case Player.STATE_ENDED:
                        viewActionLiveData.setValue(ViewAction.FINISH);
                        break;
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_READY:
                        viewActionLiveData.setValue(ViewAction.PROGRESS_BAR_GONE);
                        viewActionLiveData.postValue(ViewAction.SET_CONTROLS_VISIBILITY);
                        break;
                }
            }

            @Override
            public void a(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
                // The loop keeps the last index matching each type code, and -1 means no match.
                int videoIndex = -1;
                int audioIndex = -1;

                // renderer types: 1 = audio, 3 = text
                for (int i = 0; i < player.F(); i++) {
                    if (player.c(i) == 1) {
                        videoIndex = i;
                    }
                    if (player.c(i) == 3) {
                        audioIndex = i;
                    }
                }

                // The first index survives only when the selector maps more than one track at
                // index 1. The second survives only when the channel changer is active.
                videoIndex = hasMultipleVideoTracks() ? videoIndex : -1;
                audioIndex = isChannelChangerActive() ? audioIndex : -1;

                trackIndexLiveData.postValue(new Pair<>(videoIndex, audioIndex));
            }

            @Override
            public void a(ExoPlaybackException error) {
                super.a(error);
                // A source error caused by BehindLiveWindowException refetches the stream with
                // isLiveStream false, which clears identUrl. Every other error is posted to
                // errorLiveData.
                if (error.a == ExoPlaybackException.TYPE_SOURCE
                        && error.a() instanceof BehindLiveWindowException) {
                    Timber.a("Exoplayer").c("BehindLiveWindowException, restarting stream");
                    fetchStream(false);
                } else {
                    error.printStackTrace();
                    errorLiveData.postValue(error);
                }
            }

            @Override
            public void b(int reason) {
                super.b(reason);
                int index = player.v();

                // Only acts when an ident URL is set. A player.v() value of 0 marks showingBackup
                // true, 1 marks it false, and any other value leaves it unchanged.
                if (!TextUtils.isEmpty(identUrl) && index == 0) {
                    showingBackup = true;
                    viewActionLiveData.postValue(ViewAction.SET_CONTROLS_VISIBILITY);
                } else if (!TextUtils.isEmpty(identUrl) && index == 1) {
                    showingBackup = false;
                    viewActionLiveData.postValue(ViewAction.SET_CONTROLS_VISIBILITY);
                }
            }
        };
    }

    /**
     * Skipped when settings are null, disabled or have an interval of 0 or less. The duration sent
     * at session start is player.x() truncated to whole seconds, so 125900 becomes 125.
     */
    private void startHeartBeat(HeartBeatSettings heartBeatSettings, Player player) {
        if (heartBeatSettings != null && heartBeatSettings.getHeartBeatEnabled() && heartBeatSettings.getHeartBeatInterval() > 0) {
            long millis = player.x();
            long streamDuration = TimeUnit.MILLISECONDS.toSeconds(millis);
            heartBeatRepository.setUrl(heartBeatSettings.getHearBeatUrl());
            disposables.a(heartBeatRepository.startSession(contentId, getContentTypeLabel(playbackItem), getPlatformName(), streamDuration)
                    .retryWhen(observable -> observable.flatMap((Function<Throwable, ObservableSource>) throwable ->
                            Observable.timer(heartBeatSettings.getHeartBeatInterval(), TimeUnit.SECONDS)))
                    .switchMap(contentSet -> Observable.interval(heartBeatSettings.getHeartBeatInterval(), TimeUnit.SECONDS)
                            .map(interval -> contentSet))
                    .subscribeOn(Schedulers.b())
                    .observeOn(AndroidSchedulers.a())
                    .map(contentSet -> new Pair(contentSet,
                            TimeUnit.MILLISECONDS.toSeconds(player.x())))
                    .observeOn(Schedulers.b())
                    .flatMap(pair -> heartBeatRepository.sendHeartBeat((String) pair.first, (Long) pair.second)
                            .onErrorReturnItem(new APIResponse<>()))
                    .subscribe(
                            response -> {

                            },
                            Throwable::printStackTrace
                    ));
        }
    }

    /**
     * Ends the current session. It tracks a stop with player.x() converted to whole minutes, for
     * example 150000 gives "2", or "0" when there is no player, and then releases the player,
     * Youbora, Streamroot, the heartbeat state and the polling subscriptions.
     */
    void subscribeToStreams() {
        if (exoPlayerManager.getPlayer() != null) {
            long duration = TimeUnit.MILLISECONDS.toMinutes(exoPlayerManager.getPlayer().x());
            analyticsManager.trackPlaybackStopped(playbackItem, getPlaybackTypeLabel(), String.valueOf(duration));
        } else {
            analyticsManager.trackPlaybackStopped(playbackItem, getPlaybackTypeLabel(), "0");
        }
        // Release comes after the stop event, because the duration above is read from the player.
        exoPlayerManager.release();
        if (youboraAdapter != null) {
            youboraAdapter.aa();
            youboraAdapter.d();
        }
        if (dnaClient != null) {
            dnaClient.close();
            dnaClient = null;
        }
        heartBeatRepository.reset();
        disposables.a();
    }

    /**
     * Needs both the feature flag captured at load time and a text renderer index other than -1.
     */
    private boolean isChannelChangerActive() {
        return channelChangerAllowed && exoPlayerManager.getTextRendererIndex() != -1;
    }

    /**
     * False when the selector has no mapped track info yet. Otherwise the count at index 1 must be
     * above 1.
     */
    private boolean hasMultipleVideoTracks() {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                exoPlayerManager.getTrackSelector().c();
        return mappedTrackInfo != null
                && mappedTrackInfo.b(1).b > 1;
    }

    /**
     * A server-supplied message is shown while the screen stays open. Every other failure closes
     * the screen with a toast.
     */
    @Override
    protected void handleError(Throwable t) {
        t.printStackTrace();
        if (t instanceof ErrorMessageInResponseException) {
            errorMessageLiveData.postValue(t.getMessage());
        } else {
            viewActionLiveData.postValue(ViewAction.FINISH_WITH_TOAST);
        }
    }

    /**
     * Only asks the view to play FreeWheel ads and leaves adPending unchanged.
     */
    public void refreshAccount() {
        getViewActionLiveData().postValue(ViewAction.PLAY_FW_ADS);
    }

    /**
     * The listener is registered before the load is requested. Failure or empty events clear
     * adPending and fetch the stream as live, while ended or closed events only clear the flag.
     */
    private void showAwesomeAd() {
        SAVideoAd.a(new SAInterface() {
            @Override
            public void a(int placementId, SAEvent event) {
                Timber.a("AwesomeAd loading status: %s", event.name());
                switch (event) {
                    case adLoaded:
                        adPending = false;
                        getViewActionLiveData().postValue(ViewAction.AWESOME_AD_LOADED);
                        break;
                    case adFailedToLoad:
                    case adFailedToShow:
                    case adEmpty:
                        adPending = false;
                        fetchStream(true);
                        break;
                    case adEnded:
                    case adClosed:
                        adPending = false;
                        break;
                }
            }
        });

        adsRepository.loadAwesomeAd();
    }

    /**
     * Skips any pending ad and fetches as live, so the ident URL from the response is kept.
     */
    public void retryPlayback() {
        adPending = false;
        fetchStream(true);
    }

    public void setPlaybackSuspended(boolean playbackSuspended) {
        this.playbackSuspended = playbackSuspended;
    }

    /**
     * Suspended playback is never eligible, and any tile type other than LIVE or PROGRAMME always
     * is. For LIVE and PROGRAMME the player needs a timeline whose b() exceeds player.v(), and
     * that window's c() must exceed 300000L.
     */
    public boolean isLiveAdEligible(Player exoPlayer) {
        if (getPlaybackSuspended()) {
            return false;
        }

        if (playbackItem.getTileType() != TileType.LIVE && playbackItem.getTileType() != TileType.PROGRAMME) {
            return true;
        }

        if (exoPlayer != null && exoPlayer.I() != null && exoPlayer.v() < exoPlayer.I().b()) {
            Timeline.Window window = new Timeline.Window();
            exoPlayer.I().a(exoPlayer.v(), window);
            if (window.c() > 300000L) {
                return true;
            }
        }

        return false;
    }

    public String getContentUrl() {
        return streamUrl;
    }

    MutableLiveData<Player> getPlayerLiveData() {
        return playerLiveData;
    }

    MutableLiveData<ViewAction> getViewActionLiveData() {
        return viewActionLiveData;
    }

    public MutableLiveData<Integer> getResizeModeLiveData() {
        return resizeModeLiveData;
    }

    public MutableLiveData<Pair<Integer, Integer>> getTrackIndexLiveData() {
        return trackIndexLiveData;
    }

    public long getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    public boolean getPlaybackSuspended() {
        return playbackSuspended;
    }

    public boolean isGoogleAdsEnabled() {
        return featureFlagDataSource.isGoogleAdsEnabled();
    }

    public SingleLiveData<String> getErrorMessageLiveData() {
        return errorMessageLiveData;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public boolean isShowingBackup() {
        return showingBackup;
    }

    public Uri getIdentUri() {
        return parseUri(identUrl);
    }

    public Uri getStreamUri() {
        return parseUri(streamUrl);
    }

    /**
     * Returns null for null or empty input, so a missing ident URL gives a null URI rather than an
     * empty one.
     */
    public Uri parseUri(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl)) {
            return Uri.parse(videoUrl);
        } else {
            return null;
        }
    }

    /**
     * Loads a show for an up-next tile. On success it tears down the current session, loads the
     * new item, forces resume to 0 and plays it as non-live. On failure it hides the progress bar
     * and posts the error.
     */
    public void playTile(TileItemUiModel tile) {
        viewActionLiveData.postValue(ViewAction.PROGRESS_BAR_VISIBLE);
        addDisposable(
                showRepository.getShow(tile.getTileType(), tile.getId(), "", this)
                        .subscribeOn(Schedulers.b())
                        .observeOn(AndroidSchedulers.a())
                        .subscribe(
                                show -> {
                                    subscribeToStreams();
                                    loadPlaybackItem(PlaybackItem.fromShow(show, 0, ""));
                                    // Overrides the value loadPlaybackItem just set from the show,
                                    // so the next item starts from the beginning.
                                    resumePosition = 0;
                                    playStream("Up Next", false);
                                },
                                t -> {
                                    viewActionLiveData.postValue(ViewAction.PROGRESS_BAR_GONE);
                                    errorLiveData.postValue(t);
                                    t.printStackTrace();
                                }));
    }

    /**
     * Polls the now-next EPG feed, requesting again one minute after each completed request. Each
     * result rebuilds the channel changer list, and errors are only printed.
     */
    private void startEpgRefresh() {
        disposables.a();
        disposables.a(sectionsRepository.getSections2(resourceProvider.getString(R.string.base_epg_url) + "epg-nocache/now-next")
                .repeatWhen(observable -> observable.delay(1, TimeUnit.MINUTES))
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.a())
                .subscribe(
                        homeUiModel -> buildChannelChangerItems(homeUiModel),
                        Throwable::printStackTrace
                ));
    }

    /**
     * Builds one item per section from its first tile. For example, a tile outside the user's
     * tiers that has been purchased is visible but not purchasable, while one that has not been
     * purchased is purchasable and hidden.
     */
    private void buildChannelChangerItems(HomeUiModel homeUiModel) {
        List<ChannelChangerItem> channelChangerItems = new ArrayList<>();
        for (SectionUiModel section : homeUiModel.getSections()) {
            TileItemUiModel tile = (TileItemUiModel) section.getTiles().get(0);
            boolean isTileInSubscriptionTiers = isTileAccessible(tile.getSubscriptionTiers());
            boolean isPurchaseable = !isTileInSubscriptionTiers && !accountDataSource.hasPurchased(tile.getSubscriptionTiers());
            // The authentication flag is raised only for an accessible tile when the user is
            // logged out and anonymous playback is off.
            boolean isAuthenticated = isTileInSubscriptionTiers && isUserLoggedOut() &&
                    !featureFlagDataSource.isAnonymousPlaybackEnabled();
            boolean isVisible = isTileInSubscriptionTiers || !isPurchaseable;
            // A section is selected when its id matches either the item's channel id or its parent
            // id, and a null section id is never selected.
            boolean isSelected = section.getId() != null &&
                    (section.getId().equals(playbackItem.getChannelId()) || section.getId().equals(playbackItem.getParentId()));

            channelChangerItems.add(new ChannelChangerItem(section, isSelected, isPurchaseable, isAuthenticated, isVisible));
        }
        this.channelChangerItems.postValue(channelChangerItems);
    }

    /**
     * Maps the response's resize name to an int for the view. Null, empty or unknown names fall
     * back to 0, the same value as RESIZE_MODE_FIT.
     */
    private void setResizeMode(String resizeMode) {
        if (TextUtils.isEmpty(resizeMode)) {
            resizeModeLiveData.postValue(0);
        } else {
            switch (resizeMode) {
                case "RESIZE_MODE_FIT":
                    resizeModeLiveData.postValue(0);
                    break;
                case "RESIZE_MODE_FIXED_HEIGHT":
                    resizeModeLiveData.postValue(2);
                    break;
                case "RESIZE_MODE_FIXED_WIDTH":
                    resizeModeLiveData.postValue(1);
                    break;
                case "RESIZE_MODE_FILL":
                    resizeModeLiveData.postValue(3);
                    break;
                case "RESIZE_MODE_ZOOM":
                    resizeModeLiveData.postValue(4);
                    break;
                default:
                    resizeModeLiveData.postValue(0);
            }
        }
    }

    /**
     * Switches channel synchronously: it tears down the current session, loads the section's item,
     * starts from 0 and plays it as non-live with the "Channel Changer" source.
     */
    public void playChannel(SectionUiModel section) {
        viewActionLiveData.postValue(ViewAction.PROGRESS_BAR_VISIBLE);
        subscribeToStreams();
        loadPlaybackItem(PlaybackItem.fromSection(section));
        resumePosition = 0;
        playStream("Channel Changer", false);
    }

    protected boolean isTvDevice() {
        return false;
    }

    /**
     * Clears the heartbeat and EPG subscriptions held outside addDisposable when the view model is
     * cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.a();
    }

    /**
     * Commands the view observes through viewActionLiveData. The view decides how to carry out
     * each one.
     */
    public enum ViewAction {
        PROGRESS_BAR_VISIBLE,
        PROGRESS_BAR_GONE,
        SET_CONTROLS_VISIBILITY,
        SET_CHROMECAST_VISIBILITY,
        FINISH,
        FINISH_WITH_TOAST,
        COLLAPSE_AD,
        IMA_AD_PLAYED,
        IMA_AD_ENDED,
        PLAY_FW_ADS,
        AWESOME_AD_LOADED
    }
}
