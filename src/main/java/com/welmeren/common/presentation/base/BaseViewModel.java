/*
 * Shared base for view models that tracks loading and error state through LiveData, fetches and
 * stores the user's subscriptions, and answers entitlement and playability checks for tiles, shows
 * and episodes. Its repositories and data sources are set after construction by
 * BaseViewModel_MembersInjector, so the constructor may rely only on field initializers. Fetching
 * flows from fetchSubscriptions through optional session validation into receipt validation or
 * token lookup, and each ends in handleSubscriptions on success or handleErrorWithFallback on
 * failure. Three PublishSubjects report completion, and their combined latest values drive
 * resultLiveData.
 */
package com.welmeren.common.presentation.base;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.billing.InAppPurchaseModel;
import com.eggheadgames.inapppayments.IAPManager;
import com.google.gson.Gson;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.SsError;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.di.SSViewModelFactory;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.SubscribeUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * A {@link ViewModel} with boilerplate to handle observing loading and errors state as well
 * as common auth and analytics functionality.
 */

public abstract class BaseViewModel extends ViewModel implements AnalyticsManager.AnalyticsCallback,
        SSViewModelFactory.Injectable {

    // region Protected properties
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set to true by each addDisposable call and back to false by handleError, handleSubscriptions
     * and the fallback and logout paths.
     */
    protected MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * If listening to this you should use {@link SingleLiveData} rather than a normal {@link MutableLiveData}
     */
    public SingleLiveData<Throwable> errorLiveData = new SingleLiveData<>();
    private MutableLiveData<Boolean> finishedLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> pendingLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    public MutableLiveData<List<String>> stringsLiveData = new MutableLiveData<>();
    public MutableLiveData<Uri> uriLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    /**
     * These three subjects feed the combineLatest in subscribeToStreams, so resultLiveData gets
     * true only after all three have emitted and their latest values are all true.
     */
    public PublishSubject<Boolean> loadedSubject = PublishSubject.create();
    public PublishSubject<Boolean> completeSubject = PublishSubject.create();
    public PublishSubject<Boolean> doneSubject = PublishSubject.create();

    /**
     * Set by BaseViewModel_MembersInjector after the constructor returns; each stays null until
     * then, so no method that uses them may run from the constructor.
     */
    protected PurchaseRepository purchaseRepository;
    protected EntitlementRepository entitlementRepository;
    public AccountDataSource accountDataSource;
    StartUpRepository startUpRepository;
    protected ResourceProvider resourceProvider;
    public SharedPrefDataSource sharedPrefDataSource;
    LoginType loginType;
    protected AuthRepository authRepository;
    public FeatureFlagDataSource featureFlagDataSource;
    protected AnalyticsManager analyticsManager;
    protected WatchlistDataSource watchlistDataSource;
    public ResumePlayRepository resumePlayRepository;
    public SectionsRepository sectionsRepository;
    protected ClientConfigDataSource clientConfigDataSource;
    protected RentalsRepository rentalsRepository;


    public BaseViewModel() {
        // Field initializers have already run, so the subjects and the disposables this uses
        // exist; it needs none of the injected fields.
        subscribeToStreams();
    }
    // endregion

    // region Protected methods
    protected void addDisposable(Disposable disposable) {
        // Each added disposable marks loading as true; the handlers that process its result set
        // loading back to false, not the disposal itself.
        loadingLiveData.postValue(true);
        disposables.add(disposable);
    }

    protected void handleError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            ResponseBody errorBody = httpException.response().errorBody();
            SsError ssError = null;
            // Only a 403 response with a body is parsed as SsError; any other status, a missing
            // body, or a body Gson cannot parse falls back to posting the original throwable.
            if (errorBody != null && errorBody.charStream() != null
                    && httpException.code() == 403) {
                try {
                    // Parse failures are printed and swallowed, so the generic throwable is still
                    // posted below.
                    ssError = new Gson().fromJson(errorBody.charStream(), SsError.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (errorBody != null && ssError != null) {
                errorLiveData.postValue(ssError);
            } else {
                errorLiveData.postValue(throwable);
            }
        } else {
            errorLiveData.postValue(throwable);
        }
        Timber.e(throwable.getLocalizedMessage());
        // Loading is cleared on every path, after the error has been posted.
        loadingLiveData.postValue(Boolean.FALSE);
    }

    // endregion

    // region ViewModel interface
    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing also ends the combineLatest subscription made in the constructor, so
        // resultLiveData stops receiving values.
        disposables.clear();
        IAPManager.b();
    }
    // endregion

    // region Public methods
    public SingleLiveData<Throwable> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public void fetchSubscriptions(final OnApiSubscriptionsFetchedListener listener) {
        // There are three paths. If the login type needs session validation and the user is logged
        // in with network, the session is checked first. If logged in with network but no
        // validation is needed, it goes straight to the receipt or token lookup. Otherwise it only
        // finishes the loading state.
        if (LoginType.requiresSessionValidation(LoginConfiguration.LOGIN.getLoginType()) && !isUserLoggedOut() && Utils.isNetworkAvailable(resourceProvider.getContext())) {
            addDisposable(authRepository.validateSession()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((responseCode) -> {
                        // A response code below 400 counts as a valid session; 400 or above goes
                        // to the else branch, and a stream error takes the same steps in the error
                        // handler.
                        if (responseCode < 400) {
                            // A stored in-app purchase comes first and its receipt is sent to the
                            // server; the registration-token lookup runs only when none is stored.
                            InAppPurchaseModel oldInAppPurchaseModel = accountDataSource.getInAppPurchaseModel();
                            if (oldInAppPurchaseModel != null) {
                                validateReceipt(oldInAppPurchaseModel, listener);
                            } else {
                                fetchSubscriptionsByToken(sharedPrefDataSource.getRegistrationToken(), listener);
                            }
                        } else {
                            authRepository.logout();
                            loadingLiveData.postValue(Boolean.FALSE);
                            updateLoadingState();
                        }
                    }, (throwable) -> {
                        throwable.printStackTrace();
                        authRepository.logout();
                        loadingLiveData.postValue(Boolean.FALSE);
                        updateLoadingState();
                    }));
        } else if (!isUserLoggedOut() && Utils.isNetworkAvailable(resourceProvider.getContext())) {
            InAppPurchaseModel oldInAppPurchaseModel = accountDataSource.getInAppPurchaseModel();
            if (oldInAppPurchaseModel != null) {
                validateReceipt(oldInAppPurchaseModel, listener);
            } else {
                String registrationToken = sharedPrefDataSource.getRegistrationToken();
                fetchSubscriptionsByToken(registrationToken, listener);
            }
        } else {
            updateLoadingState();
        }
    }

    public void fetchSubscriptionsByToken(String registrationToken, final OnApiSubscriptionsFetchedListener listener) {
        // The stored auth token is sent as a bearer header, so a token abc gives "Bearer abc".
        String bearer = "Bearer " + sharedPrefDataSource.getAuthToken();
        addDisposable(purchaseRepository.verifyPurchase(registrationToken, bearer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriptions -> handleSubscriptions(apiSubscriptions, listener),
                        throwable -> handleErrorWithFallback(throwable, true, "")));
    }

    public void validateReceipt(InAppPurchaseModel inAppPurchaseModel, final OnApiSubscriptionsFetchedListener listener) {
        // Loading is posted here and again by addDisposable below.
        getLoadingLiveData().postValue(true);
        AddReceiptRequest addReceiptRequest = new AddReceiptRequest(inAppPurchaseModel);
        String authToken = "Bearer " + sharedPrefDataSource.getAuthToken();
        addDisposable(purchaseRepository.addPurchaseReceipt(sharedPrefDataSource.getRegistrationToken(), addReceiptRequest, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiSubscriptions -> {
                    handleSubscriptions(apiSubscriptions, listener);
                    // Analytics receive the list only after handleSubscriptions has stored it and
                    // notified the listener.
                    analyticsManager.updateSubscriptions(apiSubscriptions);
                }, throwable -> handleErrorWithFallback(throwable,
                        featureFlagDataSource.shouldLogoutOnReceiptError(), "")));
    }

    protected void handleSubscriptions(List<ApiSubscription> apiSubscriptions, OnApiSubscriptionsFetchedListener listener) {
        // Subscriptions are stored before the listener is called, so the listener can read them
        // from accountDataSource.
        accountDataSource.setApiSubscriptions(apiSubscriptions);
        loadingLiveData.postValue(false);
        if (featureFlagDataSource.isWatchlistEnabled()) {
            watchlistDataSource.refresh();
        }
        listener.onApiSubscriptionFetched();
    }

    protected void handleErrorWithFallback(Throwable throwable, boolean logout, String errorOverride) {
        throwable.printStackTrace();
        Timber.e(throwable.getLocalizedMessage());
        loadingLiveData.postValue(Boolean.FALSE);
        // With the flag on, done is marked false and the error text goes to messageLiveData, which
        // also makes updateLoadingState emit false; with it off, the error is hidden and done is
        // marked true.
        if (featureFlagDataSource.shouldShowSubscriptionError()) {
            doneSubject.onNext(false);
            String error = throwable.getLocalizedMessage();
            // A non-empty override replaces the throwable's message; null or an empty string keeps
            // the message.
            if (errorOverride != null && !errorOverride.isEmpty()) {
                error = errorOverride;
            }
            // setValue needs the main thread; the callers here reach it from subscribers observed
            // on AndroidSchedulers.mainThread.
            messageLiveData.setValue(error);
            updateLoadingState();
        } else {
            doneSubject.onNext(true);
        }
        if (logout) {
            // The logout stream goes into disposables directly rather than through addDisposable,
            // so it does not set loading back to true.
            disposables.add(authRepository.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe((aBoolean) -> {
                        // After logout, successLiveData becomes non-null, which makes this and any
                        // later updateLoadingState emit false for done.
                        updateLoadingState();
                        successLiveData.postValue(true);
                    }, logoutError -> Timber.e(logoutError)));
        }
    }

    public boolean shouldShowTileTitles() {
        return resourceProvider.getBoolean(R.bool.show_tile_titles);
    }

    public boolean isUserLoggedOut() {
        // The user counts as logged out when the supports_login resource is false, whatever user
        // id is stored, or when no user id is stored.
        return !resourceProvider.getBoolean(R.bool.supports_login)
                || sharedPrefDataSource.getUserId() == null;
    }

    public boolean isTilePlayable(TileItemUiModel tile) {
        // Needs free content enabled and a non-null tile with a non-null entitlement list; a null
        // tile or list gives false without calling Utils.isFree.
        return  featureFlagDataSource.isFreeContentEnabled() && tile != null
                && tile.getEntitlements() != null
                && Utils.isFree(tile.getEntitlements());

    }

    public boolean isShowPlayable(ShowUiModel show) {
        return  featureFlagDataSource.isFreeContentEnabled() && show != null
                && show.getEntitlements() != null && Utils.isFree(show.getEntitlements());
    }

    public boolean hasEntitlements(List<String> entitlements) {
        return featureFlagDataSource.isFreeContentEnabled() && Utils.isFree(entitlements);
    }

    public String getUserSession() {
        return sharedPrefDataSource.getUserSession();
    }

    public StartUpFile getStartUpFile() {
        return startUpRepository.getStoredStartUpFile();
    }

    public String getStartUpData() {
        return startUpRepository.getCountryCode();
    }

    public void updateLoadingState() {
        finishedLiveData.postValue(true);
        // Done is true only when no error, success or message value is held; postValue applies
        // later on the main thread, so a value posted just before this call may not be seen yet.
        if (errorLiveData.getValue() == null && successLiveData.getValue() == null && messageLiveData.getValue() == null) {
            doneSubject.onNext(true);
        } else {
            doneSubject.onNext(false);
        }
        // Completion is emitted after done, so combineLatest already holds the new done value when
        // complete arrives.
        completeSubject.onNext(true);
    }

    /**
     * Declared to throw Exception to match RxJava's functional interfaces, as are isTrue and
     * postResult.
     */
    private static Boolean allTrue(Boolean bool, Boolean bool2, Boolean bool3) throws Exception {
        return bool && bool2 && bool3;
    }

    private void subscribeToStreams() {
        // combineLatest waits until each subject has emitted once, then recomputes on every new
        // value; the filter drops false, so resultLiveData only ever receives true.
        disposables.add(Observable.combineLatest(loadedSubject, completeSubject, doneSubject, (bool, bool2, bool3) -> allTrue(bool, bool2, bool3))
                .filter(bool -> isTrue(bool))
                .subscribe(bool -> postResult(bool)));
    }

    private static boolean isTrue(Boolean bool) throws Exception {
        return bool;
    }

    private void postResult(Boolean bool) throws Exception {
        resultLiveData.postValue(bool);
    }

    public SubscribeUiModel getSubscribeUiModel() {
        return accountDataSource.getSubscribeUiModel();
    }

    public AccountDataSource getAccountDataSource() {
        // Reading the data source can start a subscription fetch with a no-op listener when none
        // are stored, the user is logged in and login is required; the caller gets the data source
        // at once, before that fetch finishes.
        if (accountDataSource.getApiSubscriptions().isEmpty() && !isUserLoggedOut() && featureFlagDataSource.isLoginRequired()) {
            fetchSubscriptions(() -> { });
        }
        return accountDataSource;
    }

    public AuthRepository getAuthRepository() {
        return authRepository;
    }
    // endregion

    // region AnalyticsCallback
    public void trackScreen(String name) {
        analyticsManager.addEvent(name);
    }

    public void endSession() {
        analyticsManager.resetUser();
    }

    public void trackPosition(int position) {
        // Passes the position to the analytics manager, which clears events from that point.
        analyticsManager.clearEventsFrom(position);
    }

    public void trackAnalyticsEvent(String event, String data) {
        analyticsManager.trackEvent(event, data);
    }

    @Override
    public void onResult(AnalyticsV2 analyticsV2) {
        analyticsManager.trackAnalytics(analyticsV2);
    }
    // endregion

    public interface OnApiSubscriptionsFetchedListener {
        void onApiSubscriptionFetched();
    }

    protected boolean isMissingEntitlement(List<String> entitlements, List<ApiSubscription> apiSubscriptions) {
        // Content with no entitlements never counts as missing one. For example, entitlements
        // ["gold"] with subscriptions only for "silver" find no match and return true, unless the
        // user is logged out, which returns false.
        if (entitlements != null && !entitlements.isEmpty()) {
            boolean isEntitledTo = false;
            for (ApiSubscription apiSubscription : apiSubscriptions) {
                if (entitlements.contains(apiSubscription.getEntitlementName())) {
                    isEntitledTo = true;
                    break;
                }
            }
            return !isEntitledTo && !isUserLoggedOut();
        }
        return false;
    }

    protected boolean isTileAccessible(TileItemUiModel tile) {
        // A tile is accessible when the account holds a matching entitlement, or when it is free
        // and free content is enabled.
        return accountDataSource.isEntitled(tile.getEntitlements()) || isTilePlayable(tile);
    }

    public String getCopyrightText() {
        return clientConfigDataSource.getCopyrightText();
    }

    public String getTimezoneOffset() {
        // Gives midnight followed by a zone offset; SimpleDateFormat formats in its own default
        // time zone, so the GMT Calendar only supplies the current instant and the offset is the
        // device's.
        String time = "T00:00:00";
        SimpleDateFormat simpleDate = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        return time + simpleDate.format(cal.getTime());
    }

    public ArrayList<TileItemUiModel> getNextEpisodes(SeriesUiModel seriesUIModel, TileItemUiModel episode) {
        // Play-next counts as off only when player settings exist and disable it, so missing
        // settings still allow the list; a null series returns an empty list.
        if ((accountDataSource.getPlayerSettings() != null && !accountDataSource.getPlayerSettings().getPlayNextEnabled()) || seriesUIModel == null) {
            return new ArrayList<>();
        }
        List<TileItemUiModel> allEpisodes = new ArrayList<>();
        for (SectionUiModel section : seriesUIModel.getSections()) {
            for (TileItemUiModel tile : section.getTiles()) {
                // Tiles without an episode number are left out of the ordering.
                if (tile.getEpisodeNumber() != null) {
                    allEpisodes.add(tile);
                }
            }
        }
        // Sorts by season, then by episode, so S2E1, S1E3, S1E1 becomes S1E1, S1E3, S2E1.
        Collections.sort(allEpisodes, new Comparator<TileItemUiModel>() {
            @Override
            public int compare(TileItemUiModel lhs, TileItemUiModel rhs) {
                return compareTiles(lhs, rhs);
            }

            // orders by season number, then by episode number
            public int compareTiles(TileItemUiModel tileLhs, TileItemUiModel tileRhs) {
                return tileLhs.getSeasonNumber() < tileRhs.getSeasonNumber() ? -1 : tileLhs.getSeasonNumber() > tileRhs.getSeasonNumber() ? 1 : tileLhs.getEpisodeNumber() < tileRhs.getEpisodeNumber() ? -1 : tileLhs.getEpisodeNumber() > tileRhs.getEpisodeNumber() ? 1 : 0;
            }
        });
        ArrayList<TileItemUiModel> nextEpisodes = new ArrayList<>();
        // If the episode is not in the list, indexOf gives -1 and the scan starts at the first
        // episode.
        if (allEpisodes.indexOf(episode) + 1 < allEpisodes.size()) {
            for (TileItemUiModel nextEpisode : allEpisodes.subList(allEpisodes.indexOf(episode) + 1,
                    allEpisodes.size())) {
                // Episodes are collected in order until the first one the user cannot play, even
                // if later ones are accessible: with the current S1E1, S1E2 entitled, S1E3 not and
                // S2E1 entitled, the result is [S1E2].
                if (accountDataSource.isEntitled(nextEpisode.getEntitlements()) || isTilePlayable(nextEpisode)) {
                    nextEpisodes.add(nextEpisode);
                } else {
                    return nextEpisodes;
                }
            }
        }
        return nextEpisodes;
    }

    protected boolean isAccessAllowed(List<String> entitlements) {
        // The entitlement list must count as free under Utils.isFree; any other content is refused
        // here whatever the subscriptions.
        if (hasAnyEntitlement(entitlements)) {
            // Free content is open to anyone when free content is enabled or login is not
            // required; otherwise the user must be logged in.
            if (featureFlagDataSource.isFreeContentEnabled()
                    || !featureFlagDataSource.isLoginRequired()) {
                return true;
            } else {
                return !isUserLoggedOut();
            }
        } else {
            return false;
        }
    }

    protected boolean hasAnyEntitlement(List<String> entitlements) {
        return Utils.isFree(entitlements);
    }

    protected boolean isFeatureEnabled() {
        return featureFlagDataSource.isEnabled();
    }
}
