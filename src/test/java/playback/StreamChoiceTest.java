/*
 * Checks which stream address the app ends up with after the local backend's stream answer for one
 * VOD item is changed through Answers. Each test starts the shared backend and loads settings,
 * then merges JSON into the next answer to a path ending in stream/vod-N. The first two tests read
 * the PlayerStream from the repository, and the Widevine test drives ExoPlayer until a media item
 * arrives. tearDown clears the changes and releases the player.
 */
package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;

import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import backend.Answers;
import backend.Backend;

import core.AppComponent;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Which address the app plays, by what the backend's stream answer holds: a Google DAI asset key
 * (the DAI stream), a tokenization entry (the adaptive stream of a second, signed request), or no
 * plain stream but a Widevine one (played with its licence).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class StreamChoiceTest {

    private AppComponent app;

    @Before
    public void setUp() throws Exception {
        // The addresses in the changed answers name port 8080, so the server must run there;
        // ensureRunning starts it once per JVM or reuses whatever already listens on that port.
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        // Blocks until the first settings emission, so settings are loaded before any stream is
        // requested.
        app.preferencesRepository().fetchSettings().blockingFirst();
    }

    @After
    public void tearDown() {
        // Answers keeps its changes in JVM system properties, so a change that was never used
        // would otherwise reach the next test.
        Answers.clear();
        app.playerController().release();
    }

    private static PlaybackItem item(String id) {
        return PlaybackItem.from(TileItemUiModel.builder().id(id).title(id).tileType(TileType.VOD).build());
    }

    private PlayerStream stream(String id) {
        // blockingFirst waits for the repository's first emission, and the cast expects that
        // emission to be a PlayerStream.
        return (PlayerStream) app.streamRepository().getPlayerStream(item(id), "", false, null, Observable.empty()).blockingFirst();
    }

    @Test
    public void aDaiAssetKeyPlaysTheDaiStream() {
        // Changes only the next answer (times 1); objects merge member by member, so the answer's
        // own members stay beside the asset key.
        Answers.change("stream/vod-2", "{\"response\": {\"ads\": {\"google_dai\": {\"asset_key\": \"abc\"}}}}", 1);

        assertEquals("https://dai.google.com/linear/v2/hls/event/abc/stream", stream("vod-2").getStreamUrl());
    }

    @Test
    public void aTokenizedStreamComesFromTheSignedSecondRequest() {
        Answers.change("stream/vod-2", "{\"response\": {\"tokenization\": "
                + "{\"url\": \"http://127.0.0.1:8080/streams/show/stream/vod-1\", \"uvid\": \"vod-1\"}}}", 1);
        // The backend applies a change only after its route succeeds, so this adaptive address
        // comes back only if the app signed the second request with valid Token and Token-Expiry
        // headers; the tokenization URL's path ends with stream/vod-1, so this change matches it.
        Answers.change("stream/vod-1", "{\"streams\": {\"adaptive\": \"http://127.0.0.1:8080/media/vod-1/manifest.mpd\"}}", 1);

        PlayerStream stream = stream("vod-2");

        assertEquals("http://127.0.0.1:8080/media/vod-1/manifest.mpd", stream.getStreamUrl());
        assertNull(stream.getLicenceUrl());
    }

    @Test
    public void aWidevineStreamPlaysWithItsLicence() throws Exception {
        // The empty stream replaces the plain address, because merge replaces values that are not
        // objects, while drm.widevine is added beside it.
        Answers.change("stream/vod-2", "{\"response\": {\"stream\": \"\", \"drm\": {\"widevine\": {"
                + "\"stream\": \"http://127.0.0.1:8080/media/vod-2/manifest.mpd\", "
                + "\"license_acquisition_url\": \"http://127.0.0.1:8080/licence/vod-2\"}}}}", 1);
        PlayerController controller = app.playerController();
        ExoPlayer player = controller.getPlayer(RuntimeEnvironment.getApplication());
        AtomicReference<MediaItem> ready = new AtomicReference<>();
        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                MediaItem current = player.getCurrentMediaItem();
                if (current != null && current.localConfiguration != null
                        && current.localConfiguration.tag instanceof PlayerStream) {
                    // compareAndSet keeps the first media item tagged with a PlayerStream, and
                    // later timeline changes leave it in place.
                    ready.compareAndSet(null, current);
                }
            }
        });

        controller.playAt(item("vod-2"), 0);
        // Up to 1000 rounds of 20 ms: idling the main looper runs the player's queued tasks, and
        // the sleep lets work on other threads progress.
        for (int i = 0; i < 1000 && ready.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull("the stream never reached the player", ready.get());
        MediaItem.LocalConfiguration media = ready.get().localConfiguration;
        assertEquals("http://127.0.0.1:8080/media/vod-2/manifest.mpd", media.uri.toString());
        assertNotNull("no DRM", media.drmConfiguration);
        assertEquals(C.WIDEVINE_UUID, media.drmConfiguration.scheme);
        assertEquals("http://127.0.0.1:8080/licence/vod-2", media.drmConfiguration.licenseUri.toString());
    }
}
