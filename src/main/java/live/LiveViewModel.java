package live;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.auth.AuthRules;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.ExternalProductUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.presentation.rentals.RentalStatus;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.player.ExoPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.prefs.AccountDataSource;

import content.ContentType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import okhttp3.ResponseBody;

import tv.accedo.ott.flow.demand.africa.R;

import viewmodel.BaseViewModel;

/**
 * The series screen: the series with its seasons and what this account may do with it, its place
 * in the watchlist, and the episodes' playback. The series is emitted again when the watchlist
 * changes and after the player closes.
 */
public abstract class LiveViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private final MutableLiveData<ExternalProductUiModel> productLiveData = new MutableLiveData<>();
    private final BehaviorSubject<Boolean> reload = BehaviorSubject.createDefault(true);
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /** The series' external product, when it has one. */
    public LiveData<ExternalProductUiModel> getProductLiveData() {
        return productLiveData;
    }

    public AccountDataSource getUserEntitlements() {
        return accountDataSource;
    }

    /** The plans the account holds. */
    public List getSubscribedPlans() {
        return accountDataSource.getSubscriptions();
    }

    public Observable<SeriesUiModel> fetchSeries(String contentId) {
        subscriptions.add(receiptRepository.refresh().subscribe(list -> { }, this::handleError));
        return Observable.combineLatest(
                reload.switchMap(ignored -> seriesRepository.getSeries(contentId)).doOnNext(this::loadProduct),
                receiptRepository.getWatchList(),
                (series, watchlist) -> withViewState(series));
    }

    /** The shop's product of the series, for its buy button. */
    private void loadProduct(SeriesUiModel series) {
        subscriptions.add(authClient.getProduct(series.show.externalUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productLiveData::setValue, this::handleError));
    }

    /**
     * The login, subscribe and buy buttons, by the account's entitlements to the series; the grid
     * tab holds the first season's episodes.
     */
    SeriesUiModel withViewState(SeriesUiModel series) {
        List<String> entitlements = series.getEntitlements();
        boolean loggedIn = accountDataSource.isLoggedIn();
        boolean entitled = accountDataSource.hasAccess(entitlements);

        series.inWatchlist = receiptRepository.isInWatchlist(series.getContentId());
        series.episodes = !series.getSeasons().isEmpty() ? series.getSeasons().get(0).getItems() : new ArrayList<>();
        series.showSubscribe = !entitled && AuthRules.isPlanAvailableForAll(entitlements, authRepository, featureFlags);
        series.showLogin = !loggedIn && !entitled && !series.showSubscribe;
        series.showRegister = !loggedIn && series.showSubscribe;
        series.buyPlan = !entitled && !series.getBuyPlans().isEmpty() ? series.getBuyPlans().get(0) : null;
        return series;
    }

    /** The episode as a show, with its stream details, on the main thread. */
    public Observable<ShowUiModel> fetchShow(TileItemUiModel episode) {
        return profileRepository.getShow(episode.getTileType(), episode.getContentId(), null, analyticsManager::trackAnalytics)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The season to open and the episode to focus: the season whose episodes carry seasonNumber
     * (else the first), and the episode whose id or number is episodeKey (else -1, none).
     */
    public Pair<Integer, Integer> getSeasonPosition(int seasonNumber, String episodeKey, List<SectionUiModel> seasons) {
        int season = 0;
        for (int i = 0; i < seasons.size(); i++) {
            List<TileItemUiModel> items = seasons.get(i).getItems();
            if (!items.isEmpty() && items.get(0).getSeasonNumber() != null && items.get(0).getSeasonNumber() == seasonNumber) {
                season = i;
                break;
            }
        }
        int episode = -1;
        if (!TextUtils.isEmpty(episodeKey) && season < seasons.size()) {
            List<TileItemUiModel> items = seasons.get(season).getItems();
            for (int i = 0; i < items.size(); i++) {
                TileItemUiModel item = items.get(i);
                if (episodeKey.equals(item.getId()) || episodeKey.equals(item.getContentId()) || episodeKey.equals(item.episode())) {
                    episode = i;
                    break;
                }
            }
        }
        return new Pair<>(season, episode);
    }

    public void trackContentView(String contentType, String contentId) {
        analyticsManager.trackEvent(contentType, contentId);
    }

    /** The text of the banner over blocked content. */
    public String getContentTitle() {
        return resourceProvider.getString(R.string.geo_check_failed);
    }

    public Observable<List<?>> addToWatchlist(String contentId, String title) {
        return receiptRepository.addToWatchlist("series", contentId).map(list -> list);
    }

    /** Completes without an item; the screen follows the refreshed watchlist. */
    public Observable<ResponseBody> removeFromWatchlist(String contentId) {
        return receiptRepository.removeFromWatchlist(contentId).ignoreElements().toObservable();
    }

    /** Adding to the watchlist needs an account; no entitlement is asked for. */
    public List<String> getLoginRequest() {
        return new ArrayList<>();
    }

    /** The player closed: the resume positions have changed. */
    public void handleActivityResult() {
        reload.onNext(true);
    }

    /** A rented episode whose rental still runs. */
    public boolean isPurchased(TileItemUiModel item) {
        RentalStatus status = item.rentalStatus != null ? item.rentalStatus : item.status;
        return status != null && status != RentalStatus.EXPIRED;
    }

    /** A tap on an episode's access badge. */
    public void openBadge(int accessType, String contentId) {
        analyticsManager.trackEvent("badge_" + accessType, contentId);
    }

    /** Loads the item and opens the player on it, behind the parental PIN when one is set. */
    public void launchPlayer(Activity activity, String contentId, ContentType contentType) {
        TileType tileType = TileType.fromValue(contentType != null ? contentType.value() : null);
        loadingLiveData.setValue(true);
        subscriptions.add(profileRepository.getShow(tileType, contentId, null, analyticsManager::trackAnalytics)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(show -> {
                    loadingLiveData.setValue(false);
                    ExoPlayerActivity.startPlayer(activity, ((FragmentActivity) activity).getSupportFragmentManager(),
                            PlaybackItem.fromShow(show, 0L, ""), "",
                            !TextUtils.isEmpty(appPreferences.getParentalControlPin()));
                }, error -> {
                    loadingLiveData.setValue(false);
                    handleError(error);
                }));
    }

    public String getCountryCode() {
        return preferencesRepository.getCountryCode();
    }

    public String getCountryName() {
        String code = getCountryCode();
        return TextUtils.isEmpty(code) ? "" : new Locale("", code).getDisplayCountry();
    }

    @Override
    protected void onCleared() {
        subscriptions.dispose();
        super.onCleared();
    }
}
