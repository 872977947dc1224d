package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.models.WatchListModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.ResponseBody;

/**
 * The signed-in user's watchlist: loaded from the server, kept in a subject that starts empty,
 * and reloaded after each add or remove.
 */
public class WatchlistDataSource {
    private final APIDataSource apiDataSource;
    private final SharedPrefDataSource sharedPrefDataSource;
    private final String clientId;

    public final BehaviorSubject<List<WatchListModel>> watchlistSubject =
            BehaviorSubject.createDefault(new ArrayList<>());
    /** The same subject, under the name the series screen reads. */
    public final BehaviorSubject<List<WatchListModel>> watchlistItems = watchlistSubject;
    /** The same list as an observable that also gives the current items. */
    public final Watchlist watchlist = new Watchlist();

    public WatchlistDataSource(APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource,
            String clientId) {
        this.apiDataSource = apiDataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.clientId = clientId;
    }

    private String bearer() {
        return "Bearer " + sharedPrefDataSource.getAccessToken();
    }

    /**
     * Loads the list for the stored token; a failure keeps the last list.
     */
    public void loadWatchlist() {
        if (sharedPrefDataSource.getAccessToken() == null) {
            return;
        }
        apiDataSource.getWatchlist(bearer(), clientId)
                .subscribeOn(Schedulers.io())
                .map(APIResponse::getResponse)
                .subscribe(watchlistSubject::onNext, Throwable::printStackTrace);
    }

    public void refresh() {
        loadWatchlist();
    }

    public Observable<ResponseBody> addToWatchlist(String contentType, String contentId) {
        return apiDataSource.addToWatchlist(bearer(), clientId, contentType, contentId)
                .doOnNext(body -> loadWatchlist());
    }

    public Observable<ResponseBody> removeFromWatchlist(String contentId) {
        return apiDataSource.removeFromWatchlist(bearer(), clientId, contentId)
                .doOnNext(body -> loadWatchlist());
    }

    /** addToWatchlist under the name the show screen calls. */
    public Observable<ResponseBody> fetchDownload(String contentType, String contentId) {
        return addToWatchlist(contentType, contentId);
    }

    /** removeFromWatchlist under the name the show screen calls. */
    public Observable<ResponseBody> fetchDownload(String contentId) {
        return removeFromWatchlist(contentId);
    }

    /**
     * After logout the list is empty.
     */
    public void clearWatchlist() {
        watchlistSubject.onNext(new ArrayList<>());
    }

    /**
     * The watchlist as an observable, plus its current items.
     */
    public class Watchlist extends Observable<List<WatchListModel>> {
        @Override
        protected void subscribeActual(Observer<? super List<WatchListModel>> observer) {
            watchlistSubject.subscribe(observer);
        }

        public List<WatchListModel> getItems() {
            List<WatchListModel> items = watchlistSubject.getValue();
            return items != null ? items : new ArrayList<>();
        }
    }
}
