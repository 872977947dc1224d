/*
 * Drives one playback session of a player screen. onCreate reads the item, download id, origin,
 * layout flags and play-next queue from the arguments. onStart takes the player from the
 * controller, attaches the listener and view, applies the saved track languages and starts the
 * item; onDestroyView detaches the player and releases it. The listener routes player events back
 * here: a newly tagged stream rebinds the controls, starts the heartbeat and, for live items,
 * guide polling; track changes report renderer indexes; the end runs play-next; errors show a
 * dialog. Subclasses supply the view model, controls, analytics and overlay rendering through the
 * abstract hooks.
 */
package com.welmeren.common.presentation.player;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.welmeren.common.data.models.api.PlayNextResponse;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.models.ExternalProductOverlayData;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import com.welmeren.common.analytics.AnalyticsManager;
import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;
import app.rentals2.AnalyticsSource;
import content.ContentType;
import images.ImageLoader;
import playback.PlayerController;
import timber.log.Timber;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Base of the player screens: reads the item from the arguments, puts the shared player into the
 * view, starts the item through the player controller and reacts to the player: stream ready
 * (heartbeat, now-next, cast), tracks, errors, and play-next at the end.
 */
public abstract class BaseExoPlayerFragment extends Fragment {

    /**
     * Set by the subclass; while it is null, onStart creates no player.
     */
    protected PlayerController playerController;
    protected AnalyticsManager analyticsManager;
    protected AccountDataSource accountDataSource;
    protected FeatureFlags playerFeatureFlags;
    protected ResourceProvider playerResourceProvider;
    protected AnalyticsSource analyticsSource;
    protected AppPreferences appPreferences;
    protected app.rentals2.SeriesRepository seriesRepository;
    protected app.rentals2.PreferencesRepository preferencesRepository;

    protected boolean inline;
    protected boolean vertical;
    protected PlaybackItem playbackItem;
    protected String downloadId;
    protected String origin;
    /**
     * Items offered when playback ends, with index 0 next. It is replaced by the arguments, by a
     * stream's play-next answer and by the scheduler.
     */
    protected ArrayList<PlaybackItem> playNextItems = new ArrayList<>();

    protected View rootView;
    protected View playerViewLayout;
    protected View playPauseButton;
    protected CastSession castSession;
    /**
     * An inner class, so its delayed posts reach this fragment's player and queue.
     */
    protected final PlaybackScheduler scheduler = new PlaybackScheduler();

    /**
     * Non-null only between onStart and onDestroyView; the listener is removed before this is
     * cleared.
     */
    private ExoPlayer player;
    /**
     * The stream last seen on the current media item's tag. playItem clears it so that the next
     * tagged item counts as new.
     */
    private PlayerStream currentStream;

    /**
     * Timeline changes and item transitions both call checkStreamReady, which acts only once per
     * stream object.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            checkStreamReady();
        }

        @Override
        public void onTimelineChanged(androidx.media3.common.Timeline timeline, int reason) {
            checkStreamReady();
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            onTracksAvailable();
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_ENDED) {
                onPlaybackEnded();
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            showPlaybackError(error);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments act as an empty bundle, so each extra below reads as null or as its
        // default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        playbackItem = args.getParcelable("EXTRA_VOD");
        downloadId = args.getString("EXTRA_DOWNLOAD");
        // The download id is used only when no item was passed; a passed item wins.
        if (playbackItem == null && downloadId != null) {
            // A downloaded item is played by its content id (from the download cache when stored).
            playbackItem = PlaybackItem.from(TileItemUiModel.builder().id(downloadId).tileType(TileType.VOD).build());
        }
        origin = args.getString("analyticsOrigin", "");
        inline = args.getBoolean("is_inline_player", false);
        vertical = args.getBoolean("is_vertical_player", false);
        // Without this extra, the queue stays the empty list set at declaration.
        ArrayList<PlaybackItem> next = args.getParcelableArrayList("EXTRA_PLAY_NEXT");
        if (next != null) {
            playNextItems = next;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        playerViewLayout = view.findViewById(R.id.player_view);
        playPauseButton = view.findViewById(androidx.media3.ui.R.id.exo_pause);
        castSession = currentCastSession();
    }

    /**
     * The subclass has injected its view model by now (in onViewCreated), so playback starts here.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The null check stops a second onStart, while the view still exists, from taking a second
        // player.
        if (player == null && playerController != null) {
            player = playerController.getPlayer(requireContext(), this);
            player.addListener(playerListener);
            ((SsPlayerView) playerViewLayout).setPlayer(player);
            // Applied before playItem, so the first tracks picked already follow the saved
            // languages.
            applyPreferredTracks();
            if (playbackItem != null) {
                // For example, resumePosition 600 with resumePercentage 0.5 starts at 600000 ms; a
                // percentage of 0.97, or resumePlayback false, starts at 0.
                setupAnalytics(origin, playbackItem);
                // The item keeps its resume position in seconds; one watched past 95 % starts again at 0.
                playItem(playbackItem, playbackItem.resumePlayback && playbackItem.getResumePercentage() <= 0.95
                        ? TimeUnit.SECONDS.toMillis(playbackItem.getResumePosition()) : 0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in reverse of onStart: the listener comes off, the view is unbound, the
        // heartbeat stops, and then the controller takes the player back. Clearing player lets the
        // next onStart take a fresh one.
        if (player != null) {
            player.removeListener(playerListener);
            ((SsPlayerView) playerViewLayout).setPlayer(null);
            if (getPlayerViewModel() != null) {
                getPlayerViewModel().stopHeartBeat();
            }
            playerController.release(this);
            player = null;
        }
        super.onDestroyView();
    }

    /**
     * Starts an item in this player: the controls are bound first, then the controller loads it.
     */
    protected void playItem(PlaybackItem item, long positionMs) {
        // Clearing currentStream makes checkStreamReady treat the next tagged media item as a new
        // stream.
        playbackItem = item;
        currentStream = null;
        startPlayback(item, player);
        // With a view model, the item and the origin go through playFromPosition; without one, the
        // controller plays the item directly.
        if (getPlayerViewModel() != null) {
            getPlayerViewModel().playFromPosition(item, positionMs, origin);
        } else {
            playerController.playAt(item, positionMs);
        }
    }

    private void checkStreamReady() {
        // The stream travels as the media item's tag; items without a local configuration, or with
        // a tag of another type, are ignored.
        MediaItem mediaItem = player.getCurrentMediaItem();
        Object tag = mediaItem != null && mediaItem.localConfiguration != null ? mediaItem.localConfiguration.tag : null;
        // The identity check makes this run once per stream, even though several listener
        // callbacks fire for it.
        if (tag instanceof PlayerStream && tag != currentStream) {
            currentStream = (PlayerStream) tag;
            // The server's play-next answer (asked for when the settings enable it) is what follows.
            PlayNextResponse next = currentStream.getPlayNext();
            // When present, the answer replaces the whole queue with a single item built from its
            // id, title, type and show id.
            if (next != null) {
                playNextItems = new ArrayList<>(Collections.singletonList(PlaybackItem.from(TileItemUiModel.builder()
                        .id(next.getId()).title(next.getTitle()).tileType(TileType.fromValue(next.getType())).seriesId(next.getShowId()).build())));
            }
            // A channel picked in the channel changer arrives here first: the controls follow it.
            PlaybackItem streamItem = currentStream.getPlaybackItem();
            if (streamItem != null && streamItem != playbackItem) {
                playbackItem = streamItem;
                startPlayback(streamItem, player);
            }
            PlayerViewModelBase viewModel = getPlayerViewModel();
            if (viewModel != null) {
                viewModel.startHeartBeat(currentStream, player);
                // When the stream carries no item, isLive gets null and guide polling does not
                // start.
                if (isLive(currentStream.getPlaybackItem())) {
                    viewModel.startEpgPolling(currentStream);
                }
            }
            // The subclass hook runs last, after the heartbeat and polling have started.
            onStreamReady(currentStream, player);
        }
    }

    protected boolean isLive(PlaybackItem item) {
        return item != null && (item.getType() == ContentType.LIVE || item.getType() == ContentType.PROGRAMME
                || item.getType() == ContentType.LIVE_EVENT);
    }

    /**
     * The first list holds the audio renderer, the second the text renderer; -1 where the player
     * has none or the current item has no such tracks.
     */
    private void onTracksAvailable() {
        int audioRenderer = -1;
        int textRenderer = -1;
        // Only the first renderer of each type is kept; for example, renderer types video, audio,
        // text, audio give 1 for audio and 2 for text.
        for (int i = 0; i < player.getRendererCount(); i++) {
            if (player.getRendererType(i) == C.TRACK_TYPE_AUDIO && audioRenderer == -1) {
                audioRenderer = i;
            }
            if (player.getRendererType(i) == C.TRACK_TYPE_TEXT && textRenderer == -1) {
                textRenderer = i;
            }
        }
        Tracks tracks = player.getCurrentTracks();
        // An index is passed only if the current item has tracks of that type; otherwise -1 is
        // passed even when such a renderer exists.
        showTrackSelection(tracks.containsType(C.TRACK_TYPE_AUDIO) ? audioRenderer : -1,
                tracks.containsType(C.TRACK_TYPE_TEXT) ? textRenderer : -1);
    }

    /**
     * Audio and subtitle languages picked in the track dialog are kept and preferred by the next
     * playback. "NONE" turns subtitles off.
     */
    private void applyPreferredTracks() {
        PlayerViewModelBase viewModel = getPlayerViewModel();
        // Without a view model or its preferences, the player keeps its current selection
        // parameters.
        if (viewModel == null || viewModel.appPreferences == null) {
            return;
        }
        AppPreferences prefs = viewModel.appPreferences;
        String audio = prefs.getPreferredAudioTrackLanguage();
        String text = prefs.getPreferredSubtitleTrackLanguage();
        // For example, audio "en" with text "NONE" prefers English audio, clears the text language
        // and disables text tracks; a null text keeps text enabled with no preferred language.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setPreferredAudioLanguage("NONE".equals(audio) ? null : audio)
                .setPreferredTextLanguage("NONE".equals(text) ? null : text)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, "NONE".equals(text))
                .build());
    }

    /**
     * With items queued for play-next, a countdown offers the next one; when nobody answers it the
     * next item still starts, and the viewer is asked whether they are still watching.
     */
    private void onPlaybackEnded() {
        // The heartbeat stops in both branches, so it does not keep reporting after the end.
        if (getPlayerViewModel() != null) {
            getPlayerViewModel().stopHeartBeat();
        }
        // With an empty queue, an inline player stays on screen, while a full-screen one closes
        // its activity.
        if (playNextItems.isEmpty() || getContext() == null) {
            if (!inline && getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        PlaybackItem next = playNextItems.get(0);
        // The item stays in the queue while the dialog is up; playNext removes it only if it is
        // still at the head.
        new CountdownDialog(requireContext(), playerResourceProvider, next, new CountdownDialog.CountdownListener() {
            @Override
            public void onDismiss() {
                playNext(next);
            }

            @Override
            public void onTimeout() {
                askStillWatching(next);
            }
        }).show();
    }

    private void playNext(PlaybackItem next) {
        // The guard drops a late callback: if the view is gone, or the queue was replaced while
        // the dialog was up (by a new stream's answer or by the scheduler), nothing plays.
        if (player == null || playNextItems.isEmpty() || playNextItems.get(0) != next) {
            return;
        }
        playNextItems.remove(0);
        // Starts from 0 rather than from any resume position the item carries.
        playItem(next, 0);
    }

    private void askStillWatching(PlaybackItem item) {
        if (getContext() == null) {
            return;
        }
        new TimeoutDialog(requireContext(), playerResourceProvider, item, new TimeoutDialog.TimeoutCallback() {
            @Override
            public void onTimeout() {
                // Only the timeout stops playback and closes the screen; dismissing the dialog
                // leaves the player as it was.
                if (player != null) {
                    player.stop();
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onDismissed() {
            }
        }).show();
    }

    /**
     * The error's own message is shown (for a stream error, the server's message); OK leaves the
     * player.
     */
    private void showPlaybackError(PlaybackException error) {
        Timber.e(error, "Playback failed");
        if (getContext() == null) {
            return;
        }
        // Walks down to the innermost cause and shows its message; when that has none, the
        // PlaybackException's own message is used.
        Throwable cause = error;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        String message = cause.getMessage() != null ? cause.getMessage() : error.getMessage();
        // OK goes through onBackPressed, so a subclass that overrides it decides what happens
        // after an error.
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onBackPressed())
                .show();
    }

    private CastSession currentCastSession() {
        // Any RuntimeException from the Cast framework counts as no session, so castSession may be
        // null.
        try {
            return CastContext.getSharedInstance(requireContext()).getSessionManager().getCurrentCastSession();
        } catch (RuntimeException e) {
            return null;
        }
    }

    protected void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    protected void loadExternalProductOverlay(ExternalProductOverlayData data) {
        if (data == null) {
            return;
        }
        // An inline player draws the overlay in its non-fullscreen form. The render hooks run in
        // this order, and showProductContainer comes last, once the content is in place.
        boolean fullscreen = !inline;
        renderSkn(data, fullscreen);
        renderPrice(data);
        renderPartPayment(data);
        renderProductImages(data, fullscreen);
        showProductContainer();
    }

    protected void loadImage(int viewId, String url) {
        android.widget.ImageView imageView = rootView.findViewById(viewId);
        // A missing view or a null url leaves the image as it is.
        if (imageView != null && url != null) {
            ImageLoader.with(imageView).load(url).into(imageView);
        }
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    protected abstract void startPlayback(PlaybackItem playbackItem, Player playerHolder);

    protected abstract void loadOverlayAd(String overlayAdUrl);

    protected abstract void onStreamReady(PlayerStream stream, Player playerHolder);

    protected abstract void setupAnalytics(String analyticsOrigin, PlaybackItem startingPlaybackItem);

    /**
     * Called on every tracks change, not once per item.
     */
    protected abstract void showTrackSelection(int videoRenderer, int audioRenderer);

    protected abstract boolean isPaused();

    protected abstract PlayerViewModelBase getPlayerViewModel();

    protected abstract boolean isTvPlayer();

    protected abstract void renderSkn(ExternalProductOverlayData data, boolean isFullscreen);

    protected abstract void renderPrice(ExternalProductOverlayData data);

    protected abstract void renderPartPayment(ExternalProductOverlayData data);

    protected abstract void renderProductImages(ExternalProductOverlayData data, boolean isFullscreen);

    protected abstract void showProductContainer();

    /**
     * Plays another item in this player after a delay, e.g. a new episode in the inline player.
     */
    public class PlaybackScheduler {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void schedule(Object item, long delayMs) {
            handler.postDelayed(() -> {
                // Checked when the delay ends, so an item whose delay ends after onDestroyView is
                // dropped; objects that are not PlaybackItems are ignored.
                if (player != null && item instanceof PlaybackItem) {
                    // The new item comes with its own play-next list, not the one the last item left.
                    playNextItems = ((PlaybackItem) item).getPlayNextItems();
                    playItem((PlaybackItem) item, 0);
                }
            }, delayMs);
        }
    }
}
