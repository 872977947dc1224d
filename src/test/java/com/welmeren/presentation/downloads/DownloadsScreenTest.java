/*
 * Exercises the downloads tab through the real main screen, which MyVideosScreens opens by deep
 * link. store writes app records to the shared repository. engineHas writes a matching download
 * straight into the download engine's index, so tests that need engine state, such as pausing or
 * offline playback, find it without running a download. list waits until a page of the main screen
 * exists and returns its recycler view, and details reads the status text of the first row. Rows
 * appear only after the screen has loaded them, so the tests wait on conditions with waitFor
 * instead of fixed delays.
 */
package com.welmeren.presentation.downloads;

import static com.welmeren.presentation.myvideos.MyVideosScreens.page;
import static com.welmeren.presentation.myvideos.MyVideosScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.myvideos.MyVideosScreens;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.settings.DownloadSettingsActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.theme.ThemeProvider;
import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The downloads tab of my videos, as the main screen opens it: stored shows and series, deleting
 * (a series after a confirm), a downloaded series' episodes, playing a stored show offline, and
 * the Wi-Fi-only rule.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {

    private DownloadsRepository repository;

    @Before
    public void setUp() {
        // This is the app's own repository, the one the screens read, so records stored here
        // appear in the tab.
        repository = MyVideosScreens.app().downloadsRepository();
    }

    private void store(String id, String seriesId, int season, DownloadData.DownloadStatus status) {
        // A series title is set only for episodes, and every record is episode 1, so a series'
        // episodes here differ only by season.
        repository.toggleDownload(new DownloadData.Builder().id(id).title("title " + id).seriesId(seriesId)
                .seriesTitle(seriesId == null ? null : "Cape Stories").seasonNumber(season).episodeNumber(1)
                .duration(2700).downloadStatus(status).build());
    }

    /** The download engine's record of a download, as it keeps it in its index. */
    private static void engineHas(String id, String manifest, int state) throws Exception {
        // The request is a DASH (MPD) request keyed by the same id as the app record.
        DownloadRequest request = new DownloadRequest.Builder(id, Uri.parse(manifest)).setMimeType(MimeTypes.APPLICATION_MPD).build();
        long now = System.currentTimeMillis();
        StandaloneDatabaseProvider database = new StandaloneDatabaseProvider(RuntimeEnvironment.getApplication());
        // The index gets its own database provider, which is closed after the write. The Download
        // carries the given state, start and update times of now, a content length of 1024, stop
        // reason 0 and no failure.
        new DefaultDownloadIndex(database).putDownload(new Download(request, state, now, now, 1024, 0, Download.FAILURE_REASON_NONE));
        database.close();
    }

    private static String details(RecyclerView list) {
        // Throws a NullPointerException if row 0 is not bound, so callers wait for
        // findViewHolderForAdapterPosition(0) first.
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_details_tv)).getText().toString();
    }

    private static RecyclerView list(MainActivity main, Class<? extends androidx.fragment.app.Fragment> screen) throws Exception {
        // page gives null until the fragment for that tab exists.
        waitFor(() -> page(main, screen) != null);
        return page(main, screen).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Native graphics mode makes row.draw produce real pixels, so the colour check below can read
     * them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theListShowsShowsAndSeriesAndDeletesThemASeriesAfterAConfirm() throws Exception {
        store("vod-2", null, 0, DownloadData.DownloadStatus.DOWNLOADED);
        store("ep-1-1", "series-1", 1, DownloadData.DownloadStatus.DOWNLOADED);
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_1);
        RecyclerView list = list(main, DownloadsFragment.class);
        // Two rows: the show, and one row standing for the series.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("title vod-2", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.show_name_tv)).getText().toString());

        // In edit mode (the main screen's edit action) a show's delete icon deletes it at once.
        shadowOf(main).clickMenuItem(R.id.action_edit);
        MyVideosScreens.idle();
        // Each row slides left: its delete control (red, with its word) shows at the row's end and
        // its title stays whole.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Both rows are drawn into a bitmap: the show at i 0, then the series at i 1, whose title
        // has its own view id. The pixel at the far right of the row's second pixel line must have
        // the error colour. The title's visible rect must be as wide as the title itself, so the
        // slide has not clipped it.
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            Bitmap drawn = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(drawn));
            assertEquals(main.getColor(R.color.color_error_100), drawn.getPixel(row.getWidth() - 1, 1));
            assertNotNull(((ImageView) row.findViewById(R.id.delete_download)).getDrawable());
            TextView title = row.findViewById(i == 0 ? R.id.show_name_tv : R.id.series_name_tv);
            Rect shown = new Rect();
            title.getGlobalVisibleRect(shown);
            assertEquals(title.getWidth(), shown.width());
        }
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_download).performClick();
        // The adapter drops the row at once but the repository deletes later, so the stored count
        // is awaited.
        assertEquals(1, list.getAdapter().getItemCount());
        waitFor(() -> repository.getAllDownloads().blockingGet().size() == 1);

        // A series, swiped away, asks first; cancelling keeps it.
        ((DownloadsAdapter) list.getAdapter()).onItemDismiss(0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog the positive button is the one that cancels: the series row stays, and
        // the negative button below is the one that deletes.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        ((DownloadsAdapter) list.getAdapter()).onItemDismiss(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> repository.getAllDownloads().blockingGet().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        // Once no downloads are left, the empty layout shows in place of the list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.downloadsEmptyLayout).getVisibility());
    }

    @Test
    public void aDownloadedSeriesListsItsEpisodesBySeasonAndClosesWithItsLastEpisode() throws Exception {
        store("ep-1-1", "series-1", 1, DownloadData.DownloadStatus.DOWNLOADED);
        store("ep-2-1", "series-1", 2, DownloadData.DownloadStatus.DOWNLOADED);
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_1);
        RecyclerView list = list(main, DownloadsFragment.class);
        // Both episodes belong to one series, so the tab shows a single row, and clicking it opens
        // the series page.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        RecyclerView episodes = list(main, DownloadedSeriesFragment.class);
        // Four rows: a Season 1 header, its episode, a Season 2 header, and its episode.
        waitFor(() -> episodes.getAdapter().getItemCount() == 4 && episodes.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Season 1", ((TextView) episodes.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        ((DownloadedSeriesAdapter) episodes.getAdapter()).onItemDismiss(1);
        // Dismissing position 1, the Season 1 episode, also removes its now empty header, so four
        // rows become two.
        waitFor(() -> episodes.getAdapter().getItemCount() == 2);
        ((DownloadedSeriesAdapter) episodes.getAdapter()).onItemDismiss(1);
        waitFor(() -> page(main, DownloadedSeriesFragment.class) == null);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void restartingADownloadOnAMeteredNetworkWithWifiOnlyOffersTheDownloadSettings() throws Exception {
        store("vod-2", null, 0, DownloadData.DownloadStatus.PAUSED);
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_1);
        // Downloads are Wi-Fi only until the settings say otherwise, and the download engine follows it from the start.
        assertTrue(ThemeProvider.downloadManager(main).getRequirements().isUnmeteredNetworkRequired());
        RecyclerView list = list(main, DownloadsFragment.class);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);

        // Tapping the image of the paused download asks to restart it; while Wi-Fi only is on,
        // that brings up a dialog with the Wi-Fi error title.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_container).performClick();
        AlertDialog wifi = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(wifi);
        assertEquals(main.getString(R.string.download_wifi_error_title), shadowOf(wifi).getTitle().toString());
        // The positive button leads to the download settings; idle lets the activity start get
        // recorded.
        wifi.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MyVideosScreens.idle();

        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Robolectric only records the start, so the test builds the settings screen from that
        // intent itself.
        DownloadSettingsActivity screen = Robolectric.buildActivity(DownloadSettingsActivity.class, settings).setup().get();
        androidx.appcompat.widget.SwitchCompat wifiOnly = screen.findViewById(R.id.download_wifi_only);
        assertTrue(wifiOnly.isChecked());
        // A single click turns the switch off, and the preference reads false straight after.
        wifiOnly.performClick();
        assertFalse(MyVideosScreens.app().appPreferences().isDownloadWifiOnly());
    }

    @Test
    public void tappingARunningDownloadPausesItInTheDownloadEngine() throws Exception {
        store("vod-2", null, 0, DownloadData.DownloadStatus.DOWNLOADING);
        // The engine holds this download as queued while the app record says it is downloading.
        engineHas("vod-2", "http://127.0.0.1:8080/media/vod-2/manifest.mpd", Download.STATE_QUEUED);
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_1);
        RecyclerView list = list(main, DownloadsFragment.class);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(main.getString(R.string.downloading), details(list));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_container).performClick();
        // After the tap the app record moves to PAUSED, and the row's detail text turns back to
        // the download string.
        waitFor(() -> repository.getDownload("vod-2").blockingGet().getDownloadStatus() == DownloadData.DownloadStatus.PAUSED);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && details(list).equals(main.getString(R.string.download)));
    }

    @Test
    public void aStoredShowPlaysFromTheDownloadCacheInsteadOfAStream() throws Exception {
        store("vod-2", null, 0, DownloadData.DownloadStatus.DOWNLOADED);
        // What the download engine leaves once it has stored a show: its manifest in the download
        // cache and the finished download in its index.
        Backend.ensureRunning(8080);
        String manifest = "http://127.0.0.1:8080/media/vod-2/manifest.mpd";
        // CacheWriter, with no buffer and no progress listener, reads the whole manifest through
        // the cache data source, which writes it into the cache as it reads.
        new CacheWriter(new CacheDataSource.Factory().setCache(ThemeProvider.downloadCache(RuntimeEnvironment.getApplication()))
                .setUpstreamDataSourceFactory(new DefaultHttpDataSource.Factory()).createDataSource(),
                new DataSpec(Uri.parse(manifest)), null, null).cache();
        // The engine marks the download completed, under the same manifest URI the player is
        // expected to load.
        engineHas("vod-2", manifest, Download.STATE_COMPLETED);
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_1);
        RecyclerView list = list(main, DownloadsFragment.class);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_container).performClick();
        MyVideosScreens.idle();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup().get();
        BaseExoPlayerFragment fragment = (BaseExoPlayerFragment) player.getSupportFragmentManager().findFragmentById(R.id.fragments_container);
        // The player is ready for the check once its current item points at the stored manifest.
        waitFor(() -> fragment.getPlayer() != null && fragment.getPlayer().getCurrentMediaItem() != null
                && fragment.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString().equals(manifest));
        // Played from the cache: no stream was asked for (a fetched stream tags the item with it).
        MediaItem item = fragment.getPlayer().getCurrentMediaItem();
        assertTrue(item.localConfiguration.tag instanceof PlaybackItem);
        assertEquals("vod-2", ((PlaybackItem) item.localConfiguration.tag).getId());
        assertEquals("vod-2", item.mediaId);
        // Finished so the player activity does not outlive the test.
        player.finish();
    }
}
