/*
 * Turns the stored downloads into a DownloadUiModel posted on downloadsLiveData, either for the
 * whole list or for one series, and hands pause, resume and delete requests to the download
 * tracker. loadDownloads and loadSeries both go through follow, which keeps one live subscription,
 * so the latest load call decides what the LiveData shows. Each emission from the repository is
 * mapped with the tracker's downloaded byte count and delivered on the main thread; errors go to
 * handleError. Selecting a show refreshes its expiry before posting it on playShowLiveData, and
 * resuming checks the Wi-Fi-only setting first.
 */
package com.welmeren.presentation.downloads;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.mappers.DownloadsMapper;
import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.DownloadUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.presentation.main.MainActivityComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The downloads list and a downloaded series' episodes, from the stored downloads; pause, resume
 * and delete go to the download engine.
 */
public class DownloadsViewModel extends BaseViewModel {

    /**
     * Not set in this class; the load and action methods use them, so inject must have run before
     * those calls.
     */
    DownloadsRepository downloadsRepository;
    DownloadTracker downloadTracker;
    DownloadsMapper downloadsMapper;

    /**
     * Both loadDownloads and loadSeries post here, so it holds whichever model the last load
     * produced.
     */
    private final MutableLiveData<DownloadUiModel> downloadsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> wifiErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<ShowUiModel> playShowLiveData = new MutableLiveData<>();
    /**
     * The current load's subscription, kept so the next follow call can end it.
     */
    private Disposable downloadsDisposable;

    @Override
    public void inject(SSActivityComponent component) {
        ((MainActivityComponent) component).inject(this);
    }

    public MutableLiveData<DownloadUiModel> getDownloadsLiveData() {
        return downloadsLiveData;
    }

    public MutableLiveData<Boolean> getWifiErrorLiveData() {
        return wifiErrorLiveData;
    }

    public MutableLiveData<ShowUiModel> getPlayShowLiveData() {
        return playShowLiveData;
    }

    /**
     * Follows the stored shows and series; every change (a status, a delete) posts the list again.
     */
    public void loadDownloads() {
        // Each emission of the downloadables triggers one getAllDownloads read, and each row list,
        // full download list and byte count map to one model.
        follow(downloadsRepository.getDownloadables()
                .flatMapSingle(rows -> downloadsRepository.getAllDownloads()
                        .map(all -> downloadsMapper.toDownloadUiModel(rows, all, downloadTracker.getDownloadedBytes()))));
    }

    /**
     * Follows the stored episodes of one series.
     */
    public void loadSeries(String seriesId) {
        follow(downloadsRepository.observeDownloads(seriesId)
                .map(episodes -> downloadsMapper.toSeriesUiModel(episodes, downloadTracker.getDownloadedBytes())));
    }

    private void follow(io.reactivex.Flowable<DownloadUiModel> source) {
        // Disposing first stops the old stream from posting after a switch, e.g. from the full
        // list to one series' episodes.
        if (downloadsDisposable != null) {
            downloadsDisposable.dispose();
        }
        downloadsDisposable = source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadsLiveData::setValue, this::handleError);
        // Also kept in disposables so clearing the view model ends it.
        disposables.add(downloadsDisposable);
    }

    /**
     * Plays a stored show offline; playing starts the shorter viewing window of its licence.
     */
    public void onShowSelected(DownloadShowUiModel show) {
        // The expiry is refreshed before the show is posted for playback.
        downloadsRepository.refreshExpiry(show.getId());
        playShowLiveData.setValue(ShowMapper.toShowUiModel(show));
    }

    /** Removes the file and the stored row. */
    public void deleteShow(String id) {
        downloadTracker.removeDownload(id);
    }

    /** Removes every stored episode of the series, then the series row. */
    public void deleteSeries(String seriesId) {
        disposables.add(downloadsRepository.getDownloadsForSeries(seriesId)
                .subscribeOn(Schedulers.io())
                .map(episodes -> {
                    for (com.welmeren.common.data.downloads.DownloadData episode : episodes) {
                        downloadTracker.removeDownload(episode.getId());
                    }
                    downloadsRepository.deleteSeries(seriesId);
                    return episodes;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(episodes -> { }, this::handleError));
    }

    public void pauseDownload(String id) {
        downloadTracker.pauseDownload(id);
    }

    /**
     * With downloads set to Wi-Fi only, a metered network shows the Wi-Fi error instead.
     */
    public void resumeDownload(String id) {
        // Both must hold; with Wi-Fi only off, the tracker resumes on any network.
        if (sharedPrefDataSource.isDownloadWifiOnly() && isNetworkMetered()) {
            wifiErrorLiveData.setValue(true);
            return;
        }
        downloadTracker.resumeDownload(id);
    }

    private boolean isNetworkMetered() {
        ConnectivityManager manager = (ConnectivityManager) resourceProvider.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as metered, so with Wi-Fi only on, resume then
        // shows the error.
        return manager == null || manager.isActiveNetworkMetered();
    }
}
