/*
 * Checks the load request that CastSessionManager.buildLoadRequest makes from a stream the app's
 * stream repository resolves against the backend on port 8080. It also checks a full hand-off from
 * a film's inline player to the CastReceiverDevice and back. The unit cases read the MediaInfo and
 * start time straight off the request. The end-to-end case picks the device in the media-route
 * chooser, compares what the device received with the local player's position, then stops casting
 * and checks that the local player resumes near the device's position. Settings are fetched before
 * each test, and screens opened by one test are closed before the next.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.myvideos.MyVideosScreens;
import com.welmeren.presentation.sections.SectionsScreens;
import com.welmeren.presentation.startup.AppLauncher;

import backend.Backend;

import castdevice.CastReceiverDevice;

import core.AppComponent;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * What the cast device is asked to play: the stream the backend signed, on demand from the local
 * position, live from the live edge. From the launcher, a film's player casts to the (stand-in)
 * device picked in the media-route chooser and takes over again where the device was when the
 * session ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class CastLoadRequestTest {

    /**
     * The application component that the helpers take the stream repository from; it is looked up
     * again before each test.
     */
    private AppComponent app;

    @Before
    public void setUp() throws Exception {
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        // blockingFirst holds setUp until the first settings value arrives, so each test starts
        // with settings already loaded.
        app.preferencesRepository().fetchSettings().blockingFirst();
    }

    @After
    public void closeScreens() {
        AppLauncher.closeAll();
    }

    private PlayerStream stream(PlaybackItem item) {
        // Resolves the item to its stream synchronously. blockingFirst waits for the repository's
        // first emission, the cast assumes that emission is a PlayerStream, and the remaining
        // arguments are left empty, false or null.
        return (PlayerStream) app.streamRepository().getPlayerStream(item, "", false, null, Observable.empty()).blockingFirst();
    }

    private static PlaybackItem item(String id, TileType type) {
        // Builds a minimal tile whose title is its id, which is why the VOD case expects the
        // metadata title to equal the id.
        return PlaybackItem.from(TileItemUiModel.builder().id(id).title(id).tileType(type).build());
    }

    @Test
    public void onDemandGoesOnFromTheLocalPosition() {
        PlaybackItem vod = item("vod-2", TileType.VOD);

        // 90_000 ms is the local position handed in, and a buffered on-demand request must keep
        // it.
        MediaLoadRequestData request = CastSessionManager.buildLoadRequest(stream(vod), vod, 90_000);

        MediaInfo media = request.getMediaInfo();
        // The content id is the DASH manifest URL from the resolved stream, so the device gets the
        // same stream as the phone.
        assertEquals("http://127.0.0.1:8080/media/vod-2/manifest.mpd", media.getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media.getStreamType());
        assertEquals("application/dash+xml", media.getContentType());
        assertEquals("vod-2", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        // The same 90_000 ms that was passed in, so on-demand playback goes on where the phone
        // was.
        assertEquals(90_000, request.getCurrentTime());
    }

    @Test
    public void liveStartsAtTheLiveEdge() {
        PlaybackItem live = item("live-1", TileType.LIVE);

        MediaLoadRequestData request = CastSessionManager.buildLoadRequest(stream(live), live, 90_000);

        assertEquals(MediaInfo.STREAM_TYPE_LIVE, request.getMediaInfo().getStreamType());
        // For live content the 90_000 ms passed in is dropped and 0 is sent, so the device is not
        // asked to seek inside the live stream.
        assertEquals(0, request.getCurrentTime());
    }

    @Test
    public void aFilmCastsFromThePlayersPositionAndPlaysOnWhereTheDeviceWas() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        NewShowActivity show = SectionsScreens.showDetailsFromLauncher("vod-2");
        TextView title = show.findViewById(R.id.series_title_tv);
        // A non-empty title shows the details have loaded before play is pressed.
        assertTrue(AppLauncher.awaitCondition(() -> title.getText().length() > 0, AppLauncher.TIMEOUT_MS));
        show.findViewById(R.id.btn_play).performClick();
        BaseExoPlayerFragment[] inline = new BaseExoPlayerFragment[1];
        // The one-element array lets the lambda hand the fragment back out. The wait lasts until
        // the inline player exists and has a known duration, so the seek below lands inside the
        // media.
        assertTrue(AppLauncher.awaitCondition(() -> (inline[0] = (BaseExoPlayerFragment) show.getSupportFragmentManager()
                .findFragmentById(R.id.inline_player_container)) != null && inline[0].getPlayer() != null
                && inline[0].getPlayer().getDuration() != C.TIME_UNSET, AppLauncher.TIMEOUT_MS));
        Player local = inline[0].getPlayer();
        // 60_000 ms is the position the cast session should start from, so the device's sent
        // position must be at least this.
        local.seekTo(60_000);
        View castButton = inline[0].requireView().findViewById(R.id.chromeCastButton);

        castButton.performClick();
        // The chooser lists the device under CastReceiverDevice.NAME, and tapping its row starts
        // the session.
        tap(shownDialog(show, "MediaRouteChooserDialogFragment"), CastReceiverDevice.NAME);
        CastReceiverDevice device = CastReceiverDevice.current();
        assertTrue(AppLauncher.awaitCondition(() -> device.getContentId() != null, AppLauncher.TIMEOUT_MS));
        assertEquals("http://127.0.0.1:8080/media/vod-2/manifest.mpd", device.getContentId());
        assertEquals("Lagos Nights", device.getTitle());
        // Casting pauses the local player rather than leaving both players running.
        assertFalse(local.getPlayWhenReady());
        assertTrue(device.getSentPositionMs() >= 60_000);
        // The sent position must match the local one within 500 ms, allowing for the time the
        // hand-off takes.
        assertEquals(local.getCurrentPosition(), device.getSentPositionMs(), 500);

        // Advancing the shadow clock by 5 s moves the device's position on from about 60 s, which
        // is why it must reach at least 65_000 ms below.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        castButton.performClick();
        // Clicking the same button while connected opens the controller dialog, whose Stop casting
        // ends the session.
        tap(shownDialog(show, "MediaRouteControllerDialogFragment"), "Stop casting");
        // Ending the session resumes local playback and stops the device, and the local player
        // takes over the device's position within 1 s.
        assertTrue(AppLauncher.awaitCondition(local::getPlayWhenReady, AppLauncher.TIMEOUT_MS));
        assertFalse(device.isPlaying());
        assertTrue(device.getPositionMs() >= 65_000);
        assertEquals(device.getPositionMs(), local.getCurrentPosition(), 1_000);
    }

    /** The dialog of the media-route dialog fragment the button opened. */
    private static Dialog shownDialog(NewShowActivity screen, String fragment) throws InterruptedException {
        // The one-element array carries the match out of the nested lambdas, and the match is made
        // by simple class name.
        DialogFragment[] shown = new DialogFragment[1];
        assertTrue(AppLauncher.awaitCondition(() -> {
            screen.getSupportFragmentManager().getFragments().forEach(f -> {
                if (f.getClass().getSimpleName().equals(fragment)) {
                    shown[0] = (DialogFragment) f;
                }
            });
            // Being in the fragment manager is not enough: the dialog must exist and be showing
            // before its views are searched.
            return shown[0] != null && shown[0].getDialog() != null && shown[0].getDialog().isShowing();
        }, AppLauncher.TIMEOUT_MS));
        return shown[0].getDialog();
    }

    /** Taps the row or button of the dialog that shows the text. */
    private static void tap(Dialog dialog, String text) throws InterruptedException {
        // Searching the decor view finds text anywhere in the dialog's window.
        View root = dialog.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        assertTrue(AppLauncher.awaitCondition(() -> {
            // findViewsWithText appends to found, so the first pass that finds anything ends the
            // wait.
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, AppLauncher.TIMEOUT_MS));
        View view = found.get(0);
        // Climbs from the text view to the nearest clickable ancestor, but stops at a ListView
        // child, because list rows respond to item clicks rather than performClick.
        while (view.getParent() instanceof View && !(view.getParent() instanceof ListView) && !view.isClickable()) {
            view = (View) view.getParent();
        }
        // A ListView row is clicked through performItemClick with its position and id, so the
        // list's item-click listener runs.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // A condition that is never true waits the full 100 ms, giving the click's effects time to
        // run before the caller goes on.
        AppLauncher.awaitCondition(() -> false, 100);
    }
}
