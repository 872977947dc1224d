/*
 * Static helpers that each assign one dependency into a field of a BaseSeriesViewModel. loadSeries
 * reads the downloads, tracker, series, account and watchlist fields while building its stream,
 * and loadShow reads showRepository, so these fields need to be set before either method is
 * called.
 */
package com.welmeren.common.presentation.series;

import app.prefs.AccountDataSource;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.utils.DownloadTracker;

public final class BaseSeriesViewModel_MembersInjector {

    public static void injectDownloadsRepository(BaseSeriesViewModel instance, DownloadsRepository downloadsRepository) {
        instance.downloadsRepository = downloadsRepository;
    }

    public static void injectDownloadTracker(BaseSeriesViewModel instance, DownloadTracker downloadTracker) {
        instance.downloadTracker = downloadTracker;
    }

    public static void injectSeriesRepository(BaseSeriesViewModel instance, SeriesRepository seriesRepository) {
        instance.seriesRepository = seriesRepository;
    }

    public static void injectAccountDataSource(BaseSeriesViewModel instance, AccountDataSource accountDataSource) {
        // Writes the numbered field accountDataSource2, from which loadSeries and combineTileState
        // read login state and subscriptions.
        instance.accountDataSource2 = accountDataSource;
    }

    public static void injectWatchlistDataSource(BaseSeriesViewModel instance, WatchlistDataSource watchlistDataSource) {
        instance.watchlistDataSource2 = watchlistDataSource;
    }

    public static void injectShowRepository(BaseSeriesViewModel instance, ShowRepository showRepository) {
        // showRepository is protected rather than public, so this helper works because it is in
        // the view model's package.
        instance.showRepository = showRepository;
    }
}
