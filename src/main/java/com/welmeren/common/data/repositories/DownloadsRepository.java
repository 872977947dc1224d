/*
 * Sits over DownloadsDataSource, adding io scheduling, status mapping and cleanup, while most
 * queries pass straight through. The downloadables stream joins each downloadables emission with
 * the latest series list. Deleting an episode then counts the remaining episodes of its series and
 * removes the series when none are left or when the count fails. toggleDownload updates or inserts
 * depending on an existing-row count, and refreshExpiry pulls a distant expiry in to two days from
 * now.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.DownloadsDataSource;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.Downloadable;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.downloads.SeriesData;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DownloadsRepository {
    private final DownloadsDataSource downloadsDataSource;

    public DownloadsRepository(DownloadsDataSource downloadsDataSource) {
        this.downloadsDataSource = downloadsDataSource;
    }

    /**
     * Any lookup error, such as a missing record, becomes false. True comes back only for a record
     * whose status is DOWNLOADED.
     */
    public Single<Boolean> isDownloaded(String episodeId) {
        return downloadsDataSource.getDownload(episodeId)
                .subscribeOn(Schedulers.io())
                .flatMap(DownloadsRepository::toDownloadedStatus)
                .onErrorReturn(DownloadsRepository::falseOnError);
    }

    private static SingleSource<Boolean> toDownloadedStatus(DownloadData downloadData) throws Exception {
        return Single.just(downloadData.getDownloadStatus() == DownloadData.DownloadStatus.DOWNLOADED);
    }

    private static Boolean falseOnError(Throwable throwable) throws Exception {
        return false;
    }

    public Single<DownloadData> getDownload(String id) {
        return downloadsDataSource.getDownload(id);
    }

    public Single<List<DownloadData>> getAllDownloads() {
        return downloadsDataSource.getAllDownloads();
    }

    public Observable<List<NewDownloadModel>> observeNewDownloads() {
        return downloadsDataSource.observeNewDownloads();
    }

    public Flowable<List<Downloadable>> getDownloadables() {
        // withLatestFrom emits only when the downloadables stream emits after observeSeries has
        // emitted at least once. Earlier downloadables lists are dropped, and a change to the
        // series list alone triggers nothing.
        return downloadsDataSource.observeDownloadables()
                .withLatestFrom(observeSeries(), DownloadsRepository::mergeLists);
    }

    /**
     * The result holds the downloadables first and then the series entries in one raw list, typed
     * downstream as List<Downloadable>.
     */
    private static List mergeLists(List list1, List list2) throws Exception {
        List mergedList = new ArrayList();
        mergedList.addAll(list1);
        mergedList.addAll(list2);
        return mergedList;
    }

    public Single<List<DownloadData>> getDownloadsForSeries(String seriesId) {
        return downloadsDataSource.getDownloadsForSeries(seriesId);
    }

    public Flowable<List<DownloadData>> observeDownloads(String seriesId) {
        return downloadsDataSource.observeDownloadsForSeries(seriesId);
    }

    private Flowable<List<SeriesData>> observeSeries() {
        return downloadsDataSource.observeSeries();
    }

    /**
     * Counts the rows with this id: a count of 1 updates the row and 0 inserts one. The work runs
     * on io and the method returns before it finishes.
     */
    public void toggleDownload(DownloadData data) {
        downloadsDataSource.countDownloads(data.getId())
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<Integer>) count -> applyDownloadStatus(data, count));
    }

    private void applyDownloadStatus(DownloadData data, Integer integer) throws Exception {
        if (integer > 0) {
            downloadsDataSource.updateDownload(data);
        } else {
            downloadsDataSource.insertDownload(data);
        }
    }

    public void deleteDownload(String assetId) {
        // If the lookup fails, onExtendError swallows the error and nothing is deleted.
        getDownload(assetId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::removeDownloadFiles, DownloadsRepository::onExtendError);
    }

    private void removeDownloadFiles(DownloadData downloadData) throws Exception {
        // The series id is captured before the record is deleted so the series check can still use
        // it afterwards.
        final String seriesId = downloadData.getSeriesId();
        downloadsDataSource.deleteDownload(downloadData)
                .subscribe(() -> {
                    checkAndClearSeries(seriesId);
                });
    }

    private void checkAndClearSeries(final String seriesId) throws Exception {
        // If counting fails, the series is deleted anyway, the same as when the count is 0.
        downloadsDataSource.countSeriesEpisodes(seriesId)
                .subscribe(count -> clearIfEmpty(seriesId, count),
                        throwable -> clearOnError(seriesId, throwable));
    }

    private void clearIfEmpty(String seriesId, Integer count) throws Exception {
        if (count == 0) {
            downloadsDataSource.deleteSeries(seriesId);
        }
    }

    private void clearOnError(String seriesId, Throwable throwable) throws Exception {
        downloadsDataSource.deleteSeries(seriesId);
    }

    /**
     * Removes the series entry and all of its episode rows without counting first.
     */
    public void deleteSeries(String seriesId) {
        downloadsDataSource.deleteSeries(seriesId);
        downloadsDataSource.deleteSeriesEpisodes(seriesId);
    }

    public void refreshExpiry(String episodeId) {
        // The map step's result is only handed to an empty success handler; errors print a stack
        // trace.
        downloadsDataSource.getDownload(episodeId)
                .subscribeOn(Schedulers.io())
                .map(this::extendExpiry)
                .subscribe(DownloadsRepository::onExtendSuccess, Throwable::printStackTrace);
    }

    private Object extendExpiry(DownloadData downloadData) throws Exception {
        if (downloadData.getExpiryDate() != null) {
            DateTime expires = DateTime.parse(downloadData.getExpiryDate());
            // Only shortens the expiry. An expiry 10 days away becomes now plus 2 days; an expiry
            // 1 day away is left unchanged; a null expiry skips everything.
            if (new DateTime().plusDays(2).isBefore(expires.getMillis())) {
                downloadData = new DownloadData.Builder(downloadData)
                        .expiryDate(new DateTime().plusDays(2).toString())
                        .build();
                downloadsDataSource.updateDownload(downloadData);
            }
        }
        // A placeholder is returned because RxJava's map cannot emit null.
        return new Object();
    }

    private static void onExtendSuccess(Object o) throws Exception {
    }

    private static void onExtendError(Throwable throwable) throws Exception {
    }
}
