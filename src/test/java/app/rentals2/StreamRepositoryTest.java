/*
 * Requests player streams from the stream repository against the local backend on port 8080. setUp
 * fetches and stores the settings before each test. Playback items are built from minimal VOD
 * tiles whose id and title are the same string. A known id must yield a PlayerStream whose
 * manifest URL and playback item match the id. An unknown id must fail with 404.
 */
package app.rentals2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import backend.Backend;

import core.AppComponent;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A stream is asked for with a signed token and comes back for the content asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class StreamRepositoryTest {

    private AppComponent app;

    @Before
    public void setUp() throws Exception {
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        // Runs to completion before each test, so the settings are stored before any stream is
        // asked for.
        app.preferencesRepository().fetchSettings().blockingFirst();
    }

    private static PlaybackItem item(String id) {
        // Only id, title and tile type are set; the title repeats the id.
        return PlaybackItem.from(TileItemUiModel.builder().id(id).title(id).tileType(TileType.VOD).build());
    }

    @Test
    public void theSignedRequestGetsTheStreamOfTheContent() {
        // Observable.empty completes at once without items. The first emission is cast to
        // PlayerStream so that its URL and its item can be read.
        PlayerStream stream = (PlayerStream) app.streamRepository()
                .getPlayerStream(item("vod-2"), "", false, null, Observable.empty())
                .blockingFirst();

        // The expected address is built from the backend host and the content id: vod-2 gives
        // /media/vod-2/manifest.mpd.
        assertEquals("http://127.0.0.1:8080/media/vod-2/manifest.mpd", stream.getStreamUrl());
        assertEquals("vod-2", stream.getPlaybackItem().getId());
    }

    @Test
    public void anUnknownContentIdFails() {
        try {
            app.streamRepository().getPlayerStream(item("no-such-id"), "", false, null, Observable.empty()).blockingFirst();
            fail("expected an error");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("404"));
        }
    }
}
