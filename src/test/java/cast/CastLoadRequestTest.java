package cast;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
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
 * What the cast device is asked to play: the stream the backend signed, on demand from the local
 * position, live from the live edge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class CastLoadRequestTest {

    private AppComponent app;

    @Before
    public void setUp() throws Exception {
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        app.preferencesRepository().fetchSettings().blockingFirst();
    }

    private PlayerStream stream(PlaybackItem item) {
        return (PlayerStream) app.streamRepository().getPlayerStream(item, "", false, null, Observable.empty()).blockingFirst();
    }

    private static PlaybackItem item(String id, TileType type) {
        return PlaybackItem.from(TileItemUiModel.builder().id(id).title(id).tileType(type).build());
    }

    @Test
    public void onDemandGoesOnFromTheLocalPosition() {
        PlaybackItem vod = item("vod-2", TileType.VOD);

        MediaLoadRequestData request = CastSessionManager.buildLoadRequest(stream(vod), vod, 90_000);

        MediaInfo media = request.getMediaInfo();
        assertEquals("http://127.0.0.1:8080/media/vod-2/manifest.mpd", media.getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media.getStreamType());
        assertEquals("application/dash+xml", media.getContentType());
        assertEquals("vod-2", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals(90_000, request.getCurrentTime());
    }

    @Test
    public void liveStartsAtTheLiveEdge() {
        PlaybackItem live = item("live-1", TileType.LIVE);

        MediaLoadRequestData request = CastSessionManager.buildLoadRequest(stream(live), live, 90_000);

        assertEquals(MediaInfo.STREAM_TYPE_LIVE, request.getMediaInfo().getStreamType());
        assertEquals(0, request.getCurrentTime());
    }
}
