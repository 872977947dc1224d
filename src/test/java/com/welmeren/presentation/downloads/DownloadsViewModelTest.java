/*
 * Tests the downloads view model under Robolectric against the application's own component graph.
 * setUp takes the downloads repository from the app component and builds the view model through a
 * ViewModelStore made for the test, so the view model and the test share one repository and one
 * set of preferences. The first test stores a downloaded item, loads the list, selects the row and
 * polls until the stored expiry has moved. The second flips the Wi-Fi-only preference between two
 * resume calls. waitFor idles the main looper while it polls, so work posted there can run before
 * each check.
 */
package com.welmeren.presentation.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelStore;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.presentation.main.MainComponent;

import core.AppComponent;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The downloads screens' view model: playing a stored show starts its viewing window, and
 * restarting a download on a metered network follows the Wi-Fi-only setting.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsViewModelTest {

    private DownloadsRepository repository;
    private DownloadsViewModel viewModel;

    @Before
    public void setUp() {
        AppComponent app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        repository = app.downloadsRepository();
        // The store is made here and handed over as a supplier, so the view model lives in this
        // test's store rather than in an activity's.
        ViewModelStore store = new ViewModelStore();
        viewModel = SSViewModelUtils.getViewModel(DownloadsViewModel.class,
                MainComponent.builder().appComponent(app).build(), () -> store);
    }

    /**
     * Every item gets a 2700 duration and an expiry 20 days ahead. The first test relies on that
     * distance: it passes only once selecting the show pulls the expiry in to about two days. A
     * null series id with season and episode 0 yields a row that the test reads as a
     * DownloadShowUiModel.
     */
    private static DownloadData item(String id, String seriesId, int season, int episode, DownloadData.DownloadStatus status) {
        return new DownloadData.Builder().id(id).title("title " + id).seriesId(seriesId).seriesTitle("Cape Stories")
                .seasonNumber(season).episodeNumber(episode).duration(2700).downloadStatus(status)
                .expiryDate(new DateTime().plusDays(20).toString()).build();
    }

    /**
     * Polls for up to 10_000 ms, idling the main looper and sleeping 20 ms between checks. The
     * final assertTrue checks the condition again, so a timeout fails the test instead of
     * returning quietly.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private List<DownloadItemUiModel> rows() {
        // Throws a NullPointerException while the live data has no value yet, which is why the
        // first wait tests getValue() for null before calling this.
        return viewModel.getDownloadsLiveData().getValue().getItems();
    }

    @Test
    public void playingAStoredShowStartsItsTwoDayViewingWindow() throws Exception {
        repository.toggleDownload(item("vod-2", null, 0, 0, DownloadData.DownloadStatus.DOWNLOADED));
        viewModel.loadDownloads();
        waitFor(() -> viewModel.getDownloadsLiveData().getValue() != null && rows().size() == 1);

        viewModel.onShowSelected((DownloadShowUiModel) rows().get(0));

        // Read straight after the selection with no wait, so the play live data must be set
        // synchronously. Only the expiry write is awaited below.
        assertEquals("vod-2", viewModel.getPlayShowLiveData().getValue().getId());
        // The expiry starts 20 days out. The check passes once it is before now plus two days and
        // one minute; the minute covers the time between the repository's write and this
        // comparison.
        waitFor(() -> DateTime.parse(repository.getDownload("vod-2").blockingGet().getExpiryDate())
                .isBefore(new DateTime().plusDays(2).plusMinutes(1)));
    }

    @Test
    public void resumingOnAMeteredNetworkShowsTheWifiErrorOnlyWhileWifiOnlyIsSet() {
        // Downloads are set to Wi-Fi only until the download settings turn it off; the test
        // network is a metered mobile one.
        viewModel.resumeDownload("vod-2");
        // Asserted directly after the call, so the error must be posted synchronously.
        assertEquals(Boolean.TRUE, viewModel.getWifiErrorLiveData().getValue());

        // Clearing the value first means the null below shows that the second call set nothing,
        // rather than reading a TRUE left over from the first call.
        viewModel.getWifiErrorLiveData().setValue(null);
        // The preference is written through the same app component the view model was built from
        // in setUp.
        SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).appPreferences().setDownloadWifiOnly(false);
        viewModel.resumeDownload("vod-2");
        assertEquals(null, viewModel.getWifiErrorLiveData().getValue());
    }
}
