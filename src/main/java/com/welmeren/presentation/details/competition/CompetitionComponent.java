package com.welmeren.presentation.details.competition;

import com.welmeren.common.presentation.player.PlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import cardactions.SearchViewModel;

import epg.EpgView;
import epg.LiveProgramDetailsInjector;

import app.injection.SectionViewModel;

import core.AppComponent;

import base.MembersInjectors;

import auth.AuthSession;

import competition.CompetitionInjector;
import competition.CompetitionActivityInjector;
import competition.PlaybackControls;
import competition.PlaybackControlsInjector;

import section.SectionViewModelInjector;

import playback.PlaybackServiceInjector;

import base.BaseActivityInjector;

import uc.b_2;

// Fills in the dependencies of the competition screens from the app component.
public abstract class CompetitionComponent {

    /**
     * Each call returns a new builder with no module set. module has to be called before build to
     * supply the AppComponent.
     */
    public static CompetitionComponentBuilder builder() {
        return new CompetitionComponentBuilder();
    }

    public static final class CompetitionComponentBuilder {

        private AppComponent module;

        private CompetitionComponentBuilder() {
        }

        /**
         * Stores the value after passing it through b_2.b. A later call replaces the earlier one,
         * and returning this allows chaining.
         */
        public CompetitionComponentBuilder module(AppComponent module) {
            this.module = b_2.b(module);
            return this;
        }

        public CompetitionInjector build() {
            // This runs with AppComponent.class and the stored module before the component is
            // created. It is reached even if module was never called, in which case the stored
            // value is still null.
            b_2.a(module, AppComponent.class);
            // The new component holds the module given here for its whole life; changing the
            // builder afterwards does not affect it.
            return new CompetitionComponentImpl(module);
        }
    }

    private static final class CompetitionComponentImpl implements CompetitionInjector {

        private final CompetitionComponentImpl selfComponent;

        private final AppComponent module;

        /**
         * Only the AppComponent is kept. Every inject call asks it again for each dependency, so
         * nothing is cached in this component and each injection sees whatever AppComponent
         * returns at that moment.
         */
        private CompetitionComponentImpl(AppComponent appComponentParam) {
            this.selfComponent = this;
            this.module = appComponentParam;
        }

        /**
         * Sets the twenty fields shared with the other screen injectors through MembersInjectors,
         * then the EPG repository through AuthSession. The same instance is returned so calls can
         * be chained; the inject overloads ignore it.
         */
        private EpgView injectPlayerScreen(EpgView instance) {
            MembersInjectors.setSettingsRepository(instance, b_2.c(module.settingsRepository()));
            MembersInjectors.setApiClient(instance, b_2.c(module.apiClient()));
            MembersInjectors.setAuthClient(instance, b_2.c(module.authClient()));
            MembersInjectors.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
            MembersInjectors.setPreferencesRepository(instance, b_2.c(module.preferencesRepository()));
            MembersInjectors.setResourceProvider(instance, b_2.c(module.resourceProvider()));
            MembersInjectors.setAppPreferences(instance, b_2.c(module.appPreferences()));
            MembersInjectors.setAuthProviderType(instance, b_2.c(module.authProviderType()));
            MembersInjectors.setAuthRepository(instance, b_2.c(module.authRepository()));
            MembersInjectors.setFeatureFlags(instance, b_2.c(module.featureFlags()));
            MembersInjectors.setAnalyticsManager(instance, b_2.c(module.analyticsManager()));
            MembersInjectors.setReceiptRepository(instance, b_2.c(module.receiptRepository()));
            MembersInjectors.setCacheRepository(instance, b_2.c(module.cacheRepository()));
            MembersInjectors.setUserRepository(instance, b_2.c(module.userRepository()));
            MembersInjectors.setClientConfigDataSource(instance, b_2.c(module.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(instance, b_2.c(module.themeProvider()));
            MembersInjectors.setStreamRepository(instance, b_2.c(module.streamRepository()));
            MembersInjectors.setProfileRepository(instance, b_2.c(module.profileRepository()));
            MembersInjectors.setRentalsViewModel(instance, b_2.c(module.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(instance, b_2.c(module.analyticsSource()));
            AuthSession.setEpgRepository(instance, b_2.c(module.epgRepository()));
            return instance;
        }

        /**
         * The twenty shared MembersInjectors fields come first, then the PlayerViewModelBinder
         * ones. featureFlags(), resourceProvider(), userRepository() and streamRepository() are
         * each read twice per injection, once for each block.
         */
        private PlayerScreen injectPlayerFragment(PlayerScreen instance) {
            MembersInjectors.setSettingsRepository(instance, b_2.c(module.settingsRepository()));
            MembersInjectors.setApiClient(instance, b_2.c(module.apiClient()));
            MembersInjectors.setAuthClient(instance, b_2.c(module.authClient()));
            MembersInjectors.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
            MembersInjectors.setPreferencesRepository(instance, b_2.c(module.preferencesRepository()));
            MembersInjectors.setResourceProvider(instance, b_2.c(module.resourceProvider()));
            MembersInjectors.setAppPreferences(instance, b_2.c(module.appPreferences()));
            MembersInjectors.setAuthProviderType(instance, b_2.c(module.authProviderType()));
            MembersInjectors.setAuthRepository(instance, b_2.c(module.authRepository()));
            MembersInjectors.setFeatureFlags(instance, b_2.c(module.featureFlags()));
            MembersInjectors.setAnalyticsManager(instance, b_2.c(module.analyticsManager()));
            MembersInjectors.setReceiptRepository(instance, b_2.c(module.receiptRepository()));
            MembersInjectors.setCacheRepository(instance, b_2.c(module.cacheRepository()));
            MembersInjectors.setUserRepository(instance, b_2.c(module.userRepository()));
            MembersInjectors.setClientConfigDataSource(instance, b_2.c(module.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(instance, b_2.c(module.themeProvider()));
            MembersInjectors.setStreamRepository(instance, b_2.c(module.streamRepository()));
            MembersInjectors.setProfileRepository(instance, b_2.c(module.profileRepository()));
            MembersInjectors.setRentalsViewModel(instance, b_2.c(module.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(instance, b_2.c(module.analyticsSource()));
            PlayerViewModelBinder.setPlayerController(instance, b_2.c(module.playbackController()));
            PlayerViewModelBinder.setAccessRules(instance, b_2.c(module.featureFlags()));
            PlayerViewModelBinder.setDeviceInfo(instance, b_2.c(module.resourceProvider()));
            PlayerViewModelBinder.setApiClient(instance, b_2.c(module.playerApiClient()));
            PlayerViewModelBinder.setEpgRepository(instance, b_2.c(module.userRepository()));
            PlayerViewModelBinder.setSessionRepository(instance, b_2.c(module.streamRepository()));
            return instance;
        }

        /**
         * Same twenty shared fields, then only the playback repository through
         * PlaybackControlsInjector.
         */
        private PlaybackControls injectPlaybackControls(PlaybackControls instance) {
            MembersInjectors.setSettingsRepository(instance, b_2.c(module.settingsRepository()));
            MembersInjectors.setApiClient(instance, b_2.c(module.apiClient()));
            MembersInjectors.setAuthClient(instance, b_2.c(module.authClient()));
            MembersInjectors.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
            MembersInjectors.setPreferencesRepository(instance, b_2.c(module.preferencesRepository()));
            MembersInjectors.setResourceProvider(instance, b_2.c(module.resourceProvider()));
            MembersInjectors.setAppPreferences(instance, b_2.c(module.appPreferences()));
            MembersInjectors.setAuthProviderType(instance, b_2.c(module.authProviderType()));
            MembersInjectors.setAuthRepository(instance, b_2.c(module.authRepository()));
            MembersInjectors.setFeatureFlags(instance, b_2.c(module.featureFlags()));
            MembersInjectors.setAnalyticsManager(instance, b_2.c(module.analyticsManager()));
            MembersInjectors.setReceiptRepository(instance, b_2.c(module.receiptRepository()));
            MembersInjectors.setCacheRepository(instance, b_2.c(module.cacheRepository()));
            MembersInjectors.setUserRepository(instance, b_2.c(module.userRepository()));
            MembersInjectors.setClientConfigDataSource(instance, b_2.c(module.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(instance, b_2.c(module.themeProvider()));
            MembersInjectors.setStreamRepository(instance, b_2.c(module.streamRepository()));
            MembersInjectors.setProfileRepository(instance, b_2.c(module.profileRepository()));
            MembersInjectors.setRentalsViewModel(instance, b_2.c(module.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(instance, b_2.c(module.analyticsSource()));
            PlaybackControlsInjector.setPlaybackRepository(instance, b_2.c(module.playbackRepository()));
            return instance;
        }

        /**
         * After the shared fields, PlaybackServiceInjector sets its own cache repository.
         * module.cacheRepository() is therefore called twice for one instance, once per injector.
         */
        private SearchViewModel injectPlaybackService(SearchViewModel instance) {
            MembersInjectors.setSettingsRepository(instance, b_2.c(module.settingsRepository()));
            MembersInjectors.setApiClient(instance, b_2.c(module.apiClient()));
            MembersInjectors.setAuthClient(instance, b_2.c(module.authClient()));
            MembersInjectors.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
            MembersInjectors.setPreferencesRepository(instance, b_2.c(module.preferencesRepository()));
            MembersInjectors.setResourceProvider(instance, b_2.c(module.resourceProvider()));
            MembersInjectors.setAppPreferences(instance, b_2.c(module.appPreferences()));
            MembersInjectors.setAuthProviderType(instance, b_2.c(module.authProviderType()));
            MembersInjectors.setAuthRepository(instance, b_2.c(module.authRepository()));
            MembersInjectors.setFeatureFlags(instance, b_2.c(module.featureFlags()));
            MembersInjectors.setAnalyticsManager(instance, b_2.c(module.analyticsManager()));
            MembersInjectors.setReceiptRepository(instance, b_2.c(module.receiptRepository()));
            MembersInjectors.setCacheRepository(instance, b_2.c(module.cacheRepository()));
            MembersInjectors.setUserRepository(instance, b_2.c(module.userRepository()));
            MembersInjectors.setClientConfigDataSource(instance, b_2.c(module.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(instance, b_2.c(module.themeProvider()));
            MembersInjectors.setStreamRepository(instance, b_2.c(module.streamRepository()));
            MembersInjectors.setProfileRepository(instance, b_2.c(module.profileRepository()));
            MembersInjectors.setRentalsViewModel(instance, b_2.c(module.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(instance, b_2.c(module.analyticsSource()));
            PlaybackServiceInjector.setImageLoader(instance, b_2.c(module.imageLoader()));
            PlaybackServiceInjector.setCacheRepository(instance, b_2.c(module.cacheRepository()));
            PlaybackServiceInjector.setPlaybackRepository(instance, b_2.c(module.playbackRepository()));
            return instance;
        }

        /**
         * SectionViewModelInjector sets the theme, resource, account and auth dependencies again
         * after the shared block. Each of those four getters is called twice per injection.
         */
        private SectionViewModel injectPlayerView(SectionViewModel instance) {
            MembersInjectors.setSettingsRepository(instance, b_2.c(module.settingsRepository()));
            MembersInjectors.setApiClient(instance, b_2.c(module.apiClient()));
            MembersInjectors.setAuthClient(instance, b_2.c(module.authClient()));
            MembersInjectors.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
            MembersInjectors.setPreferencesRepository(instance, b_2.c(module.preferencesRepository()));
            MembersInjectors.setResourceProvider(instance, b_2.c(module.resourceProvider()));
            MembersInjectors.setAppPreferences(instance, b_2.c(module.appPreferences()));
            MembersInjectors.setAuthProviderType(instance, b_2.c(module.authProviderType()));
            MembersInjectors.setAuthRepository(instance, b_2.c(module.authRepository()));
            MembersInjectors.setFeatureFlags(instance, b_2.c(module.featureFlags()));
            MembersInjectors.setAnalyticsManager(instance, b_2.c(module.analyticsManager()));
            MembersInjectors.setReceiptRepository(instance, b_2.c(module.receiptRepository()));
            MembersInjectors.setCacheRepository(instance, b_2.c(module.cacheRepository()));
            MembersInjectors.setUserRepository(instance, b_2.c(module.userRepository()));
            MembersInjectors.setClientConfigDataSource(instance, b_2.c(module.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(instance, b_2.c(module.themeProvider()));
            MembersInjectors.setStreamRepository(instance, b_2.c(module.streamRepository()));
            MembersInjectors.setProfileRepository(instance, b_2.c(module.profileRepository()));
            MembersInjectors.setRentalsViewModel(instance, b_2.c(module.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(instance, b_2.c(module.analyticsSource()));
            SectionViewModelInjector.setThemeProvider(instance, b_2.c(module.themeProvider()));
            SectionViewModelInjector.setResourceProvider(instance, b_2.c(module.resourceProvider()));
            SectionViewModelInjector.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
            SectionViewModelInjector.setAuthRepository(instance, b_2.c(module.authRepository()));
            return instance;
        }

        /**
         * Only the account data source is set, first for the base activity fields and then for the
         * CompetitionActivity fields. accountDataSource() is read once for each.
         */
        private CompetitionActivity injectCompetitionActivity(CompetitionActivity instance) {
            BaseActivityInjector.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
            CompetitionActivityInjector.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
            return instance;
        }

        /**
         * PlayerFragmentInjector fields are filled before the ExoPlayerFragmentInjector ones.
         * featureFlags() is read once for each injector. None of the shared MembersInjectors
         * fields are set for this type.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
            PlayerFragmentInjector.setPlaybackController(instance, b_2.c(module.playbackController()));
            PlayerFragmentInjector.setAnalyticsManager(instance, b_2.c(module.analyticsManager()));
            PlayerFragmentInjector.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
            PlayerFragmentInjector.setFeatureFlags(instance, b_2.c(module.featureFlags()));
            PlayerFragmentInjector.setResourceProvider(instance, b_2.c(module.resourceProvider()));
            PlayerFragmentInjector.setAnalyticsSource(instance, b_2.c(module.analyticsSource()));
            ExoPlayerFragmentInjector.setFeatureFlags(instance, b_2.c(module.featureFlags()));
            ExoPlayerFragmentInjector.setAnalytics(instance, b_2.c(module.resourceProvider()));
            ExoPlayerFragmentInjector.setPlaybackUi(instance, b_2.c(module.externalPlayerManager()));
            ExoPlayerFragmentInjector.setContentStore(instance, b_2.c(module.streamRepository()));
            ExoPlayerFragmentInjector.setProgressHandler(instance, b_2.c(module.progressHandler()));
            ExoPlayerFragmentInjector.setCache(instance, b_2.c(module.analyticsSource()));
            return instance;
        }

        /**
         * Only four fields are set here, and the shared MembersInjectors block is not applied.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetailsFragment(
                LiveProgramDetailsFragment instance) {
            LiveProgramDetailsInjector.setExternalPlayerManager(instance, b_2.c(module.externalPlayerManager()));
            LiveProgramDetailsInjector.setFeatureFlags(instance, b_2.c(module.featureFlags()));
            LiveProgramDetailsInjector.setResourceProvider(instance, b_2.c(module.resourceProvider()));
            LiveProgramDetailsInjector.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
            return instance;
        }

        /**
         * Java picks the overload from the argument's compile-time type. An object held in a
         * variable of a supertype gets that supertype's fields filled, not its own, so pass the
         * concrete type whenever an instance fits more than one of these overloads.
         */
        @Override
        public void inject(EpgView epgView) {
            // The field-filling is done by the private helper for this type; the returned instance
            // is the one passed in and is dropped.
            injectPlayerScreen(epgView);
        }

        @Override
        public void inject(CompetitionActivity competitionActivity) {
            injectCompetitionActivity(competitionActivity);
        }

        @Override
        public void inject(SectionViewModel sectionViewModel) {
            injectPlayerView(sectionViewModel);
        }

        @Override
        public void inject(LiveProgramDetailsFragment liveProgramDetailsFragment) {
            injectLiveProgramDetailsFragment(liveProgramDetailsFragment);
        }

        @Override
        public void inject(PlayerScreen playerScreen) {
            injectPlayerFragment(playerScreen);
        }

        @Override
        public void inject(PlaybackControls playbackControls) {
            injectPlaybackControls(playbackControls);
        }

        @Override
        public void inject(SearchViewModel searchViewModel) {
            injectPlaybackService(searchViewModel);
        }

        @Override
        public void inject(ExoPlayerFragment exoPlayerFragment) {
            injectExoPlayerFragment(exoPlayerFragment);
        }
    }
}
