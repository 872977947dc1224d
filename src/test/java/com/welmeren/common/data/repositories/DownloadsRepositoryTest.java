/*
 * Exercises the downloads repository over a data source opened on the test application. The IO
 * scheduler is swapped for one that runs work at once on the calling thread, so every write has
 * finished before the next line reads. A helper builds rows that differ only in id, series, status
 * and expiry. The tests check three things: episodes of one series collapse into a single series
 * row that goes away with its last episode; toggling a known id updates its stored row instead of
 * adding one; and the expiry refresh pulls a far expiry in to two days but leaves a nearer one
 * untouched.
 */
package com.welmeren.common.data.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.Downloadable;
import com.welmeren.common.data.downloads.SeriesData;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The stored downloads: series rows, status changes and the expiry refresh. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsRepositoryTest {
    private DownloadsDataSource dataSource;
    private DownloadsRepository repository;

    @Before
    public void setUp() {
        // Schedulers.trampoline runs each task on the thread that schedules it, in order; without
        // it the checks could run before the writes land.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        dataSource = new DownloadsDataSource(RuntimeEnvironment.getApplication());
        repository = new DownloadsRepository(dataSource);
    }

    @After
    public void tearDown() {
        // Closes the data source and restores the default schedulers, so later tests start from
        // the normal setup.
        dataSource.close();
        RxJavaPlugins.reset();
    }

    /**
     * The series title reuses the series id, and a null series id makes a standalone item instead
     * of an episode.
     */
    private static DownloadData item(String id, String seriesId, DownloadData.DownloadStatus status, String expiry) {
        return new DownloadData.Builder().id(id).seriesId(seriesId).seriesTitle(seriesId)
                .title("title " + id).downloadStatus(status).expiryDate(expiry).build();
    }

    @Test
    public void seriesRowIsListedOnceAndRemovedWithItsLastEpisode() {
        repository.toggleDownload(item("ep1", "s1", DownloadData.DownloadStatus.DOWNLOADED, null));
        repository.toggleDownload(item("ep2", "s1", DownloadData.DownloadStatus.DOWNLOADED, null));
        repository.toggleDownload(item("show", null, DownloadData.DownloadStatus.DOWNLOADED, null));

        List<Downloadable> rows = repository.getDownloadables().blockingFirst();
        assertEquals(2, rows.size());
        // The standalone item comes first, and the two episodes of s1 appear once, as a SeriesData
        // row after it.
        assertEquals("show", rows.get(0).getId());
        assertTrue(rows.get(1) instanceof SeriesData);
        assertEquals(2, repository.getDownloadsForSeries("s1").blockingGet().size());

        repository.deleteDownload("ep1");
        // With ep2 still stored the series row remains, so the count stays at two.
        assertEquals(2, repository.getDownloadables().blockingFirst().size());

        repository.deleteDownload("ep2");
        rows = repository.getDownloadables().blockingFirst();
        // Removing the last episode drops the series row, leaving only the standalone item.
        assertEquals(1, rows.size());
        assertEquals("show", rows.get(0).getId());
    }

    @Test
    public void statusChangeUpdatesTheStoredRowAndIsDownloadedFollowsIt() {
        repository.toggleDownload(item("show", null, DownloadData.DownloadStatus.DOWNLOADING, null));
        assertFalse(repository.isDownloaded("show").blockingGet());

        repository.toggleDownload(item("show", null, DownloadData.DownloadStatus.DOWNLOADED, null));
        assertTrue(repository.isDownloaded("show").blockingGet());
        // The second toggle with the same id replaced the first row instead of adding another, so
        // only one download is stored.
        assertEquals(1, repository.getAllDownloads().blockingGet().size());

        // An id that was never stored reads as not downloaded rather than failing.
        assertFalse(repository.isDownloaded("unknown").blockingGet());
    }

    @Test
    public void refreshExpiryOnlyShortensToTwoDays() {
        // Expiries are stored as DateTime strings; one is ten days out and one a single day out,
        // on either side of the two-day limit.
        String far = new DateTime().plusDays(10).toString();
        String near = new DateTime().plusDays(1).toString();
        repository.toggleDownload(item("far", null, DownloadData.DownloadStatus.DOWNLOADED, far));
        repository.toggleDownload(item("near", null, DownloadData.DownloadStatus.DOWNLOADED, near));

        repository.refreshExpiry("far");
        repository.refreshExpiry("near");

        DateTime farExpiry = DateTime.parse(repository.getDownload("far").blockingGet().getExpiryDate());
        // The refreshed expiry must fall within a minute either side of two days from now, which
        // allows for the time the test takes.
        assertTrue(farExpiry.isBefore(new DateTime().plusDays(2).plusMinutes(1)));
        assertTrue(farExpiry.isAfter(new DateTime().plusDays(2).minusMinutes(1)));
        // A one-day expiry is already shorter than two days, so it is kept as exactly the same
        // string.
        assertEquals(near, repository.getDownload("near").blockingGet().getExpiryDate());
    }
}
