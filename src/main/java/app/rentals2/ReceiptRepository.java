/*
 * Holds the watchlist in a BehaviorSubject that starts as an empty list, so subscribers of
 * getWatchList get the latest list at once. refresh, addToWatchlist and removeFromWatchlist push
 * new lists into it, while isInWatchlist and clear work on it synchronously. Requests carry a
 * Bearer header built from the stored token, plus the client id.
 */
package app.rentals2;

import android.text.TextUtils;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.utils.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The signed-in user's watchlist on the catalogue service (kept per client id): the current list
 * for every screen that shows it, reloaded after each add and remove, and emptied at sign-out.
 */
public class ReceiptRepository {

    private final ResourceProvider resourceProvider;
    private final APIDataSource apiDataSource;
    private final AppPreferences appPreferences;
    private final String clientId;
    private final AnalyticsManager analyticsManager;

    /**
     * Public, so any caller can push a list; getValue starts as the default empty list rather than
     * null.
     */
    public final BehaviorSubject<List<WatchListModel>> watchList = BehaviorSubject.createDefault(new ArrayList<>());

    public ReceiptRepository(ResourceProvider resourceProvider, APIDataSource apiDataSource, AppPreferences appPreferences, String clientId, AnalyticsManager analyticsManager) {
        this.resourceProvider = resourceProvider;
        this.apiDataSource = apiDataSource;
        this.appPreferences = appPreferences;
        this.clientId = clientId;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Built on each call so the currently stored token is used.
     */
    private String bearer() {
        return "Bearer " + appPreferences.getMmAuthToken();
    }

    public Observable<List<WatchListModel>> getWatchList() {
        return watchList;
    }

    /**
     * Loads the list again; signed out there is nothing to load.
     */
    public Observable<List<WatchListModel>> refresh() {
        // With no token, pushes an empty list and emits it without a network call.
        if (TextUtils.isEmpty(appPreferences.getMmAuthToken())) {
            watchList.onNext(new ArrayList<>());
            return Observable.just(watchList.getValue());
        }
        // doOnNext publishes the fetched list to every watchList subscriber before the caller
        // receives it.
        return apiDataSource.getWatchlist(bearer(), clientId)
                .subscribeOn(Schedulers.io())
                .map(APIResponse::getResponse)
                .doOnNext(watchList::onNext);
    }

    public Observable<List<WatchListModel>> addToWatchlist(String contentType, String contentId) {
        // The add call is not moved to the io scheduler here; the event is tracked only once the
        // call emits, then refresh reloads the list.
        return apiDataSource.addToWatchlist(bearer(), clientId, contentType, contentId)
                .doOnNext(body -> analyticsManager.trackEvent("watchlist_add", contentId))
                .flatMap(body -> refresh());
    }

    public Observable<List<WatchListModel>> removeFromWatchlist(String contentId) {
        // Same order as add: track, then reload the whole list rather than editing it locally.
        return apiDataSource.removeFromWatchlist(bearer(), clientId, contentId)
                .doOnNext(body -> analyticsManager.trackEvent("watchlist_remove", contentId))
                .flatMap(body -> refresh());
    }

    /**
     * Checks only the last loaded list; a null contentId never matches.
     */
    public boolean isInWatchlist(String contentId) {
        for (WatchListModel item : watchList.getValue()) {
            if (contentId != null && contentId.equals(item.contentId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sign-out: the list is emptied on this device.
     */
    public void clear() {
        // Leaves the stored token untouched; a later refresh with a token loads the list again.
        watchList.onNext(new ArrayList<>());
    }
}
