package com.welmeren.presentation.main;

import com.welmeren.common.presentation.player.ErrorPanelBinding;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.main.tvguide.TVGuideViewModel;
import com.welmeren.presentation.main.tvguide.TVGuideViewModelInjector;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import auth.AuthComponentFactory;
import auth.AuthViewModel;

import base.MembersInjectors;

import baseactivity.ActivityInjector;

import cardactions.SearchViewModel;

import content.ContentViewModel;

import core.AppComponent;

import di.MainActivityComponent;

import epg.EpgViewModel;
import epg.LiveProgramDetailsInjector;

import listing.ListingViewModel;

import progress.ProgressViewModel;
import progress.ProgressViewModelInjector;

import rentals.RentalsViewModel;

import searchbase.SearchViewModelInjector;

import app.injection.SectionViewModel;

import sectionbase.SectionViewModelInjector;

import series.ViewModelBaseInjector;

import session.SessionStoreInjector;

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
        @Override
        public void injectEpgViewModelFromInterface(EpgViewModel fragment) {
            // Each FromInterface method discards the instance returned by its private inject
            // method. Callers see the result only through the mutated argument.
            injectEpgViewModel(fragment);
        }

        @Override
        public void injectSectionViewModelFromInterface(SectionViewModel target) {
            injectSectionViewModel(target);
        }

        @Override
        public void injectLiveDetailsFromInterface(LiveProgramDetailsFragment fragment) {
            injectLiveProgramDetails(fragment);
        }

        @Override
        public void injectListingViewModelFromInterface(ListingViewModel fragment) {
            injectListingViewModel(fragment);
        }

        @Override
        public void injectMainViewModelFromInterface(MainViewModel fragment) {
            injectMainViewModel(fragment);
        }

        @Override
        public void injectProgressViewModelFromInterface(ProgressViewModel fragment) {
            injectProgressViewModel(fragment);
        }

        @Override
        public void injectPlayerControlsFromInterface(PlayerScreen fragment) {
            injectPlayerControls(fragment);
        }

        @Override
        public void injectAuthViewModelFromInterface(AuthViewModel target) {
            injectAuthViewModel(target);
        }

        @Override
        public void injectMainActivityFromInterface(MainActivity target) {
            injectMainActivity(target);
        }

        @Override
        public void injectContentViewModelFromInterface(ContentViewModel fragment) {
            injectContentViewModel(fragment);
        }

        @Override
        public void injectSearchViewModelFromInterface(SearchViewModel fragment) {
            injectSearchViewModel(fragment);
        }

        @Override
        public void injectExoPlayerFromInterface(ExoPlayerFragment fragment) {
            injectExoPlayerFragment(fragment);
        }

        @Override
        public void injectTvGuideFromInterface(TVGuideViewModel fragment) {
            injectTvGuideFragment(fragment);
        }

        @Override
        public void injectRentalsViewModelFromInterface(RentalsViewModel fragment) {
            injectRentalsViewModel(fragment);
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
            MembersInjectors.injectAnalyticsSource(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            // The session store is the one dependency this target adds to the shared set. It goes
            // through SessionStoreInjector rather than MembersInjectors.
            SessionStoreInjector.injectSessionStore(instance,
                    uc.b_2.c(this.appComponent.getSessionStore()));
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
         * Only the twenty shared dependencies, with no type-specific injector afterwards. Same
         * list and order as injectEpgViewModel, minus the session store.
         */
        private ListingViewModel injectListingViewModel(ListingViewModel instance) {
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
            MembersInjectors.injectAnalyticsSource(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsSource()));
            return instance;
        }

        private ProgressViewModel injectProgressViewModel(ProgressViewModel instance) {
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
            // App preferences and theme provider are handed over a second time, now through
            // ProgressViewModelInjector. The progress handler is the only dependency new to this
            // view model.
            ProgressViewModelInjector.injectProgressHandler(instance,
                    uc.b_2.c(this.appComponent.getProgressHandler()));
            ProgressViewModelInjector.injectAppPreferences(instance,
                    uc.b_2.c(this.appComponent.getAppPreferences()));
            ProgressViewModelInjector.injectThemeProvider(instance,
                    uc.b_2.c(this.appComponent.getThemeProvider()));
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
                    uc.b_2.c(this.appComponent.getPlayerApiClient()));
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
            ErrorPanelBinding.injectPlayerController(instance,
                    uc.b_2.c(this.appComponent.getPlayerController()));
            ErrorPanelBinding.injectAnalyticsManager(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsManager()));
            ErrorPanelBinding.injectAccountDataSource(instance,
                    uc.b_2.c(this.appComponent.getAccountDataSource()));
            ErrorPanelBinding.injectFeatureFlags(instance,
                    uc.b_2.c(this.appComponent.getFeatureFlags()));
            ErrorPanelBinding.injectResourceProvider(instance,
                    uc.b_2.c(this.appComponent.getResourceProvider()));
            ErrorPanelBinding.injectAnalyticsSource(instance,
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
            // The auth component is the only dependency beyond the shared twenty, and it is
            // injected last.
            AuthComponentFactory.injectAuthComponent(instance,
                    uc.b_2.c(this.appComponent.getAuthComponent()));
            return instance;
        }

        /**
         * The activity gets none of the shared MembersInjectors set. ActivityInjector supplies the
         * account data source first, and MainActivityInjector then fills seven more fields.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            ActivityInjector.injectAccountDataSource(instance,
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
            MainActivityInjector.injectAnalytics(instance,
                    uc.b_2.c(this.appComponent.getAnalyticsTracker()));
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
         * The twenty shared dependencies only, in the same order as the other view models.
         */
        private ContentViewModel injectContentViewModel(ContentViewModel instance) {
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
         * The shared twenty come first, then one rentals-specific injection.
         */
        private RentalsViewModel injectRentalsViewModel(RentalsViewModel instance) {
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
            // The series repository is the only addition beyond the shared twenty, injected
            // through ViewModelBaseInjector after them.
            ViewModelBaseInjector.injectSeriesRepository(instance,
                    uc.b_2.c(this.appComponent.getSeriesRepository()));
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
                    uc.b_2.c(this.appComponent.getSearchRepository()));
            SearchViewModelInjector.injectCacheRepository(instance,
                    uc.b_2.c(this.appComponent.getCacheRepository()));
            SearchViewModelInjector.injectAuthComponent(instance,
                    uc.b_2.c(this.appComponent.getAuthComponent()));
            return instance;
        }
    }
}
