package com.welmeren.presentation.downloads;

import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;

/**
 * What the rows of the downloads lists report to their screen.
 */
public interface DownloadedItemListener {

    interface DownloadedShowListener {
        void onShowClicked(DownloadShowUiModel show);

        void onShowDeleted(int position, DownloadShowUiModel show);

        void onPauseDownload(DownloadShowUiModel show);

        void onResumeDownload(DownloadShowUiModel show);

        /** A stored show's image: it plays. */
        default void onPlayRequested(DownloadShowUiModel show) {
            onShowClicked(show);
        }

        /** A running download's image: it pauses. */
        default void onInProgressClicked(DownloadShowUiModel show) {
            onPauseDownload(show);
        }

        /** A failed or paused download's image: it starts again. */
        default void onDownloadRequested(DownloadShowUiModel show) {
            onResumeDownload(show);
        }
    }

    interface DownloadedSeriesListener {
        void onSeriesDeleted(int position, DownloadSeriesUiModel series);

        void onSeriesClicked(String seriesId);

        default void onSeriesSelected(String seriesId) {
            onSeriesClicked(seriesId);
        }
    }
}
