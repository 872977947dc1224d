/*
 * Base view model that loads a series and fills its tiles with per-user state before passing it
 * on. loadSeries combines the fetched series with resume-play items, the watchlist, in-progress
 * and completed downloads, and subscriptions, and recomputes the tile fields on every combined
 * emission. tileIdsSubject drives the resume-play lookups: each fetched series pushes its tile
 * IDs, and refreshResumePlay pushes two more triggers. The caller owns the subscription to the
 * returned Observable; only the refreshResumePlay poll is held here and disposed in onCleared.
 */
package com.welmeren.common.presentation.series;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.R;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public abstract class BaseSeriesViewModel extends BaseViewModel {

    /**
     * Holds only the refreshResumePlay poll and is cleared in onCleared, which stops the timer
     * along with the view model.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public DownloadsRepository downloadsRepository;
    public DownloadTracker downloadTracker;
    public SeriesRepository seriesRepository;
    public AccountDataSource accountDataSource2;
    public WatchlistDataSource watchlistDataSource2;
    protected ShowRepository showRepository;

    /**
     * Receives the raw series in onSeriesLoaded, before the combined tile state is applied.
     */
    private MutableLiveData<SeriesUiModel> seriesLiveData = new MutableLiveData<>();
    /**
     * Each emitted list is a trigger for a resume-play fetch, and its contents are not read. As a
     * PublishSubject it reaches only current subscribers, so pushes made while no recommendation
     * stream is subscribed are lost.
     */
    private PublishSubject<List<String>> tileIdsSubject = PublishSubject.create();

    public Observable<SeriesUiModel> loadSeries(String url) {
        loadingLiveData.postValue(true);
        // combineLatest emits only after every source has emitted once, so the recommendations
        // stream starts with an empty list to let the series through before resume-play data
        // arrives. Watchlist and download errors likewise turn into empty lists instead of ending
        // the stream.
        return Observable.combineLatest(
                fetchSeries(url).doOnNext(this::publishTileIds),
                Observable.just(accountDataSource2.isLoggedIn())
                        .switchMap((shouldFetchRecommendations)
                                -> postResult(shouldFetchRecommendations)).startWith(new ArrayList<>()),
                watchlistDataSource2.watchlistItems
                        .onErrorReturnItem(new ArrayList<>()),
                downloadTracker
                        .observeDownloads()
                        .onErrorReturnItem(new ArrayList<>()),
                downloadsRepository
                        .getDownloads()
                        .onErrorReturnItem(new ArrayList<>()),
                accountDataSource2.getSubscriptions(),
                (series,
                 recommendations,
                 watchlist,
                 downloads,
                 completedDownloads,
                 subscriptions) -> combineTileState(series, recommendations, watchlist,
                        downloads, completedDownloads, subscriptions));
    }

    private void publishTileIds(SeriesUiModel sectionUiModel) throws Exception {
        List<String> ids = new ArrayList<>();
        for (SectionUiModel section : sectionUiModel.getSections()) {
            for (TileItemUiModel tile : section.getTiles()) {
                ids.add(tile.getId());
            }
        }
        tileIdsSubject.onNext(ids);
    }

    /**
     * A logged-out user gets a single empty list; otherwise every trigger that passes
     * isFetchAllowed maps to a new fetch, and flatMap merges the results.
     */
    private ObservableSource postResult(Boolean shouldFetchRecommendations) throws Exception {
        return !shouldFetchRecommendations ? Observable.just(new ArrayList<>()) :
                tileIdsSubject
                        .filter((id) ->
                                isFetchAllowed(id))
                        .flatMap((id ->
                                fetchRecommendations(id)));
    }

    /**
     * Login state is checked again for each trigger, and the list itself is ignored.
     */
    private boolean isFetchAllowed(List id) throws Exception {
        return !isUserLoggedOut();
    }

    /**
     * Fetches resume-play items for the stored token and user ID without using the tile list; a
     * failure yields an empty list so the combined stream keeps running.
     */
    private ObservableSource fetchRecommendations(List id) throws Exception {
        return sectionsRepository
                .getResumePlayItems(sharedPrefDataSource.getAccessToken(),
                        sharedPrefDataSource.getUserId(), "android")
                .onErrorReturnItem(new ArrayList<>());
    }

    private SeriesUiModel combineTileState(SeriesUiModel series,
                                           List<ResumePlayUiModel> resumePlay,
                                           List<WatchListModel> watchlist,
                                           List<NewDownloadModel> downloads,
                                           List<NewDownloadModel> completedDownloads,
                                           List<ApiSubscription> subscriptions) {
        for (SectionUiModel section : series.getSections()) {
            for (TileItemUiModel tile : section.getTiles()) {
                // Example: with sign-in enabled, a logged-out user and a premium tile this gives
                // true; if any one of those conditions fails it gives false.
                tile.signInRequired = !featureFlagDataSource.isSignInDisabled()
                        && !accountDataSource2.isLoggedIn()
                        && Utils.isPremium(tile.getEntitlements());

                // Series tiles are never locked; other tiles lock only when an entitlement is
                // missing and the tile is not playable.
                tile.locked = isMissingEntitlement(tile.getEntitlements(), subscriptions)
                        && !isTilePlayable(tile)
                        && tile.getType() != TileType.SERIES;

                tile.accessible = isTileAccessible(tile);

                series.inWatchlist = false;

                // inWatchlist is reset and recomputed for each tile by matching the series ID, not
                // the tile ID, against the watchlist.
                for (WatchListModel watchListItem : watchlist) {
                    if (watchListItem.contentId.equals(series.getId())) {
                        series.inWatchlist = true;
                        break;
                    }
                }

                for (ResumePlayUiModel resumePlayItem : resumePlay) {
                    // Resume-play content IDs are compared as strings; if several match, the last
                    // match's progress wins.
                    if (tile.getId().equals(resumePlayItem.getContentId().toString())) {
                        tile.resumeProgress = resumePlayItem.getProgress();
                    }
                }

                // Each tile starts from a new default download entry, so state from an earlier
                // emission is not carried over.
                tile.download = new NewDownloadModel(tile.getId(), -1, 0.0F);

                for (NewDownloadModel downloadItem : downloads) {
                    if (downloadItem.contentId.equals(tile.getId())) {
                        tile.download = downloadItem;
                    }
                }

                // Completed downloads are applied after in-progress ones, so a completed entry for
                // the same ID takes precedence.
                for (NewDownloadModel downloadItem : completedDownloads) {
                    if (downloadItem.contentId.equals(tile.getId())) {
                        tile.download = downloadItem;
                    }
                }

                // A null flag on the section counts as false.
                tile.showMetadata =
                        section.getShowMetadata() != null &&
                                section.getShowMetadata();
                tile.airedTime = Utils.formatDate(tile.getAiredDate(),
                        getResourceProvider().getString(R.string.aired_time_format));
            }
        }
        // Only the tiles of the first season get showMetadata, taken from that season section's
        // own flag.
        if (!series.getSeasons().isEmpty()) {
            SectionUiModel section = (SectionUiModel) series.getSeasons().get(0);
            for (TileItemUiModel tile : section.getTiles()) {
                tile.showMetadata = section.getShowMetadata() != null && section.getShowMetadata();
            }
        }
        return series;
    }

    private Observable<SeriesUiModel> fetchSeries(String url) {
        return seriesRepository.getSeries(url)
                .doOnNext(this::onSeriesLoaded);
    }

    private void onSeriesLoaded(SeriesUiModel series) throws Exception {
        loadingLiveData.postValue(false);
        seriesLiveData.postValue(series);
        fetchRecommendations(series.getItems());
    }

    public Observable<ResponseBody> fetchSeriesWatchlist(String asset) {
        // Adds the given asset to the watchlist under the series type.
        return watchlistDataSource2.addToWatchlist("series", asset);
    }

    public Observable<ResponseBody> fetchWatchlist(String contentId) {
        // Removes the content from the watchlist.
        return watchlistDataSource2.removeFromWatchlist(contentId);
    }

    /**
     * Method to load the show for a tile inside the series
     *
     * @param tile Show or episode tile item
     * @return the show, observed on the main thread
     */
    public Observable<ShowUiModel> loadShow(TileItemUiModel tile) {
        return this.showRepository.getShow(tile.getType(), tile.getId(), "", this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Re-triggers the resume play lookup twice, two seconds apart.
     */
    public void refreshResumePlay() {
        // With a 2-second interval and take(2), ticks fire at about 2 s and 4 s, and then the
        // stream completes.
        disposables.add(Observable.interval(2, TimeUnit.SECONDS)
                .take(2)
                .subscribe(this::onPollTick));
    }

    private void onPollTick(Long tick) throws Exception {
        // An empty list is enough because postResult starts a fetch whatever IDs the list holds.
        tileIdsSubject.onNext(new ArrayList<>());
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
