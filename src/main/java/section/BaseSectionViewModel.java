package section;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthRules;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.NewDownloadModel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.models.ExternalProductUiModel;
import com.welmeren.common.data.models.api.models.RentalModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.prefs.AccountDataSource;

import utils.ColorParser;

import core.AppComponent;

import content.ContentType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import tv.accedo.ott.flow.demand.africa.R;

import viewmodel.BaseViewModel;

/**
 * Show details: the show with what this account may do with it (play, log in, subscribe, buy, sign
 * up for free), its place in the watchlist, its download and its resume position, reloaded when
 * the watchlist or the downloads change and when the player closes.
 */
public abstract class BaseSectionViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> authRefreshInProgress = new MutableLiveData<>(false);
    private final MutableLiveData<ExternalProductUiModel> externalProduct = new MutableLiveData<>();
    private final BehaviorSubject<Boolean> reload = BehaviorSubject.createDefault(true);
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public AccountDataSource getAccountDataSource() {
        return accountDataSource;
    }

    /** True while the account is being refreshed after a sign-in or a purchase. */
    public LiveData<Boolean> getAuthRefreshInProgress() {
        return authRefreshInProgress;
    }

    public LiveData<ExternalProductUiModel> getExternalProduct() {
        return externalProduct;
    }

    /**
     * The show with its view state. It is emitted again whenever the watchlist or the downloads
     * change and after the player closes, so the screen always shows the current state.
     */
    public Observable<ShowUiModel> loadShow(String showId, String channelId, ContentType contentType,
                                            boolean requestPlayEligibility) {
        TileType tileType = TileType.fromValue(contentType != null ? contentType.value() : null);
        String id = !TextUtils.isEmpty(showId) ? showId : channelId;
        subscriptions.add(receiptRepository.refresh().subscribe(list -> { }, this::handleError));
        return Observable.combineLatest(
                reload.doOnNext(ignored -> loadRentals()).switchMap(ignored -> Observable.zip(profileRepository.getShow(tileType, id, null, analyticsManager::trackAnalytics).doOnNext(this::loadExternalProduct),
                        resumeItems(), BaseSectionViewModel::withResumePosition)),
                receiptRepository.getWatchList(),
                downloads(),
                rentalsRepository.getRentalsSubject(),
                (show, watchlist, downloads, rentals) -> withViewState(show, downloads, rentals, requestPlayEligibility));
    }

    /** The shop's product of the show: the buy button and the product text wait for it. */
    private void loadExternalProduct(ShowUiModel show) {
        subscriptions.add(authClient.getProduct(show.externalUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(externalProduct::setValue, this::handleError));
    }

    /** The account's rentals, loaded again with the show (a played rental has started since). */
    private void loadRentals() {
        if (accountDataSource.isLoggedIn()) {
            rentalsRepository.loadRentals();
        }
    }

    /** The account's resume list, as the home row has it; empty when it can't be had. */
    private Observable<List<ResumePlayUiModel>> resumeItems() {
        AppComponent app = SSApplication.getAppComponent(resourceProvider.getContext());
        return app.sectionsRepository().getResumePlayItems(app.sharedPrefDataSource().getAccessToken(), app.sharedPrefDataSource().getUserId(), "android")
                .onErrorReturnItem(new ArrayList<>());
    }

    /** The show at its position in the resume list (the last entry of its id wins), else at 0. */
    private static ShowUiModel withResumePosition(ShowUiModel show, List<ResumePlayUiModel> resumeItems) {
        show.resumePosition = 0L;
        for (ResumePlayUiModel item : resumeItems) {
            if (show.getId().equals(item.getId())) {
                show.resumePosition = item.getResumePosition();
            }
        }
        return show;
    }

    private Observable<List<NewDownloadModel>> downloads() {
        DownloadTracker tracker = downloadTracker();
        return tracker != null ? tracker.observeDownloads() : Observable.just(new ArrayList<>());
    }

    private DownloadTracker downloadTracker() {
        return SSApplication.getAppComponent(resourceProvider.getContext()).downloadTracker();
    }

    /**
     * Which actions the screen offers: play when the play rule (AuthRules.canPlay) lets the account
     * play it. A show that names no entitlement is free; an account that is required but missing
     * turns play into "sign up for free" for free content and into login otherwise.
     */
    ShowUiModel withViewState(ShowUiModel show, List<NewDownloadModel> downloads, List<RentalModel> rentals, boolean requestPlayEligibility) {
        List<String> entitlements = show.getEntitlements();
        boolean loggedIn = accountDataSource.isLoggedIn();
        boolean accountMissing = !loggedIn && featureFlags.isLoginRequired();
        boolean entitled = AuthRules.canPlay(entitlements, show.getType(), accountDataSource, featureFlags, appPreferences) && !accountMissing;
        boolean free = isFreeContent(show);

        show.inWatchlist = receiptRepository.isInWatchlist(watchlistId(show));
        show.download = null;
        for (NewDownloadModel download : downloads) {
            if (download.contentId.equals(show.getId())) {
                show.download = download;
            }
        }
        show.rentalRedeemed = null;
        show.setExpiryText(null);
        for (RentalModel rental : rentals) {
            if (show.getId().equals(rental.getId())) {
                show.rentalRedeemed = Boolean.TRUE.equals(rental.getRedeemed());
                show.setExpiryText(ColorParser.expiryText(rental.getExpiryDate(), resourceProvider));
            }
        }
        show.playable = entitled;
        show.freeToWatch = free;
        show.showPlay = entitled && requestPlayEligibility;
        show.showSignupForFree = accountMissing && free;
        show.showSubscribe = !entitled && !free
                && AuthRules.isPlanAvailableForAll(entitlements, authRepository, featureFlags);
        show.showBuy = !entitled && !TextUtils.isEmpty(show.productId) && !TextUtils.isEmpty(show.price);
        show.showLogin = !loggedIn && !entitled && !show.showSubscribe && !show.showSignupForFree;
        show.showSecondaryLogin = !loggedIn && (show.showSubscribe || show.showSignupForFree);
        show.showRestriction = show.contentBlocked;
        show.playVisible = entitled;
        show.loginVisible = show.showLogin;
        show.signInVisible = show.showSecondaryLogin;
        show.subscribeVisible = show.showSubscribe;
        return show;
    }

    private static String watchlistId(ShowUiModel show) {
        return show.getType() == TileType.REPLAY ? show.getReplayId() : show.getId();
    }

    /** Content that names no entitlement, or that the catalogue marks free. */
    public boolean isFreeContent(ShowUiModel show) {
        return show.freeToWatch || show.getEntitlements() == null || show.getEntitlements().isEmpty();
    }

    public String getRestrictionMessage() {
        return resourceProvider.getString(R.string.geo_check_failed);
    }

    /** Adding needs an account; these are the entitlements the sign-in is asked for. */
    public List<String> getWatchlistEntitlements() {
        return new ArrayList<>();
    }

    public Observable<List<?>> addToWatchlist(ShowUiModel show) {
        String contentType = show.getType() == TileType.REPLAY ? "replay" : "show";
        return receiptRepository.addToWatchlist(contentType, watchlistId(show)).map(list -> list);
    }

    /**
     * Completes without an item: the screen updates from the refreshed watchlist, which makes
     * loadShow emit the show again.
     */
    public Observable<Object> removeFromWatchlist(String contentId) {
        return receiptRepository.removeFromWatchlist(contentId).ignoreElements().toObservable();
    }

    /**
     * Asks the catalogue for the download link and licence, then hands them to the download
     * tracker.
     */
    public void startDownload(Activity activity, String contentId, TileType tileType) {
        DownloadTracker tracker = SSApplication.getAppComponent(activity).downloadTracker();
        subscriptions.add(Observable.zip(streamRepository.fetchDownloads(contentId),
                        profileRepository.getShow(tileType, contentId, null, analyticsManager::trackAnalytics),
                        (response, show) -> downloadData(show, tileType, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> tracker.startDownload(data, data.getDownloadLink()), this::handleError));
    }

    /** The stored item carries what the downloads list shows of the show. */
    private DownloadData downloadData(ShowUiModel show, TileType tileType, DownloadsResponse response) {
        return new DownloadData.Builder()
                .id(show.getId())
                .title(show.getTitle())
                .subtitle(show.getSubtitle())
                .description(show.getDescription())
                .imageUrl(show.getImageUrl())
                .backgroundImageUrl(show.getBackgroundImageUrl())
                .seriesId(show.getSeriesId())
                .seriesTitle(show.getSeriesTitle())
                .channelName(show.getChannelName())
                .duration(show.getDuration())
                .seasonNumber(show.getSeasonNumber())
                .episodeNumber(show.getEpisodeNumber())
                .ageRating(show.getAgeRating())
                .releaseDate(show.getReleaseDate())
                .genres(show.getGenres())
                .downloadLink(response.getDownloadLink())
                .drm(response.getDrm())
                .expiryDate(response.getExpiryDate())
                .downloadLinkValidUntil(response.getDownloadlinkValidUntil())
                .downloadType(tileType == TileType.AUDIO ? DownloadData.DownloadType.AUDIO : DownloadData.DownloadType.VIDEO)
                .downloadStatus(DownloadData.DownloadStatus.QUEUED)
                .build();
    }

    /**
     * A tap on the download control of an existing download, by its media3 state: a queued or
     * running one pauses, a stopped one resumes, a failed one is removed so it can start again.
     */
    public void handleDownloadAction(int state, String contentId) {
        DownloadTracker tracker = downloadTracker();
        switch (state) {
            case 0: // queued
            case 2: // downloading
                tracker.pauseDownload(contentId);
                break;
            case 1: // stopped
                tracker.resumeDownload(contentId);
                break;
            case 4: // failed
                tracker.removeDownload(contentId);
                break;
            default:
                break;
        }
    }

    public void trackContentView(String contentType, String contentId) {
        analyticsManager.trackEvent(contentType, contentId);
    }

    public void trackEvent(String category, String label) {
        analyticsManager.trackEvent(category, label);
    }

    /** The resume position has changed. */
    public void onPlayerClosed() {
        reload.onNext(true);
    }

    public String getUserCountry() {
        String code = getUserRegion();
        return TextUtils.isEmpty(code) ? "" : new Locale("", code).getDisplayCountry();
    }

    public String getUserRegion() {
        return preferencesRepository.getCountryCode();
    }

    @Override
    protected void onCleared() {
        subscriptions.dispose();
        super.onCleared();
    }
}
