/*
 * Show-details view model that listens to the download tracker and republishes its callbacks as
 * single-shot DownloadEvent values for the show held in the base class's show live data. Each
 * callback first checks that a show is loaded and that the callback's content id equals that
 * show's id, so events for any other content are dropped. Raw progress is reduced to quarter
 * buckets, and an event is emitted only when the bucket changes. Dependencies arrive through
 * inject, and onCleared detaches this view model from the tracker.
 */
package com.welmeren.presentation.details.show;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.downloads.DownloadEvent;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import app.rentals2.StreamRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.SystemServiceProvider;

public class ShowViewModel extends BaseShowViewModel implements DownloadTracker.Listener {

    DownloadTracker downloadTracker;
    StartUpRepository startUpRepository;
    StreamRepository streamRepository;
    DownloadsRepository downloadsRepository;
    AuthRepository authRepository;
    SystemServiceProvider systemServiceProvider;
    SharedPrefDataSource sharedPrefDataSource;
    /**
     * Holds the last emitted download event; onDownloadProgress reads it back to decide whether a
     * new bucket is worth emitting.
     */
    private SingleLiveData<DownloadEvent> downloadEvent = new SingleLiveData<>();
    private SingleLiveData<Boolean> downloadFlagLiveData = new SingleLiveData<>();

    @Override
    public void inject(SSActivityComponent component) {
        ((ShowActivityComponent) component).inject(this);
    }

    @Override
    protected void onCleared() {
        // Detaches from the tracker's listeners before the base class runs its own cleanup.
        downloadTracker.removeListener(this);
        super.onCleared();
    }

    @Override
    public void onDownloadCompleted(String contentId) {
        // A null show value short-circuits before getId, so callbacks that arrive before the show
        // loads are ignored instead of throwing.
        if (getShowLiveData().getValue() != null && contentId.equals(getShowLiveData().getValue().getId())) {
            // Completion is sent as a progress event carrying the COMPLETED bucket, not as a
            // separate event type.
            downloadEvent.setValue(DownloadEvent.progress(contentId, DownloadEvent.DownloadPercentage.COMPLETED));
        }
    }

    @Override
    public void onDownloadFailed(String contentId) {
        if (getShowLiveData().getValue() != null && contentId.equals(getShowLiveData().getValue().getId())) {
            // The tracker gives no failure reason, so observers receive a generic exception with a
            // fixed message.
            downloadEvent.setValue(DownloadEvent.error(new Exception("Download Failed")));
        }
    }

    @Override
    public void onDownloadCancelled(String contentId) {
        if (getShowLiveData().getValue() != null && contentId.equals(getShowLiveData().getValue().getId()))
        {
            downloadEvent.setValue(DownloadEvent.cancelled());
        }
    }

    @Override
    public void onDownloadRemoved(String contentId) {

    }

    @Override
    public void onDownloadQueued(String contentId) {
        if (getShowLiveData().getValue() != null && contentId.equals(getShowLiveData().getValue().getId())) {
            downloadEvent.setValue(DownloadEvent.queued(contentId));
        }
    }

    @Override
    public void onDownloadStarted(String contentId) {
        if (getShowLiveData().getValue() != null && contentId.equals(getShowLiveData().getValue().getId())) {
            downloadEvent.setValue(DownloadEvent.started(contentId));
        }
    }

    @Override
    public void onDownloadProgress(String contentId, float downloadPercentage) {
        if (getShowLiveData().getValue() != null && contentId.equals(getShowLiveData().getValue().getId()))
        {
            // Buckets have exclusive upper bounds: 24.9 gives ONE_QUARTER and 30 gives HALF. A
            // value of 100 or more matches no branch, so nothing is emitted and completion arrives
            // only through onDownloadCompleted.
            if (downloadPercentage < 25) {
                // A new event is emitted only when there is no previous event or the previous
                // bucket differs. For example, ticks at 5, 10 and 20 produce a single ONE_QUARTER
                // event.
                if (downloadEvent.getValue() == null || downloadEvent.getValue().getPercentage() != DownloadEvent.DownloadPercentage.ONE_QUARTER) {
                    downloadEvent.setValue(DownloadEvent.progress(contentId, DownloadEvent.DownloadPercentage.ONE_QUARTER));
                }
            } else if (downloadPercentage < 50) {
                if (downloadEvent.getValue() == null || downloadEvent.getValue().getPercentage() != DownloadEvent.DownloadPercentage.HALF) {
                    downloadEvent.setValue(DownloadEvent.progress(contentId, DownloadEvent.DownloadPercentage.HALF));
                }
            } else if (downloadPercentage < 75) {
                if (downloadEvent.getValue() == null || downloadEvent.getValue().getPercentage() != DownloadEvent.DownloadPercentage.THREE_QUARTERS) {
                    downloadEvent.setValue(DownloadEvent.progress(contentId, DownloadEvent.DownloadPercentage.THREE_QUARTERS));
                }
            } else if (downloadPercentage < 100) {
                if (downloadEvent.getValue() == null || downloadEvent.getValue().getPercentage() != DownloadEvent.DownloadPercentage.COMPLETING) {
                    downloadEvent.setValue(DownloadEvent.progress(contentId, DownloadEvent.DownloadPercentage.COMPLETING));
                }
            }
        }
    }

}
