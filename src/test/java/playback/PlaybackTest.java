/*
 * setUp starts the local backend, waits for the settings, then takes the player controller from
 * the app component. Each test asks the controller for its ExoPlayer, registers a listener that
 * stores the first interesting event in an AtomicReference, calls playAt, and pumps the main
 * looper through await until that reference is set. tearDown releases the controller after each
 * test.
 */
package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import backend.Backend;

import core.AppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's one player (the component's PlayerController) fetches the stream of an item from the
 * backend when it prepares it and plays the address the backend signed for; a failed stream
 * request reaches the player as its error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class PlaybackTest {

    private AppComponent app;
    private PlayerController controller;

    @Before
    public void setUp() throws Exception {
        // The backend listens on port 8080, the host and port the expected stream address carries.
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        // blockingFirst holds the test thread until the settings arrive, so they are loaded before
        // the controller is fetched or used.
        app.preferencesRepository().fetchSettings().blockingFirst();
        controller = app.playerController();
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed.
        controller.release();
    }

    private static PlaybackItem item(String id, TileType type) {
        // The id is what ends up in the stream request: vod-1 leads to /media/vod-1/manifest.mpd
        // below.
        return PlaybackItem.from(TileItemUiModel.builder().id(id).title(id).tileType(type).build());
    }

    /** Runs the main looper until the value is set or 20 s have passed. */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        // At most 1000 rounds of idling plus a 20 ms sleep, 1000 × 20 ms = 20 s; the sleep lets
        // work off the main thread progress between rounds. On timeout it returns null, which the
        // callers' assertNotNull turns into a failure with its message.
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ref.get();
    }

    @Test
    public void aVodItemPlaysTheStreamTheBackendSignedForIt() throws Exception {
        ExoPlayer player = controller.getPlayer(RuntimeEnvironment.getApplication());
        AtomicReference<PlayerStream> ready = new AtomicReference<>();
        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                MediaItem current = player.getCurrentMediaItem();
                // Timeline changes also fire for items with no stream yet; only a media item
                // tagged with a PlayerStream counts.
                if (current != null && current.localConfiguration != null
                        && current.localConfiguration.tag instanceof PlayerStream) {
                    // compareAndSet keeps the first stream seen, so later timeline events cannot
                    // replace it.
                    ready.compareAndSet(null, (PlayerStream) current.localConfiguration.tag);
                }
            }
        });

        // Starts the item at position 0; the stream is fetched only as the controller prepares it.
        controller.playAt(item("vod-1", TileType.VOD), 0);

        PlayerStream stream = await(ready);
        assertNotNull("the stream never reached the player", stream);
        assertEquals("http://127.0.0.1:8080/media/vod-1/manifest.mpd", stream.getStreamUrl());
        // The player was handed exactly the address the backend signed.
        assertEquals(Uri.parse(stream.getStreamUrl()), player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals("vod-1", controller.getCurrentItem().getId());
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void aStreamTheBackendRefusesBecomesThePlayersError() throws Exception {
        ExoPlayer player = controller.getPlayer(RuntimeEnvironment.getApplication());
        AtomicReference<PlaybackException> error = new AtomicReference<>();
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerError(EventTime eventTime, PlaybackException e) {
                error.set(e);
            }
        });

        // An id the backend does not know, so the stream request is expected to fail with 404.
        controller.playAt(item("no-such-id", TileType.VOD), 0);

        assertNotNull("no player error", await(error));
        Throwable cause = error.get();
        // The player wraps the failure, so the chain is walked down to its root cause.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        // String.valueOf keeps a null message from throwing and shows the message as the
        // assertion's text.
        assertTrue(String.valueOf(cause.getMessage()), String.valueOf(cause.getMessage()).contains("404"));
    }
}
