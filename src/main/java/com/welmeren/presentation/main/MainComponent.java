package com.welmeren.presentation.main;

import com.welmeren.common.presentation.player.BasePlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.main.tvguide.TVGuideViewModel;
import com.welmeren.presentation.main.tvguide.TVGuideViewModelInjector;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import auth.AuthComponentFactory;
import com.welmeren.common.auth.AuthViewModel;

import base.BaseActivityInjector;
import base.MembersInjectors;

import cardactions.SearchViewModel;

import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.base.BaseViewModel_MembersInjector;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel_MembersInjector;
import com.welmeren.common.presentation.rentals.BaseRentalsViewModel_MembersInjector;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel_MembersInjector;
import com.welmeren.common.presentation.show.BaseShowViewModel_MembersInjector;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.downloads.DownloadShowViewHolder;
import com.welmeren.presentation.downloads.DownloadsViewModel;
import com.welmeren.presentation.downloads.DownloadsViewModel_MembersInjector;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.live.LiveViewModel;
import com.welmeren.presentation.myvideos.MyVideosViewModel;
import com.welmeren.presentation.rentals.RentalsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;
import com.welmeren.presentation.watchlist.WatchlistViewModel;

import core.AppComponent;

import epg.EpgViewModel;
import epg.LiveProgramDetailsInjector;

import searchui.SearchViewModelInjector;

import app.injection.SectionViewModel;

import sections.SectionViewModelInjector;

/**
 * Builds the main activity component on top of the app component's dependencies.
 */
public abstract class MainComponent {
    /**
     * Creates a builder for the main activity component.
     */
    public static Builder builder() {
        // Each call returns a new builder with no AppComponent set, so builders are never shared
        // between callers.
        return new Builder();
    }

    /**
     * Builder that requires the app component before building.
     */
    public static final class Builder {
        /**
         * Stays null until appComponent(...) is called, and build() supplies no default.
         */
        private AppComponent appComponent;

        /**
         * Private, so instances come only from MainComponent.builder().
         */
        private Builder() {
        }

        /**
         * May be called more than once. Each call replaces the stored value with what uc.b_2.b
         * returns for the new argument.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = uc.b_2.b(appComponent);
            return this;
        }

        public MainActivityComponent build() {
            // The stored field is passed here together with AppComponent.class before any
            // component is constructed. A builder whose appComponent(...) was never called reaches
            // this call with a null field. Calling build() twice yields two components over the
            // same AppComponent.
            uc.b_2.a(appComponent, AppComponent.class);
            return new MainComponentImpl(appComponent);
        }
    }

    /**
     * Holds no state beyond the AppComponent, so every injection reads its dependencies from that
     * component at call time. Private, and created only through Builder.build().
     */
    private static final class MainComponentImpl implements MainActivityComponent {

        private final AppComponent appComponent;

        private final MainComponentImpl selfRef;

        private MainComponentImpl(
                AppComponent appComponentParam) {
            this.selfRef = this;
            this.appComponent = appComponentParam;
        }

        /**
         * The "inject" methods dispatch to the functional "inject" methods below
         */
        public void inject(EpgViewModel fragment) {
            // Each FromInterface method discards the instance returned by its private inject
            // method. Callers see the result only through the mutated argument.
            injectEpgViewModel(fragment);
        }

        @Override
        public void inject(SectionViewModel target) {
            injectSectionViewModel(target);
        }

        @Override
        public void inject(LiveProgramDetailsFragment fragment) {
            injectLiveProgramDetails(fragment);
        }

        @Override
        public void inject(MainViewModel fragment) {
            injectMainViewModel(fragment);
        }

        @Override
        public void injectPlayerScreen(PlayerScreen fragment) {
            injectPlayerControls(fragment);
        }

        public void injectAuthViewModelFromInterface(AuthViewModel target) {
            injectAuthViewModel(target);
        }

        @Override
        public void inject(MainActivity target) {
            injectMainActivity(target);
        }

        public void injectSearchViewModelFromInterface(SearchViewModel fragment) {
            injectSearchViewModel(fragment);
        }

        @Override
        public void inject(ExoPlayerFragment fragment) {
            injectExoPlayerFragment(fragment);
        }

        @Override
        public void inject(TVGuideViewModel fragment) {
            injectTvGuideFragment(fragment);
        }

        /**
         * Injects the twenty dependencies shared by every MembersInjectors-based target, in a
         * fixed order, then adds the session store. Every value is read from appComponent at call
         * time, because this component keeps no copies. Each injection therefore calls the getters
         * again. If a getter or an injector throws partway, the instance keeps only the fields set
         * before that point. The instance is passed on without a null check, and the same
         * reference is returned.
         */
        private EpgViewModel injectEpgViewModel(EpgViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    uc.b_2.c(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    uc.b_2.c(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    uc.b_2.c(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    uc.b_2.c(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    uc.b_2.c(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    uc.b_2.c(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    uc.b_2.c(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    uc.b_2.c(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    uc.b_2.c(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    uc.b_2.c(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    uc.b_2.c(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    uc.b_2.c(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    uc.b_2.c(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    uc.b_2.c(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    uc.b_2.c(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectRentalsViewModel(instance,
                    uc.b_2.c(this.appComponent.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            return instance;
        }

        private SectionViewModel injectSectionViewModel(SectionViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    uc.b_2.c(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    uc.b_2.c(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    uc.b_2.c(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    uc.b_2.c(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    uc.b_2.c(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    uc.b_2.c(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    uc.b_2.c(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    uc.b_2.c(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    uc.b_2.c(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    uc.b_2.c(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    uc.b_2.c(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    uc.b_2.c(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    uc.b_2.c(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    uc.b_2.c(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    uc.b_2.c(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectRentalsViewModel(instance,
                    uc.b_2.c(this.appComponent.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            // These four repeat dependencies already passed through MembersInjectors above: theme
            // provider, resource provider, account data source and auth repository. Here they go
            // through SectionViewModelInjector. Each getter is called a second time rather than
            // reusing the earlier result. If a getter hands out a new object per call, the two
            // injectors receive different objects.
            SectionViewModelInjector.injectThemeProvider(instance,
                    uc.b_2.c(this.appComponent.getThemeProvider()));
            SectionViewModelInjector.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            SectionViewModelInjector.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            SectionViewModelInjector.injectAuthRepository(instance,
                    uc.b_2.c(this.appComponent.getAuthRepository()));
            return instance;
        }

        /**
         * Unlike the view models, this fragment gets none of the shared MembersInjectors
         * dependencies. It gets only these four, through LiveProgramDetailsInjector.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetails(
                LiveProgramDetailsFragment instance) {
            LiveProgramDetailsInjector.injectExternalPlayerManager(instance,
                    uc.b_2.c(this.appComponent.getExternalPlayerManager()));
            LiveProgramDetailsInjector.injectFeatureFlags(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            LiveProgramDetailsInjector.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            LiveProgramDetailsInjector.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            return instance;
        }

        /**
         * The twenty shared dependencies only, in the same order as the other view models.
         */
        private MainViewModel injectMainViewModel(MainViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    uc.b_2.c(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    uc.b_2.c(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    uc.b_2.c(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    uc.b_2.c(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    uc.b_2.c(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    uc.b_2.c(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    uc.b_2.c(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    uc.b_2.c(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    uc.b_2.c(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    uc.b_2.c(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    uc.b_2.c(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    uc.b_2.c(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    uc.b_2.c(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    uc.b_2.c(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    uc.b_2.c(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectRentalsViewModel(instance,
                    uc.b_2.c(this.appComponent.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            return instance;
        }

        /**
         * Reached from injectPlayerControlsFromInterface, although the target type is
         * PlayerScreen. The shared twenty come first, then the player setters below.
         */
        private PlayerScreen injectPlayerControls(PlayerScreen instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    uc.b_2.c(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    uc.b_2.c(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    uc.b_2.c(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    uc.b_2.c(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    uc.b_2.c(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    uc.b_2.c(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    uc.b_2.c(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    uc.b_2.c(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    uc.b_2.c(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    uc.b_2.c(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    uc.b_2.c(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    uc.b_2.c(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    uc.b_2.c(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    uc.b_2.c(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    uc.b_2.c(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectRentalsViewModel(instance,
                    uc.b_2.c(this.appComponent.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            // These setters take getters whose names differ from their own. setAccessRules gets
            // the feature flags, setDeviceInfo gets the resource provider, and setApiClient gets
            // the player API client rather than the general API client. setEpgRepository gets the
            // user repository and setSessionRepository gets the stream repository. Changing a
            // getter here changes what the player screen holds under that setter's name. All of
            // these run after the twenty shared injections above.
            PlayerViewModelBinder.setPlayerController(instance,
                    uc.b_2.c(this.appComponent.getPlayerController()));
            PlayerViewModelBinder.setAccessRules(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            PlayerViewModelBinder.setDeviceInfo(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            PlayerViewModelBinder.setApiClient(instance,
                    uc.b_2.c(this.appComponent.getApiClient()));
            PlayerViewModelBinder.setEpgRepository(instance,
                    uc.b_2.c(this.appComponent.getUserRepository()));
            PlayerViewModelBinder.setSessionRepository(instance,
                    uc.b_2.c(this.appComponent.getStreamRepository()));
            return instance;
        }

        /**
         * This fragment gets none of the shared MembersInjectors set. ErrorPanelBinding runs first
         * and ExoPlayerFragmentInjector second. Feature flags, resource provider and analytics
         * source go to both, each through its own getter call.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
            BasePlayerFragmentInjector.injectPlayerController(instance,
                    uc.b_2.c(this.appComponent.getPlayerController()));
            BasePlayerFragmentInjector.injectAnalyticsManager(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsManager()));
            BasePlayerFragmentInjector.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            BasePlayerFragmentInjector.injectFeatureFlags(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            BasePlayerFragmentInjector.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            BasePlayerFragmentInjector.injectAnalyticsSource(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            // These setters also take getters of other names. setVideoController receives the
            // feature flags, setAnalytics the resource provider and setPlaybackUi the external
            // player manager. setContentStore receives the stream repository and setCache the
            // analytics source. Only setProgressHandler matches its getter by name.
            ExoPlayerFragmentInjector.setVideoController(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            ExoPlayerFragmentInjector.setAnalytics(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            ExoPlayerFragmentInjector.setPlaybackUi(instance,
                    uc.b_2.c(this.appComponent.getExternalPlayerManager()));
            ExoPlayerFragmentInjector.setContentStore(instance,
                    uc.b_2.c(this.appComponent.getStreamRepository()));
            ExoPlayerFragmentInjector.setProgressHandler(instance,
                    uc.b_2.c(this.appComponent.getProgressHandler()));
            ExoPlayerFragmentInjector.setCache(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            return instance;
        }

        private AuthViewModel injectAuthViewModel(AuthViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    uc.b_2.c(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    uc.b_2.c(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    uc.b_2.c(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    uc.b_2.c(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    uc.b_2.c(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    uc.b_2.c(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    uc.b_2.c(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    uc.b_2.c(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    uc.b_2.c(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    uc.b_2.c(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    uc.b_2.c(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    uc.b_2.c(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    uc.b_2.c(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    uc.b_2.c(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    uc.b_2.c(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectAnalyticsSource(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            return instance;
        }

        /**
         * The activity gets none of the shared MembersInjectors set. ActivityInjector supplies the
         * account data source first, and MainActivityInjector then fills seven more fields.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            BaseActivityInjector.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            // MainActivityInjector receives getters under other names. Navigation gets the feature
            // flags, the deep link handler gets the analytics manager and the router gets the
            // account data source a second time. The session gets the app preferences and the
            // settings get the auth repository. Analytics comes from getAnalyticsTracker, not
            // getAnalyticsManager.
            MainActivityInjector.injectNavigation(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            MainActivityInjector.injectDeepLinkHandler(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsManager()));
            MainActivityInjector.injectClientConfig(instance,
                    uc.b_2.c(this.appComponent.getClientConfigDataSource()));
            MainActivityInjector.injectRouter(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            MainActivityInjector.injectSession(instance,
                    uc.b_2.c(this.appComponent.getAppPreferences()));
            MainActivityInjector.injectSettings(instance,
                    uc.b_2.c(this.appComponent.getAuthRepository()));
            return instance;
        }

        /**
         * Reached from injectTvGuideFromInterface, and the target is TVGuideViewModel despite the
         * method name. The shared twenty come first, then two guide-specific injections.
         */
        private TVGuideViewModel injectTvGuideFragment(TVGuideViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    uc.b_2.c(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    uc.b_2.c(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    uc.b_2.c(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    uc.b_2.c(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    uc.b_2.c(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    uc.b_2.c(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    uc.b_2.c(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    uc.b_2.c(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    uc.b_2.c(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    uc.b_2.c(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    uc.b_2.c(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    uc.b_2.c(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    uc.b_2.c(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    uc.b_2.c(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    uc.b_2.c(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectRentalsViewModel(instance,
                    uc.b_2.c(this.appComponent.rentalsViewModel()));
            MembersInjectors.injectAnalyticsSource(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            // The guide repository comes from getUserRepository and the config repository from
            // getPreferencesRepository. Both getters were already called for the shared injections
            // above and are called again here.
            TVGuideViewModelInjector.injectGuideRepository(instance,
                    uc.b_2.c(this.appComponent.getUserRepository()));
            TVGuideViewModelInjector.injectConfigRepository(instance,
                    uc.b_2.c(this.appComponent.getPreferencesRepository()));
            return instance;
        }

        /**
         * The shared twenty come first, then three search-specific injections.
         */
        private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
            MembersInjectors.injectSettingsRepository(instance,
                    uc.b_2.c(this.appComponent.getSettingsRepository()));
            MembersInjectors.injectApiClient(instance,
                    uc.b_2.c(this.appComponent.getApiClient()));
            MembersInjectors.injectAuthClient(instance,
                    uc.b_2.c(this.appComponent.getAuthClient()));
            MembersInjectors.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            MembersInjectors.injectPreferencesRepository(instance,
                    uc.b_2.c(this.appComponent.getPreferencesRepository()));
            MembersInjectors.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            MembersInjectors.injectAppPreferences(instance,
                    uc.b_2.c(this.appComponent.getAppPreferences()));
            MembersInjectors.injectAuthProviderType(instance,
                    uc.b_2.c(this.appComponent.getAuthProviderType()));
            MembersInjectors.injectAuthRepository(instance,
                    uc.b_2.c(this.appComponent.getAuthRepository()));
            MembersInjectors.injectFeatureFlags(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            MembersInjectors.injectAnalyticsManager(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsManager()));
            MembersInjectors.injectReceiptRepository(instance,
                    uc.b_2.c(this.appComponent.getReceiptRepository()));
            MembersInjectors.injectCacheRepository(instance,
                    uc.b_2.c(this.appComponent.getCacheRepository()));
            MembersInjectors.injectUserRepository(instance,
                    uc.b_2.c(this.appComponent.getUserRepository()));
            MembersInjectors.injectClientConfig(instance,
                    uc.b_2.c(this.appComponent.getClientConfigDataSource()));
            MembersInjectors.injectThemeProvider(instance,
                    uc.b_2.c(this.appComponent.getThemeProvider()));
            MembersInjectors.injectStreamRepository(instance,
                    uc.b_2.c(this.appComponent.getStreamRepository()));
            MembersInjectors.injectProfileRepository(instance,
                    uc.b_2.c(this.appComponent.getProfileRepository()));
            MembersInjectors.injectRentalsRepository(instance,
                    uc.b_2.c(this.appComponent.getRentalsRepository()));
            MembersInjectors.injectAnalyticsSource(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            // The cache repository is injected again through SearchViewModelInjector, after the
            // shared injection above. The search repository and the auth component are the
            // additions specific to search.
            SearchViewModelInjector.injectSearchRepository(instance,
                    uc.b_2.c(this.appComponent.searchRepository()));
            SearchViewModelInjector.injectCacheRepository(instance,
                    uc.b_2.c(this.appComponent.getCacheRepository()));
            return instance;
        }

        @Override
        public void inject(LiveViewModel instance) {
            injectBaseViewModel(instance);
            BaseShowViewModel_MembersInjector.injectDownloadsRepository(instance, uc.b_2.c(appComponent.downloadsRepository()));
            BaseShowViewModel_MembersInjector.injectDownloadTracker(instance, uc.b_2.c(appComponent.downloadTracker()));
            BaseShowViewModel_MembersInjector.injectResourceProvider(instance, uc.b_2.c(appComponent.resourceProvider()));
            BaseShowViewModel_MembersInjector.injectAccountDataSource(instance, uc.b_2.c(appComponent.accountDataSource()));
            BaseShowViewModel_MembersInjector.injectAuthRepository(instance, uc.b_2.c(appComponent.authRepository()));
            BaseShowViewModel_MembersInjector.injectShowRepository(instance, uc.b_2.c(appComponent.showRepository()));
            BaseShowViewModel_MembersInjector.injectShowInteractor(instance, uc.b_2.c(appComponent.getShowInteractor()));
        }

        @Override
        public void inject(DownloadsViewModel instance) {
            injectBaseViewModel(instance);
            DownloadsViewModel_MembersInjector.injectDownloadsRepository(instance, uc.b_2.c(appComponent.downloadsRepository()));
            DownloadsViewModel_MembersInjector.injectDownloadTracker(instance, uc.b_2.c(appComponent.downloadTracker()));
            DownloadsViewModel_MembersInjector.injectDownloadsMapper(instance, new com.welmeren.common.data.mappers.DownloadsMapper(uc.b_2.c(appComponent.resourceProvider())));
        }

        @Override
        public void inject(DownloadShowViewHolder instance) {
            DownloadsViewModel_MembersInjector.injectDownloadTracker(instance, uc.b_2.c(appComponent.downloadTracker()));
        }

        @Override
        public void inject(RentalsViewModel instance) {
            injectBaseViewModel(instance);
            BaseRentalsViewModel_MembersInjector.injectShowRepository(instance, uc.b_2.c(appComponent.showRepository()));
        }

        @Override
        public void inject(WatchlistViewModel instance) {
            injectBaseViewModel(instance);
        }

        @Override
        public void inject(MyVideosViewModel instance) {
            injectBaseViewModel(instance);
        }

        @Override
        public void inject(SectionsViewModel instance) {
            injectBaseViewModel(instance);
            BaseSectionsViewModel_MembersInjector.injectSectionsRepository(instance, uc.b_2.c(appComponent.sectionsRepository()));
            BaseSectionsViewModel_MembersInjector.injectGetSectionsInteractor(instance, uc.b_2.c(appComponent.getSectionsInteractor()));
            BaseSectionsViewModel_MembersInjector.injectGetShowInteractor(instance, uc.b_2.c(appComponent.getShowInteractor()));
            BaseSectionsViewModel_MembersInjector.injectIsUserAllowedToWatchInteractor(instance, uc.b_2.c(appComponent.isUserAllowedToWatchInteractor()));
            BaseSectionsViewModel_MembersInjector.injectObserveUserIdInteractor(instance, uc.b_2.c(appComponent.observeUserIdInteractor()));
        }

        @Override
        public void inject(LiveEventsViewModel instance) {
            injectBaseViewModel(instance);
            BaseLiveEventsViewModel_MembersInjector.injectLiveEventsRepository(instance, uc.b_2.c(appComponent.liveEventsRepository()));
        }

        @Override
        public void inject(CompetitionsViewModel instance) {
            injectBaseViewModel(instance);
            instance.setCompetitionsRepository(uc.b_2.c(appComponent.competitionsRepository()));
        }

        /**
         * The members every older (common.presentation.base) view model reads.
         */
        private void injectBaseViewModel(BaseViewModel instance) {
            BaseViewModel_MembersInjector.injectPurchaseRepository(instance, uc.b_2.c(appComponent.purchaseRepository()));
            BaseViewModel_MembersInjector.injectEntitlementRepository(instance, uc.b_2.c(appComponent.entitlementRepository()));
            BaseViewModel_MembersInjector.injectAccountDataSource(instance, uc.b_2.c(appComponent.accountDataSource()));
            BaseViewModel_MembersInjector.injectStartUpRepository(instance, uc.b_2.c(appComponent.startUpRepository()));
            BaseViewModel_MembersInjector.injectResourceProvider(instance, uc.b_2.c(appComponent.resourceProvider()));
            BaseViewModel_MembersInjector.injectSharedPrefDataSource(instance, uc.b_2.c(appComponent.sharedPrefDataSource()));
            BaseViewModel_MembersInjector.injectLoginType(instance, uc.b_2.c(appComponent.loginType()));
            BaseViewModel_MembersInjector.injectAuthRepository(instance, uc.b_2.c(appComponent.authRepository()));
            BaseViewModel_MembersInjector.injectFeatureFlagDataSource(instance, uc.b_2.c(appComponent.featureFlagDataSource()));
            BaseViewModel_MembersInjector.injectAnalyticsManager(instance, uc.b_2.c(appComponent.analyticsManager()));
            BaseViewModel_MembersInjector.injectWatchlistDataSource(instance, uc.b_2.c(appComponent.watchlistDataSource()));
            BaseViewModel_MembersInjector.injectResumePlayRepository(instance, uc.b_2.c(appComponent.resumePlayRepository()));
            BaseViewModel_MembersInjector.injectSectionsRepository(instance, uc.b_2.c(appComponent.sectionsRepository()));
            BaseViewModel_MembersInjector.injectClientConfigDataSource(instance, uc.b_2.c(appComponent.clientConfigDataSource()));
            BaseViewModel_MembersInjector.injectRentalsRepository(instance, uc.b_2.c(appComponent.rentalsRepository()));
        }
    }
}
