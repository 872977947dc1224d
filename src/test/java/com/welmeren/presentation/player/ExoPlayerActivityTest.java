package com.welmeren.presentation.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.myvideos.MyVideosScreens;
import com.welmeren.presentation.sections.NewSectionFragment;
import com.welmeren.presentation.sections.SectionsScreens;
import com.welmeren.presentation.startup.AppLauncher;

import app.prefs.AppPreferences;

import backend.Backend;

import core.AppComponent;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import resources.ViewIds;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The player screen as the app opens it (ExoPlayerActivity.createIntent, startForContentId): the
 * item's stream is fetched from the backend and played (an on-demand one under Pause, Rewind and
 * Forward, without "LIVE"), the kept audio and subtitle languages are preferred, a film's or an
 * episode's subtitle languages are listed under the audio and subtitles button and the chosen one plays, a
 * heartbeat session is opened and kept at its interval (also for a film a signed-in user plays from
 * the launcher, through home and the film's details), an item watched past 95 % starts at 0, a
 * live channel gets the now-next channel
 * changer, an inline player toggles full screen, and a stream the backend refuses ends in a dialog
 * with the backend's error.
 * <p>
 * Each test waits until its stream is in before the screen goes: the player's release waits for
 * its playback thread, which waits for the main looper while a stream is being fetched, and under
 * Robolectric the release's time-out never runs out (the clock stands still).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class ExoPlayerActivityTest {

    private AppComponent app;
    private ActivityController<ExoPlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        app.preferencesRepository().fetchSettings().blockingFirst();
        // Signed in: the heartbeat runs on the session of a signed-in user.
        MMAuthLoginResponse tokens = app.authRepository().authApi.login("ada@example.com", "secret123", "android").blockingFirst();
        AppPreferences preferences = app.appPreferences();
        preferences.setMmAuthToken(tokens.getAccessToken());
        preferences.setMmAuthRefreshToken(tokens.getRefreshToken());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppLauncher.closeAll();
    }

    private BaseExoPlayerFragment open(String id, TileType type) {
        PlaybackItem item = PlaybackItem.from(TileItemUiModel.builder().id(id).title(id).tileType(type).build());
        return open(ExoPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), item, "test"));
    }

    private BaseExoPlayerFragment open(Intent intent) {
        controller = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup();
        return (BaseExoPlayerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragments_container);
    }

    /** Runs the main looper until the condition holds or 20 s have passed. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        return await(condition, 1000);
    }

    private static boolean await(BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static PlayerStream currentStream(ExoPlayer player) {
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        Object tag = item != null && item.localConfiguration != null ? item.localConfiguration.tag : null;
        return tag instanceof PlayerStream ? (PlayerStream) tag : null;
    }

    /** The heartbeat sessions the backend opened for the content, oldest first. */
    private static List<JsonObject> heartbeatsOf(String contentId) {
        List<JsonObject> sessions = new ArrayList<>();
        for (JsonObject beat : Backend.heartbeats()) {
            if (contentId.equals(beat.get("content_id").getAsString())) {
                sessions.add(beat);
            }
        }
        return sessions;
    }

    /** The positions sent on the last heartbeat session of the content (the opening one first). */
    private static int beatsOf(String contentId) {
        List<JsonObject> sessions = heartbeatsOf(contentId);
        return sessions.isEmpty() ? 0 : sessions.get(sessions.size() - 1).getAsJsonArray("positions").size();
    }

    @Test
    public void aVodItemPlaysItsStreamWithPauseRewindAndForward() throws Exception {
        BaseExoPlayerFragment fragment = open("vod-3", TileType.VOD);

        assertTrue("the stream never reached the player", await(() -> currentStream(fragment.getPlayer()) != null));
        assertEquals("http://127.0.0.1:8080/media/vod-3/manifest.mpd", currentStream(fragment.getPlayer()).getStreamUrl());
        assertTrue(fragment.getPlayer().getPlayWhenReady());
        // Its controls: Pause with Rewind and Forward beside it, on screen, and no "LIVE".
        View controls = fragment.requireView().findViewById(R.id.player_controls_root);
        View pause = controls.findViewById(androidx.media3.ui.R.id.exo_pause);
        View rewind = controls.findViewById(androidx.media3.ui.R.id.exo_rew);
        View forward = controls.findViewById(androidx.media3.ui.R.id.exo_ffwd);
        assertTrue("Pause, Rewind or Forward off the screen", rewind.getLeft() >= 0 && rewind.getRight() <= pause.getLeft() && pause.getRight() <= forward.getLeft()
                && forward.getRight() <= controls.getWidth() && pause.getBottom() <= controls.getHeight());
        assertEquals(View.GONE, controls.findViewById(R.id.controlsLiveLabel).getVisibility());
    }

    @Test
    public void anItemStartedByItsContentIdPlaysItsStream() throws Exception {
        AppCompatActivity series = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExoPlayerActivity.startForContentId(series, series.getSupportFragmentManager(), "ep-1-2", "test", false);
        BaseExoPlayerFragment fragment = open(shadowOf(series).getNextStartedActivity());

        assertTrue("the stream never reached the player", await(() -> currentStream(fragment.getPlayer()) != null));
        assertEquals("http://127.0.0.1:8080/media/ep-1-2/manifest.mpd", currentStream(fragment.getPlayer()).getStreamUrl());
        assertEquals("ep-1-2", currentStream(fragment.getPlayer()).getPlaybackItem().getId());
        View captions = fragment.requireView().findViewById(R.id.captions_btn);
        assertTrue("no audio and subtitles button", await(() -> captions.getVisibility() == View.VISIBLE && captions.hasOnClickListeners()));
    }

    @Test
    public void aFilmsSubtitleChosenInTheAudioAndSubtitlesDialogIsPlayed() throws Exception {
        BaseExoPlayerFragment fragment = open("vod-3", TileType.VOD);
        assertTrue(await(() -> currentStream(fragment.getPlayer()) != null));
        View captions = fragment.requireView().findViewById(R.id.captions_btn);
        assertTrue("no audio and subtitles button", await(() -> captions.getVisibility() == View.VISIBLE && captions.hasOnClickListeners()));
        captions.performClick();

        View subtitles = ShadowDialog.getLatestDialog().findViewById(ViewIds.audioTracks);
        assertEquals("Subtitles", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.audioTitle)).getText().toString());
        ArrayList<View> english = new ArrayList<>();
        ArrayList<View> french = new ArrayList<>();
        subtitles.findViewsWithText(english, "English", View.FIND_VIEWS_WITH_TEXT);
        subtitles.findViewsWithText(french, "French", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, english.size());
        french.get(0).performClick();
        assertTrue("French is not played", await(() -> fragment.getPlayer().getCurrentTracks().getGroups().stream().anyMatch(group ->
                group.getType() == C.TRACK_TYPE_TEXT && group.isSelected() && "fr".equals(group.getTrackFormat(0).language))));
    }

    @Test
    public void theKeptAudioAndSubtitleLanguagesArePreferred() throws Exception {
        app.appPreferences().setPreferredAudioTrackLanguage("fr");
        app.appPreferences().setPreferredSubtitleTrackLanguage("pt");
        BaseExoPlayerFragment fragment = open("vod-2", TileType.VOD);

        TrackSelectionParameters parameters = fragment.getPlayer().getTrackSelectionParameters();
        assertEquals(Collections.singletonList("fr"), parameters.preferredAudioLanguages);
        assertEquals(Collections.singletonList("pt"), parameters.preferredTextLanguages);
        assertTrue(await(() -> currentStream(fragment.getPlayer()) != null));
    }

    @Test
    public void theHeartbeatOpensASessionAndSendsThePositionEachInterval() throws Exception {
        // The heartbeat interval (60 s in the backend's settings) runs on this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            int sessions = heartbeatsOf("vod-3").size();
            BaseExoPlayerFragment fragment = open("vod-3", TileType.VOD);
            assertTrue(await(() -> currentStream(fragment.getPlayer()) != null));
            assertTrue("no heartbeat session", await(() -> heartbeatsOf("vod-3").size() == sessions + 1));
            assertEquals(1, beatsOf("vod-3"));
            // The interval starts once the app has the session's answer.
            await(() -> false, 15);

            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            await(() -> false, 15);
            assertEquals("a beat before the interval", 1, beatsOf("vod-3"));

            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertTrue("no beat at the interval", await(() -> beatsOf("vod-3") == 2));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void aFilmWatchedPastNinetyFivePercentStartsAgainAtTheBeginning() throws Exception {
        ShowUiModel film = ShowUiModel.builder().id("vod-3").title("Desert Song").tileType(TileType.VOD).duration(4800).build();
        BaseExoPlayerFragment fragment = open(ExoPlayerActivity.createIntent(RuntimeEnvironment.getApplication(), PlaybackItem.fromShow(film, 4600L, ""), "test"));
        assertTrue(await(() -> currentStream(fragment.getPlayer()) != null));
        assertEquals(0, fragment.getPlayer().getCurrentPosition() / 1000);
    }

    @Test
    public void aFilmTheSignedInUserPlaysFromTheLauncherIsRecordedByTheHeartbeat() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        // ada's rental she has started, so Play plays at once (playing her unstarted one would start it).
        int sessions = heartbeatsOf("vod-3").size();
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        FragmentActivity main = (FragmentActivity) AppLauncher.start(AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS)).get();
        assertTrue(AppLauncher.awaitCondition(() -> main.getSupportFragmentManager().findFragmentByTag("home") != null, AppLauncher.TIMEOUT_MS));
        for (TileItemUiModel film : SectionsScreens.homeSection("films").getItems()) {
            if (film.getId().equals("vod-3")) {
                ((NewSectionFragment) main.getSupportFragmentManager().findFragmentByTag("home")).onTileClick(film);
            }
        }
        Intent details = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        while (!NewShowActivity.class.getName().equals(details.getComponent().getClassName())) {
            details = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS); // screens the start opened before
        }
        FragmentActivity show = (FragmentActivity) AppLauncher.start(details).get();
        TextView title = show.findViewById(R.id.series_title_tv);
        assertTrue(AppLauncher.awaitCondition(() -> title.getText().length() > 0, AppLauncher.TIMEOUT_MS));
        show.findViewById(R.id.btn_play).performClick();

        // The film plays in the details screen's inline player.
        assertTrue("no heartbeat session", await(() -> heartbeatsOf("vod-3").size() == sessions + 1));
        assertEquals("1", heartbeatsOf("vod-3").get(sessions).get("user_id").getAsString());
        BaseExoPlayerFragment inline = (BaseExoPlayerFragment) show.getSupportFragmentManager().findFragmentById(R.id.inline_player_container);
        assertTrue(await(() -> currentStream(inline.getPlayer()) != null));
    }

    @Test
    public void aLiveChannelPlaysAndTheChannelChangerChangesChannel() throws Exception {
        BaseExoPlayerFragment fragment = open("live-1", TileType.LIVE);

        assertTrue("the stream never reached the player", await(() -> currentStream(fragment.getPlayer()) != null));
        assertEquals("live-1", currentStream(fragment.getPlayer()).getPlaybackItem().getId());
        RecyclerView channels = fragment.requireView().findViewById(R.id.channelChangerRecycler);
        assertTrue("the now-next channels never came",
                await(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > 0));

        ChannelChangerAdapter.ChannelViewHolder row = rowAt(channels, 1);
        assertEquals("a channel not played is marked", Color.WHITE, row.programmeName.getCurrentTextColor());
        row.itemView.performClick();

        // The other channel plays its own stream.
        assertTrue("the channel did not change", await(() -> {
            PlayerStream stream = currentStream(fragment.getPlayer());
            return stream != null && "ch-2".equals(stream.getPlaybackItem().getId());
        }));
        assertEquals("http://127.0.0.1:8080/media/live-2/manifest.mpd", currentStream(fragment.getPlayer()).getStreamUrl());
        // The now-next list is loaded again for the new channel, which it marks as playing.
        assertTrue("the now-next list does not mark the new channel",
                await(() -> rowAt(channels, 1).programmeName.getCurrentTextColor() == Color.BLACK));
    }

    /** A row of the channel changer, laid out on a phone-sized screen. */
    private static ChannelChangerAdapter.ChannelViewHolder rowAt(RecyclerView channels, int position) {
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 1080, 1920);
        return (ChannelChangerAdapter.ChannelViewHolder) channels.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void anInlinePlayerGoesFullScreenAndBackLeavesFullScreen() throws Exception {
        BaseExoPlayerFragment full = open("vod-3", TileType.VOD);
        // The player's release waits for its playback thread, which waits for the main looper
        // while a stream is being fetched: the screens are swapped once the stream is in.
        assertTrue(await(() -> currentStream(full.getPlayer()) != null));
        ExoPlayerActivity activity = controller.get();
        PlaybackItem item = PlaybackItem.from(TileItemUiModel.builder().id("vod-2").title("vod-2").tileType(TileType.VOD).build());
        BaseExoPlayerFragment inline = ExoPlayerFragment.createInlineVodInstance(item, "test", true);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragments_container, inline).commitNow();
        assertTrue("the inline player plays nothing", await(() -> currentStream(inline.getPlayer()) != null));
        assertEquals("vod-2", currentStream(inline.getPlayer()).getPlaybackItem().getId());
        assertFalse(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());

        inline.requireView().findViewById(R.id.fullscreenButton).performClick();
        assertTrue("not full screen", activity.getOnBackPressedDispatcher().hasEnabledCallbacks());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse("still full screen", activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusedStreamShowsTheBackendsError() throws Exception {
        open("no-such-id", TileType.VOD);

        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        String message = String.valueOf(shadowOf(dialog).getMessage());
        assertTrue(message, message.contains("404"));
    }
}
