/*
 * Checks the row rules of DownloadsMapper against data kept by the app's real DownloadsRepository,
 * with no screen involved. setUp swaps RxJava's io scheduler for trampoline, so work the
 * repository puts on that scheduler runs on the calling thread and each blocking read sees the
 * writes before it. tearDown resets the plugins so later tests get the normal schedulers again.
 * store writes one record, list maps the downloadables plus all downloads to the main list's rows,
 * and series maps one series' downloads to its episode rows. Both mappers get an empty map as
 * their last input.
 */
package com.welmeren.presentation.downloads;

import static org.junit.Assert.assertEquals;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.presentation.models.DownloadHeaderUiModel;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;

import core.AppComponent;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rows of the downloads screens from the stored downloads: stored shows first, then one row
 * per series with its episode count (none once its last episode is gone), a series' episodes by
 * season under season headers, and what each stored status lets a row do.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsListRulesTest {

    private DownloadsRepository repository;
    private DownloadsMapper mapper;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppComponent app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        repository = app.downloadsRepository();
        // Only the repository is the app's shared one; the mapper is a new instance over the app's
        // resource provider.
        mapper = new DownloadsMapper(app.resourceProvider());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private void store(String id, String seriesId, int season, int episode, DownloadData.DownloadStatus status) {
        // toggleDownload is what adds the record here. Every record gets the title "title " plus
        // its id, the series title Cape Stories and a duration of 2700, so records differ only by
        // id, series, season, episode and status.
        repository.toggleDownload(new DownloadData.Builder().id(id).title("title " + id).seriesId(seriesId)
                .seriesTitle("Cape Stories").seasonNumber(season).episodeNumber(episode).duration(2700)
                .downloadStatus(status).build());
    }

    private List<DownloadItemUiModel> list() {
        // getDownloadables is a stream and blockingFirst takes its first value, while
        // getAllDownloads is read once with blockingGet.
        return mapper.toDownloadUiModel(repository.getDownloadables().blockingFirst(),
                repository.getAllDownloads().blockingGet(), Collections.emptyMap()).getItems();
    }

    private List<DownloadItemUiModel> series(String seriesId) {
        return mapper.toSeriesUiModel(repository.getDownloadsForSeries(seriesId).blockingGet(),
                Collections.emptyMap()).getItems();
    }

    @Test
    public void showsComeFirstThenOneRowPerSeriesWhichGoesWithItsLastEpisode() {
        store("ep-2-1", "series-1", 2, 1, DownloadData.DownloadStatus.DOWNLOADED);
        store("ep-1-2", "series-1", 1, 2, DownloadData.DownloadStatus.DOWNLOADED);
        // The show is stored last yet must come out first, so shows lead whatever the insertion
        // order.
        store("vod-2", null, 0, 0, DownloadData.DownloadStatus.QUEUED);

        List<DownloadItemUiModel> rows = list();
        // Three records give two rows: the show, and one row for both series-1 episodes.
        assertEquals(2, rows.size());
        assertEquals("vod-2", rows.get(0).getId());
        DownloadSeriesUiModel seriesRow = (DownloadSeriesUiModel) rows.get(1);
        assertEquals(2, seriesRow.getEpisodeCount());
        assertEquals("Cape Stories", seriesRow.getTitle());

        // Each list() call rebuilds the rows from the repository, so the series row counts 2
        // episodes, then 1, and after the second delete it is gone and only the show remains.
        repository.deleteDownload("ep-2-1");
        assertEquals(1, ((DownloadSeriesUiModel) list().get(1)).getEpisodeCount());
        repository.deleteDownload("ep-1-2");
        assertEquals(1, list().size());
    }

    @Test
    public void aSeriesListsItsEpisodesBySeasonAndEpisodeUnderSeasonHeaders() {
        // Stored out of order (2-1, 1-2, 1-1) so the assertions show that the mapper sorts them.
        store("ep-2-1", "series-1", 2, 1, DownloadData.DownloadStatus.DOWNLOADED);
        store("ep-1-2", "series-1", 1, 2, DownloadData.DownloadStatus.DOWNLOADED);
        store("ep-1-1", "series-1", 1, 1, DownloadData.DownloadStatus.DOWNLOADED);

        List<DownloadItemUiModel> rows = series("series-1");
        // Five rows: a Season 1 header, episodes 1-1 and 1-2, a Season 2 header, then episode 2-1.
        assertEquals(5, rows.size());
        assertEquals("Season 1", ((DownloadHeaderUiModel) rows.get(0)).getTitle());
        assertEquals("ep-1-1", rows.get(1).getId());
        assertEquals("ep-1-2", rows.get(2).getId());
        assertEquals("Season 2", ((DownloadHeaderUiModel) rows.get(3)).getTitle());
        assertEquals("ep-2-1", rows.get(4).getId());
    }

    @Test
    public void eachStoredStatusGivesTheRowItsAction() {
        // None of these has a series, so each one becomes its own show row; the assertions read
        // them back by position in the order they were stored.
        store("queued", null, 0, 0, DownloadData.DownloadStatus.QUEUED);
        store("running", null, 0, 0, DownloadData.DownloadStatus.DOWNLOADING);
        store("paused", null, 0, 0, DownloadData.DownloadStatus.PAUSED);
        store("failed", null, 0, 0, DownloadData.DownloadStatus.FAILED);
        store("done", null, 0, 0, DownloadData.DownloadStatus.DOWNLOADED);

        List<DownloadItemUiModel> rows = list();
        // Queued and running downloads pause on a tap, a paused one starts again, a failed one
        // retries, a stored one plays.
        assertEquals(DownloadShowUiModel.State.IN_PROGRESS, ((DownloadShowUiModel) rows.get(0)).getState());
        assertEquals(DownloadShowUiModel.State.IN_PROGRESS, ((DownloadShowUiModel) rows.get(1)).getState());
        // PAUSED has no state of its own; its row carries CANCELED.
        assertEquals(DownloadShowUiModel.State.CANCELED, ((DownloadShowUiModel) rows.get(2)).getState());
        assertEquals(DownloadShowUiModel.State.FAILED, ((DownloadShowUiModel) rows.get(3)).getState());
        assertEquals(DownloadShowUiModel.State.DOWNLOADED, ((DownloadShowUiModel) rows.get(4)).getState());
    }
}
