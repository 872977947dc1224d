/*
 * Drives a show-detail screen: it loads a show, works out which action strings the screen should
 * offer from login state, entitlements and feature flags, and merges resume positions, watchlist,
 * downloads and account data into the show model. There are two paths. load pushes its results
 * into LiveData fields, while observeShow returns one combined Observable that re-emits whenever
 * any of its seven sources emits. Both paths share the tags list read by refreshAccount,
 * isFreeToWatch and isSignUpRequired, so the actions depend on which path last replaced it. Fields
 * such as loadingLiveData, disposables and sectionsRepository are inherited.
 */
package com.welmeren.common.presentation.show;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.R;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.downloads.NewDownloadModel;
import content.ContentType;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public abstract class BaseShowViewModel extends BaseViewModel {

    /**
     * These dependencies are package-private so BaseShowViewModel_MembersInjector can assign them,
     * and they are used without null checks.
     */
    GetShowInteractor showInteractor;
    ShowRepository showRepository;
    ResourceProvider resourceProvider3;
    protected DownloadTracker downloadTracker;
    DownloadsRepository downloadsRepository;
    AuthRepository authRepository3;
    AccountDataSource accountDataSource3;

    private MutableLiveData<ShowUiModel> showLiveData = new MutableLiveData<>();
    private MutableLiveData<List<SectionUiModel>> sectionsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<SectionUiModel>> programmeSectionsLiveData = new MutableLiveData<>();
    private SingleLiveData<Object> eventLiveData = new SingleLiveData<>();

    /**
     * Carries either a one-element list holding the show id or an empty list from polling;
     * observeShow only uses each emission as a signal to refetch resume items.
     */
    private PublishSubject<List<String>> actionsSubject = PublishSubject.create();
    /**
     * Carries the parent show for observeShow; a placeholder is pushed when there is no uvid or
     * the fetch fails, so combineLatest still gets a value.
     */
    private PublishSubject<ShowUiModel> showSubject = PublishSubject.create();

    /** The actions the show screen offers (PLAY_ACTION, LOGIN_ACTION, ...). */
    protected MutableLiveData<List<String>> actionsLiveData = new MutableLiveData<>();

    /**
     * Dereferenced by subscribeToStreams whenever the action list is built, so it must be set
     * before that runs.
     */
    public ShowPayload showPayload;
    /**
     * Entitlement tags read by the access checks; replaced by load, onShowLoaded, setTags and
     * onShowReady.
     */
    private List<String> tags = new ArrayList<>();

    public void load(final String id, final String slug, final TileType tileType, final List<String> tags) {

        // A null list becomes an empty one, so the entitlement checks in subscribeToStreams get a
        // list.
        this.tags = tags != null ? tags : Collections.emptyList();
        loadingLiveData.postValue(true);
        // Actions are computed here with the caller's tags and again in applyResumeAndSections
        // once the show's own tags are known.
        subscribeToStreams();

        // An unknown tile type is first requested as VOD; onError then decides whether to retry.
        final TileType type = tileType == TileType.UNKNOWN ? TileType.VOD : tileType;

        showInteractor.getShow(id, slug, type, Schedulers.io(), new GetShowInteractor.Callback() {
            @Override
            public void onSuccess(ShowUiModel show) {
                onShowLoaded(show);
            }

            @Override
            public void onError(final Throwable t) {
                // an unknown tile type is retried as a replay
                if (tileType == TileType.UNKNOWN) {
                    // The retry passes REPLAY, so a second failure goes to handleError instead of
                    // retrying again, which limits this to one retry.
                    load(id, slug, TileType.REPLAY, tags);
                } else {
                    loadingLiveData.postValue(false);
                    handleError(t);
                }
            }

        }, this);
    }

    /**
     * Replaces tags with the show's own tags, then fetches resume items; a failed fetch becomes an
     * empty list, so the sections are still posted.
     */
    private void onShowLoaded(ShowUiModel show) {
        loadingLiveData.postValue(false);
        showLiveData.postValue(show);

        tags = show.getTags() != null ? show.getTags() : Collections.emptyList();

        disposables.add(sectionsRepository.getResumePlayItems(
                sharedPrefDataSource.getAccessToken(),
                sharedPrefDataSource.getDeviceId(),
                "android")
                .onErrorReturnItem(new ArrayList<>())
                .doOnNext(_sections -> applyResumeAndSections(show, _sections))
                .subscribe());
    }

    /**
     * Resets the resume position, then takes it from the matching entry, with the last match
     * winning. It then rebuilds actions with the new tags and routes sections to the PROGRAMME or
     * the general LiveData.
     */
    private void applyResumeAndSections(final ShowUiModel show, final List sections) throws Exception {
        show.resumePosition = 0L;

        for (ResumePlayUiModel resumePlay : (List<ResumePlayUiModel>) sections) {
            if (TextUtils.equals(show.getId(), resumePlay.getId().toString())) {
                show.resumePosition = resumePlay.getResumePosition();
            }
        }

        subscribeToStreams();

        if (hasSections(show)) {
            if (show.getTileType() == TileType.PROGRAMME) {
                programmeSectionsLiveData.postValue(show.getSections());
            } else {
                sectionsLiveData.postValue(show.getSections());
            }
        }

    }

    /**
     * Only the first section's tiles are checked; a show whose first section is empty posts no
     * sections even if later ones have tiles.
     */
    private boolean hasSections(ShowUiModel show) {
        return show.getSections() != null
                && !show.getSections().isEmpty()
                && !show.getSections().get(0).getTiles().isEmpty();
    }

    /**
     * For the PORTLAND login type with a logged-out user and content that isn't free, only the
     * flag is posted and no action list is sent. Example: a logged-out user, tags without
     * entitlement, feature enabled, and an auth repository that grants the tags. refreshAccount is
     * false, so the list gets LOGIN_ACTION, SUBSCRIBE_ACTION and ALTERNATIVE_LOGIN_ACTION, plus
     * ADD_TO_WATCHLIST_ACTION for tile types other than PROGRAMME, LIVE and EPG_UPCOMING.
     */
    public void subscribeToStreams() {

        boolean isCorp = LoginConfiguration.LOGIN.getLoginType().equals(LoginType.PORTLAND);

        if (isCorp && isUserLoggedOut() && !isFreeToWatch()) {

            flagLiveData.postValue(isCorp && isUserLoggedOut() && !isFreeToWatch());
        } else {

            List<String> actions = new ArrayList<>();

            // Play is offered only with access, for non-upcoming content, and once loading is
            // known to be false; a null loading value counts as not loaded.
            if (refreshAccount()
                    && showPayload.getTileType() != ContentType.EPG_UPCOMING
                    && loadingLiveData.getValue() != null
                    && !loadingLiveData.getValue()) {
                actions.add("PLAY_ACTION");
            }

            // A logged-in user without access is told they are not allowed when the feature is off
            // or the auth repository lacks the tags.
            if (!refreshAccount() && !isUserLoggedOut()) {
                if (!isFeatureEnabled() || !getAuthRepository().hasEntitlement(tags)) {
                    actions.add("NOT_ALLOWED_TO_WATCH_ACTION");
                }
            }

            if (isUserLoggedOut() && !refreshAccount()) {
                actions.add("LOGIN_ACTION");
            }

            if (!isSignUpRequired() && isSubscribeAvailable() && authRepository3.hasEntitlement(tags)) {
                actions.add("SUBSCRIBE_ACTION");
            }

            if (featureFlagDataSource.isFreeSignupEnabled() && isSignUpRequired() && isUserLoggedOut()) {
                actions.add("SIGNUP_FOR_FREE_ACTION");
            }

            if (getResourceProvider().getBoolean(R.bool.enable_watchlist) && showPayload.getTileType() != ContentType.PROGRAMME && showPayload.getTileType() != ContentType.LIVE && showPayload.getTileType() != ContentType.EPG_UPCOMING) {
                actions.add("ADD_TO_WATCHLIST_ACTION");
            }

            if (isSubscribeAvailable() && isUserLoggedOut()) {
                actions.add("ALTERNATIVE_LOGIN_ACTION");
            }

            // The list order follows the order of the checks above.
            actionsLiveData.postValue(actions);
        }
    }

    /**
     * Unlike load, a null list is stored as given.
     */
    public void setTags(final List<String> tags) {
        this.tags = tags;
    }

    private boolean isSubscribeAvailable() {

        return isFeatureEnabled() && !refreshAccount();
    }

    /**
     * True when the content is free to watch or the account has access to the current tags; the
     * action checks treat this as "can play".
     */
    protected boolean refreshAccount() {
        return isFreeToWatch() || accountDataSource3.hasAccess(tags);
    }

    /**
     * With no entitlement on the tags the result is false. With one, guest mode or disabled
     * subscriptions make it true; otherwise only a logged-in user gets true.
     */
    protected boolean isFreeToWatch() {

        if (hasAnyEntitlement(tags)) {
            if (featureFlagDataSource.isGuestMode() || !featureFlagDataSource.isSubscriptionEnabled()) {
                return true;
            } else {
                return !isUserLoggedOut();
            }
        } else {
            return false;
        }
    }

    /**
     * Needs an entitlement, guest mode off and subscriptions on. Then free preview makes it true
     * for everyone; without free preview, only logged-out users get true.
     */
    private boolean isSignUpRequired() {
        if (hasAnyEntitlement(tags)
                && !featureFlagDataSource.isGuestMode()
                && featureFlagDataSource.isSubscriptionEnabled()) {

            if (featureFlagDataSource.isFreePreviewEnabled()) {
                return true;
            } else {
                return isUserLoggedOut();
            }
        }
        return false;
    }

    public MutableLiveData<ShowUiModel> getShowLiveData() {
        return showLiveData;
    }

    /**
     * combineLatest emits nothing until every source has emitted once. The resume branch starts
     * with an empty list, and showSubject first emits when onShowFetched's loadShow completes.
     * Each actionsSubject emission, including its empty start value, refetches resume items for
     * logged-in users.
     */
    public Observable<ShowUiModel> observeShow(final String id, final String slug, final TileType tileType) {
        loadingLiveData.postValue(true);
        return Observable.combineLatest(
                fetchShow(tileType, id, slug)
                        .doOnNext(show -> onShowFetched(tileType, slug, show)),
                showSubject,
                actionsSubject
                        .startWith(new ArrayList<String>())
                        .filter(ignore -> shouldFetchTags(ignore))
                        .flatMap(ignore -> onSectionsAvailable(ignore))
                        .startWith(new ArrayList<ResumePlayUiModel>()),
                watchlistDataSource.watchlist,
                downloadTracker.observeDownloads(),
                downloadsRepository.observeNewDownloads(),
                accountDataSource3.observeAccount(),
                (show, showOverride, sections, watchlistModels, downloadRequestList, newDownloadRequestList, subscription) ->
                        combineShowData(show, showOverride, sections, watchlistModels, downloadRequestList, newDownloadRequestList, subscription));
    }

    /**
     * Pushing the id signals a resume refetch; the parent show is then loaded by uvid and feeds
     * showSubject.
     */
    private void onShowFetched(final TileType tileType, final String slug, final ShowUiModel show) throws Exception {

        if (show.getId() != null) {
            List<String> actions = new ArrayList<>();
            actions.add(show.getId());
            actionsSubject.onNext(actions);
        }

        loadShow(tileType, show.getUvid(), slug);
    }

    /**
     * The list is ignored; logged-out sessions never refetch and keep the empty initial resume
     * list.
     */
    private boolean shouldFetchTags(final List ignore) throws Exception {
        return !isUserLoggedOut();
    }

    /**
     * Errors become an empty list so this branch does not end the combined stream.
     */
    private ObservableSource<List<ResumePlayUiModel>> onSectionsAvailable(final List ignore) throws Exception {
        return sectionsRepository.getResumePlayItems(
                sharedPrefDataSource.getAccessToken(),
                sharedPrefDataSource.getDeviceId(),
                "android")
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * An empty or null uvid emits the placeholder at once instead of calling the repository.
     */
    private void loadShow(final TileType tileType, final String uvid, final String slug) {

        if (!TextUtils.isEmpty(uvid)) {
            disposables.add(showRepository.getShow(tileType, uvid, slug, this)
                    .subscribe(this::emitShow, this::onReceiptError));
        } else {
            showSubject.onNext(emptyShow());
        }
    }

    private void emitShow(ShowUiModel show) throws Exception {
        showSubject.onNext(show);
    }

    /**
     * The placeholder has an empty id, so combineShowData sets hasParent to false after a failure.
     */
    private void onReceiptError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        showSubject.onNext(emptyShow());
    }

    private ShowUiModel emptyShow() {
        return ShowUiModel.builder()
                .id("").title("").subtitle("")
                .description("").imageUrl("")
                .duration(0)
                .ageRating("").genre("")
                .tileType(TileType.UNKNOWN)
                .build();
    }

    /**
     * Mutates and returns the show instance from fetchShow, recomputing every derived field on
     * each combined emission. For downloads, a match in newDownloadRequestList overrides one from
     * downloadRequestList, and the default below stays only when neither list matches.
     */
    private ShowUiModel combineShowData(final ShowUiModel show,
                                        final ShowUiModel showOverride,
                                        final List<ResumePlayUiModel> sections,
                                        final List<WatchListModel> watchlistModels,
                                        final List<NewDownloadModel> downloadRequestList,
                                        final List<NewDownloadModel> newDownloadRequestList,
                                        final List<ApiSubscription> subscription) {

        markInWatchlist(show);

        show.resumePosition = 0L;
        for (ResumePlayUiModel resumePlay : sections) {
            if (show.getId().equals(resumePlay.getId().toString())) {
                show.resumePosition = resumePlay.getResumePosition();
            }
        }

        show.download = new NewDownloadModel(show.getId(), -1, 0.0F);
        for (NewDownloadModel download : downloadRequestList) {
            if (download.uvid.equals(show.getId())) {
                show.download = download;
            }
        }
        for (NewDownloadModel download : newDownloadRequestList) {
            if (download.uvid.equals(show.getId())) {
                show.download = download;
            }
        }

        show.playable = accountDataSource3.hasAccess(show.getEntitlements())
                || isShowPlayable(show);

        // Example: a logged-out user without access to the show's entitlements, with the feature
        // enabled, gets loginRequired and signUpAvailable true and freeToWatch false, because
        // freeToWatch needs a logged-in user and the feature disabled.
        show.loginRequired = isUserLoggedOut()
                && !isAccessAllowed(show.getEntitlements())
                && !accountDataSource3.hasAccess(show.getEntitlements());

        show.signUpAvailable = isFeatureEnabled()
                && !isAccessAllowed(show.getEntitlements())
                && !accountDataSource3.hasAccess(show.getEntitlements())
                && isUserLoggedOut();

        show.subscribeAvailable = isFeatureEnabled()
                && authRepository3.hasEntitlement(show.getEntitlements())
                && !isAccessAllowed(show.getEntitlements())
                && !accountDataSource3.hasAccess(show.getEntitlements());

        show.freeToWatch = !isAccessAllowed(show.getEntitlements())
                && !accountDataSource3.hasAccess(show.getEntitlements())
                && !isUserLoggedOut()
                && !isFeatureEnabled();

        if (show.getTileType() == TileType.PROGRAMME && show.getAirTime() != null) {
            show.airTimeText = Utils.formatAirTime(show.getAirTime(), resourceProvider3);
        }

        if (show.getSections() != null) {
            for (SectionUiModel sectionUiModel : show.getSections()) {
                for (TileItemUiModel tile : sectionUiModel.getTiles()) {
                    // Each tile's flags come from the account's access to that tile's own
                    // entitlements; SERIES tiles are never marked locked.
                    tile.requiresUpgrade = isTilePlayable(tile) && isUserLoggedOut() && !featureFlagDataSource.isSignupEnabled();
                    tile.locked = !accountDataSource3.hasAccess(tile.getEntitlements()) && !isTilePlayable(tile) && !isUserLoggedOut() && tile.getTileType() != TileType.SERIES;
                    tile.accessible = accountDataSource3.hasAccess(tile.getEntitlements()) || isTilePlayable(tile);
                    // With a section-level free override, titles show only if the override is true
                    // and tile titles are enabled; without one, shouldShowTileTitles alone
                    // decides.
                    tile.titleVisible = sectionUiModel.getFreeOverride() != null ?
                            sectionUiModel.getFreeOverride() && shouldShowTileTitles() : shouldShowTileTitles();
                    tile.airTimeText = Utils.formatAirTime(tile.getAirTime(), getResourceProvider().getString(R.string.aired_time_format));
                }
            }
        }
        show.parentShow = showOverride;
        // The placeholder parent has an empty id, so it never counts as a parent.
        show.hasParent = show.parentShow != null && !TextUtils.isEmpty(show.parentShow.getId());

        return show;
    }

    /**
     * Replay watchlist entries are matched against the show's replay id and others against its id;
     * the loop stops at the first match. It reads the watchlist's current items rather than the
     * combined argument.
     */
    public void markInWatchlist(ShowUiModel show) {
        show.inWatchlist = false;
        for (WatchListModel watchList : watchlistDataSource.watchlist.getItems()) {
            String id = show.getId();
            if (watchList.contentType.equalsIgnoreCase("replay")) {
                id = show.getReplayId();
            }
            if (watchList.contentId.equals(id)) {
                show.inWatchlist = true;
                break;
            }
        }
    }

    /**
     * onShowReady is attached before onShowFetched, so loading is cleared and tags become the
     * genres before the id is pushed to actionsSubject.
     */
    private Observable<ShowUiModel> fetchShow(final TileType tileType, final String id, final String slug) {

        return showRepository.getShow(tileType, id, slug, this)
                .doOnNext(this::onShowReady);
    }

    private void onShowReady(final ShowUiModel show) throws Exception {
        loadingLiveData.postValue(false);
        setTags(show.getGenres());
    }

    /**
     * The request is keyed by the tile type's value and uvid, while getDownloadBody uses the uvid
     * alone.
     */
    public Observable<ResponseBody> getShowDownload(final ShowUiModel show) {
        return watchlistDataSource.fetchDownload(
                show.getTileType().getValue(),
                show.getUvid()
        );
    }

    public Observable<ResponseBody> getDownloadBody(final String uvid) {
        return watchlistDataSource.fetchDownload(uvid);
    }

    /**
     * Emits at 2 and 4 seconds and then completes; each tick triggers a resume refetch through
     * actionsSubject for logged-in users.
     */
    public void startPolling() {
        disposables.add(Observable.interval(2, TimeUnit.SECONDS)
                .take(2)
                .subscribe(this::onPollTick));
    }

    private void onPollTick(final Long tick) throws Exception {
        actionsSubject.onNext(new ArrayList<>());
    }

}
