package com.welmeren.presentation.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.base.LiveEventPayload;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Instant;

import backend.Answers;
import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The live event screen, opened as the live events list opens it, loads the event from the
 * backend and shows it by its status: a countdown before it starts, the replay once it has ended,
 * the reason when it was cancelled. A live event, opened by its link from the launcher, and a
 * replay play their streams.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveEventActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.ensureRunning(8080);
    }

    @After
    public void closeScreens() {
        Answers.clear();
        AppLauncher.closeAll();
    }

    private static LiveEventActivity open(String id) throws InterruptedException {
        // Only the id is set and the other eight fields are null, so the title and status the
        // tests assert must come from the backend load.
        LiveEventPayload payload = new LiveEventPayload(id, null, null, null, null, null, null, null, null);
        Intent intent = LiveEventActivity.createIntent(RuntimeEnvironment.getApplication(), payload);
        ActivityController<LiveEventActivity> controller =
                Robolectric.buildActivity(LiveEventActivity.class, intent).setup();
        LiveEventActivity activity = controller.get();
        View progress = activity.findViewById(R.id.live_event_progress);
        // Waits for up to 50 rounds of 100 ms, about five seconds, and does not fail on timeout. A
        // screen still loading is caught by the calling test's assertions.
        for (int i = 0; i < 50 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            // Sleeping and then idling lets the background load finish and its main-thread
            // callback run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Plays what the screen's button plays; the stream address the player got. */
    private static String play(LiveEventActivity activity) throws Exception {
        activity.findViewById(R.id.live_event_play).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        ExoPlayerActivity screen = (ExoPlayerActivity) AppLauncher.start(player).get();
        // A one-element array, because the lambda can capture only effectively final locals but
        // still has to hand the player back out.
        ExoPlayer[] exo = new ExoPlayer[1];
        // Each poll looks the player up again in the fragment container and waits until a
        // PlayerStream tag is present, since the player and its media item appear at different
        // times.
        AppLauncher.awaitCondition(() -> (exo[0] = ((BaseExoPlayerFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragments_container)).getPlayer()) != null && stream(exo[0]) != null, AppLauncher.TIMEOUT_MS);
        // Gives null when the wait ran out with no stream, and the caller's assertEquals then
        // fails.
        return stream(exo[0]) == null ? null : stream(exo[0]).getStreamUrl();
    }

    private static PlayerStream stream(ExoPlayer player) {
        MediaItem item = player == null ? null : player.getCurrentMediaItem();
        // localConfiguration is null for a media item built without a URI, and any tag that is not
        // a PlayerStream is treated as absent.
        Object tag = item != null && item.localConfiguration != null ? item.localConfiguration.tag : null;
        return tag instanceof PlayerStream ? (PlayerStream) tag : null;
    }

    private static String text(LiveEventActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anUpcomingEventCountsDown() throws InterruptedException {
        LiveEventActivity activity = open("event-1");

        assertEquals("Afro Music Awards", text(activity, R.id.live_event_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_event_countdown).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.live_event_play).getVisibility());
    }

    @Test
    public void anEndedEventOffersItsReplay() throws InterruptedException {
        LiveEventActivity activity = open("event-2");

        assertEquals(activity.getString(R.string.event_ended), text(activity, R.id.live_event_status));
        Button play = activity.findViewById(R.id.live_event_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(activity.getString(R.string.watch_replay), play.getText().toString());
    }

    @Test
    public void aLiveEventAndAReplayOpenedByTheirLinksPlay() throws Exception {
        Instant now = Instant.now();
        // The tile still says upcoming, but it started 600 seconds ago and ends in 3600 seconds.
        // The screen must therefore work out "live now" from the times rather than from the server
        // state, as LiveEventStatusTest checks for atTime.
        Answers.change("live-events", "{\"response\": {\"sections\": [{\"tiles\": [{\"id\": \"event-1\", \"status\": {\"state\": \"upcoming\"}, \"start_time\": \"" + now.minusSeconds(600) + "\", \"end_time\": \"" + now.plusSeconds(3600) + "\"}]}]}}", 1);
        LiveEventActivity live = fromLink("event-1");
        assertEquals(live.getString(R.string.event_live_now), text(live, R.id.live_event_status));
        // The live event plays the live-1 manifest served by the local backend.
        assertEquals("http://127.0.0.1:8080/media/live-1/manifest.mpd", play(live));

        // event-2 is the ended event whose button offers the replay, and the replay plays the
        // vod-1 manifest.
        assertEquals("http://127.0.0.1:8080/media/vod-1/manifest.mpd", play(fromLink("event-2")));
    }

    /** The live event screen the app opens for app://event/{id}, started from the launcher, once it offers to play. */
    private static LiveEventActivity fromLink(String id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLauncher.allowNotifications();
        // With checkActivities on, Robolectric throws when startActivity has no declared activity
        // that matches, so a wrong target fails here instead of being recorded silently.
        shadowOf(app).checkActivities(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).setData(Uri.parse("app://event/" + id));
        // The launcher class is looked up by name from the resolved launch intent, so the test
        // follows whatever activity the manifest declares.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup();
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        // Each pass starts the screen that was just requested and waits up to TIMEOUT_MS for the
        // next one, until the live event screen is the target.
        while (!LiveEventActivity.class.getName().equals(next.getComponent().getClassName())) {
            AppLauncher.start(next); // the main screen, which opens the link
            next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        }
        LiveEventActivity event = (LiveEventActivity) AppLauncher.start(next).get();
        // Returns only once the play button is visible, so play can click it straight away.
        AppLauncher.awaitCondition(() -> event.findViewById(R.id.live_event_play).getVisibility() == View.VISIBLE, AppLauncher.TIMEOUT_MS);
        return event;
    }

    @Test
    public void aCancelledEventSaysWhy() throws InterruptedException {
        // The backend answers event-3 as cancelled, and the screen shows the reason text in place
        // of the status.
        LiveEventActivity activity = open("event-3");

        assertEquals("Cancelled", text(activity, R.id.live_event_status));
        assertEquals(View.GONE, activity.findViewById(R.id.live_event_play).getVisibility());
    }
}
