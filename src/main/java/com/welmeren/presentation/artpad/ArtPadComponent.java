package com.welmeren.presentation.artpad;

import activity.ArtPadActivityInjector;

import base.MembersInjectors;

import cardactions.SearchViewModel;

import com.welmeren.common.presentation.player.BasePlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import content.SectionViewModelInjector;

import core.AppComponent;

import epg.LiveProgramDetailsFragmentInjector;
import epg.SettingsFragment;

import screens.ArtPadInjector;
import screens.SeriesFragment;

import search.SearchViewModelInjector;

import app.injection.SectionViewModel;

import settings.SettingsFragmentInjector;

import uc.b_2;

import video.PlayerVideoView;
import video.PlayerVideoViewInjector;

/**
 * Component that injects the ArtPad screens with dependencies taken from the {@link AppComponent}.
 */
public abstract class ArtPadComponent {

    /**
     * Each call starts a fresh builder. The private constructor keeps this the only way to create
     * one.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        /**
         * setAppComponent must be called before build. Each build returns a new injector holding
         * the same AppComponent.
         */
        public ArtPadInjector build() {
            b_2.a(appComponent, AppComponent.class);
            return new ArtPadComponentImpl(appComponent);
        }

        private Builder() {}

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = b_2.b(appComponent);
            return this;
        }

    }

    /**
     * Each override hands the target to a private method that sets its fields from the
     * AppComponent, and the returned instance is discarded. Dependencies are read on every call
     * and never cached, so injecting the same target twice fetches them again.
     */
    private static final class ArtPadComponentImpl implements ArtPadInjector {
        private final ArtPadComponentImpl self = this;
        private final AppComponent appComponent;

        private ArtPadComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void onSettingsInject(SettingsFragment settingsFragment) {
            injectSettingsFragment(settingsFragment);
        }

        @Override
        public void onDetailsInject(SectionViewModel screen) {
            injectDetailsFragment(screen);
        }

        @Override
        public void onSeriesInject(SeriesFragment fragment) {
            injectSeriesFragment(fragment);
        }

        @Override
        public void onLiveDetailsInject(LiveProgramDetailsFragment fragment) {
            injectLiveProgramDetails(fragment);
        }

        @Override
        public void onPlayerInject(PlayerScreen fragment) {
            injectPlayerFragment(fragment);
        }

        @Override
        public void onVideoViewInject(PlayerVideoView view) {
            injectVideoPlayerView(view);
        }

        @Override
        public void onActivityInject(ArtPadActivity view) {
            injectArtPadActivity(view);
        }

        @Override
        public void onGuideInject(SearchViewModel fragment) {
            injectGuideFragment(fragment);
        }

        @Override
        public void onExoPlayerInject(ExoPlayerFragment fragment) {
            injectExoPlayerFragment(fragment);
        }

        /**
         * This is the shared MembersInjectors block: twenty dependencies set in one fixed order.
         * It is repeated for the series, video view, player, settings, details and search targets,
         * so a dependency added to the set has to be added to every copy.
         */
        private SeriesFragment injectSeriesFragment(SeriesFragment seriesFragment) {
            MembersInjectors.injectAccountDataSource(seriesFragment, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(seriesFragment, b_2.c(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(seriesFragment, b_2.c(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(seriesFragment, b_2.c(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(seriesFragment, b_2.c(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(seriesFragment, b_2.c(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(seriesFragment, b_2.c(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(seriesFragment, b_2.c(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(seriesFragment, b_2.c(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(seriesFragment, b_2.c(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(seriesFragment, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(seriesFragment, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(seriesFragment, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(seriesFragment, b_2.c(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(seriesFragment, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(seriesFragment, b_2.c(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(seriesFragment, b_2.c(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(seriesFragment, b_2.c(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(seriesFragment, b_2.c(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(seriesFragment, b_2.c(appComponent.receiptRepository()));
            return seriesFragment;
        }

        /**
         * Uses the same shared block as the series fragment, plus the settings repository, which
         * is set last.
         */
        private PlayerVideoView injectVideoPlayerView(PlayerVideoView playerVideoView) {
            MembersInjectors.injectAccountDataSource(playerVideoView, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(playerVideoView, b_2.c(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(playerVideoView, b_2.c(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(playerVideoView, b_2.c(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(playerVideoView, b_2.c(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(playerVideoView, b_2.c(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(playerVideoView, b_2.c(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(playerVideoView, b_2.c(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(playerVideoView, b_2.c(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(playerVideoView, b_2.c(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(playerVideoView, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(playerVideoView, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(playerVideoView, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(playerVideoView, b_2.c(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(playerVideoView, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(playerVideoView, b_2.c(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(playerVideoView, b_2.c(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(playerVideoView, b_2.c(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(playerVideoView, b_2.c(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(playerVideoView, b_2.c(appComponent.receiptRepository()));
            PlayerVideoViewInjector.injectSettingsRepository(playerVideoView, b_2.c(appComponent.settingsRepository()));
            return playerVideoView;
        }

        /**
         * Skips the shared block. The base player injector runs first, then the fragment's own
         * injector.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment exoPlayerFragment) {
            BasePlayerFragmentInjector.injectPlayerController(exoPlayerFragment, b_2.c(appComponent.playerController()));
            BasePlayerFragmentInjector.injectAnalyticsManager(exoPlayerFragment, b_2.c(appComponent.analyticsManager()));
            BasePlayerFragmentInjector.injectAnalyticsSource(exoPlayerFragment, b_2.c(appComponent.analyticsSource()));
            BasePlayerFragmentInjector.injectAccessRules(exoPlayerFragment, b_2.c(appComponent.accessRules()));
            BasePlayerFragmentInjector.injectDeviceInfo(exoPlayerFragment, b_2.c(appComponent.deviceInfo()));
            BasePlayerFragmentInjector.injectReceiptRepository(exoPlayerFragment, b_2.c(appComponent.receiptRepository()));

            // accessRules, deviceInfo and receiptRepository were already passed to the base
            // injector above. These calls run after it, so reordering the two groups changes which
            // call sets them last.
            ExoPlayerFragmentInjector.injectAccessRules(exoPlayerFragment, b_2.c(appComponent.accessRules()));
            ExoPlayerFragmentInjector.injectDeviceInfo(exoPlayerFragment, b_2.c(appComponent.deviceInfo()));
            ExoPlayerFragmentInjector.injectExternalPlayerManager(exoPlayerFragment, b_2.c(appComponent.externalPlayerManager()));
            ExoPlayerFragmentInjector.injectSessionRepository(exoPlayerFragment, b_2.c(appComponent.sessionRepository()));
            ExoPlayerFragmentInjector.injectStreamRepository(exoPlayerFragment, b_2.c(appComponent.streamRepository()));
            ExoPlayerFragmentInjector.injectReceiptRepository(exoPlayerFragment, b_2.c(appComponent.receiptRepository()));
            return exoPlayerFragment;
        }

        /**
         * Runs the shared block first, then the PlayerViewModelBinder setters, starting with the
         * player controller.
         */
        private PlayerScreen injectPlayerFragment(PlayerScreen playerFragment) {
            MembersInjectors.injectAccountDataSource(playerFragment, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(playerFragment, b_2.c(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(playerFragment, b_2.c(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(playerFragment, b_2.c(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(playerFragment, b_2.c(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(playerFragment, b_2.c(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(playerFragment, b_2.c(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(playerFragment, b_2.c(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(playerFragment, b_2.c(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(playerFragment, b_2.c(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(playerFragment, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(playerFragment, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(playerFragment, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(playerFragment, b_2.c(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(playerFragment, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(playerFragment, b_2.c(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(playerFragment, b_2.c(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(playerFragment, b_2.c(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(playerFragment, b_2.c(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(playerFragment, b_2.c(appComponent.receiptRepository()));
            PlayerViewModelBinder.setPlayerController(playerFragment, b_2.c(appComponent.playerController()));

            PlayerViewModelBinder.setAccessRules(playerFragment, b_2.c(appComponent.accessRules()));
            PlayerViewModelBinder.setDeviceInfo(playerFragment, b_2.c(appComponent.deviceInfo()));
            // Only this target receives the API client.
            PlayerViewModelBinder.setApiClient(playerFragment, b_2.c(appComponent.apiClient()));
            PlayerViewModelBinder.setEpgRepository(playerFragment, b_2.c(appComponent.epgRepository()));
            PlayerViewModelBinder.setSessionRepository(playerFragment, b_2.c(appComponent.sessionRepository()));
            return playerFragment;
        }

        /**
         * Runs the shared block, then the rentals repository, which no other target here receives.
         */
        private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
            MembersInjectors.injectAccountDataSource(settingsFragment, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(settingsFragment, b_2.c(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(settingsFragment, b_2.c(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(settingsFragment, b_2.c(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(settingsFragment, b_2.c(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(settingsFragment, b_2.c(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(settingsFragment, b_2.c(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(settingsFragment, b_2.c(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(settingsFragment, b_2.c(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(settingsFragment, b_2.c(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(settingsFragment, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(settingsFragment, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(settingsFragment, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(settingsFragment, b_2.c(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(settingsFragment, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(settingsFragment, b_2.c(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(settingsFragment, b_2.c(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(settingsFragment, b_2.c(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(settingsFragment, b_2.c(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(settingsFragment, b_2.c(appComponent.receiptRepository()));
            SettingsFragmentInjector.injectRentalsRepository(settingsFragment, b_2.c(appComponent.rentalsRepository()));
            return settingsFragment;
        }

        /**
         * Needs only four dependencies and skips the shared block.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetails(LiveProgramDetailsFragment liveProgramDetailsFragment) {
            LiveProgramDetailsFragmentInjector.injectExternalPlayerManager(liveProgramDetailsFragment, b_2.c(appComponent.externalPlayerManager()));
            LiveProgramDetailsFragmentInjector.injectAccessRules(liveProgramDetailsFragment, b_2.c(appComponent.accessRules()));
            LiveProgramDetailsFragmentInjector.injectDeviceInfo(liveProgramDetailsFragment, b_2.c(appComponent.deviceInfo()));
            LiveProgramDetailsFragmentInjector.injectAnalyticsSource(liveProgramDetailsFragment, b_2.c(appComponent.analyticsSource()));
            return liveProgramDetailsFragment;
        }

        private SectionViewModel injectDetailsFragment(SectionViewModel sectionViewModel) {
            MembersInjectors.injectAccountDataSource(sectionViewModel, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(sectionViewModel, b_2.c(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(sectionViewModel, b_2.c(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(sectionViewModel, b_2.c(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(sectionViewModel, b_2.c(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(sectionViewModel, b_2.c(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(sectionViewModel, b_2.c(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(sectionViewModel, b_2.c(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(sectionViewModel, b_2.c(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(sectionViewModel, b_2.c(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(sectionViewModel, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(sectionViewModel, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(sectionViewModel, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(sectionViewModel, b_2.c(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(sectionViewModel, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(sectionViewModel, b_2.c(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(sectionViewModel, b_2.c(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(sectionViewModel, b_2.c(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(sectionViewModel, b_2.c(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(sectionViewModel, b_2.c(appComponent.receiptRepository()));
            // themeProvider, deviceInfo, analyticsSource and authRepository are passed a second
            // time here. These calls run after the shared block.
            SectionViewModelInjector.injectThemeProvider(sectionViewModel, b_2.c(appComponent.themeProvider()));
            SectionViewModelInjector.injectDeviceInfo(sectionViewModel, b_2.c(appComponent.deviceInfo()));
            SectionViewModelInjector.injectAnalyticsSource(sectionViewModel, b_2.c(appComponent.analyticsSource()));
            SectionViewModelInjector.injectAuthRepository(sectionViewModel, b_2.c(appComponent.authRepository()));
            return sectionViewModel;
        }

        /**
         * Runs the shared block, then three search dependencies. The preferences repository is
         * passed in both groups, and the later call comes from SearchViewModelInjector.
         */
        private SearchViewModel injectGuideFragment(SearchViewModel screen) {
            MembersInjectors.injectAccountDataSource(screen, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.injectAppPreferences(screen, b_2.c(appComponent.appPreferences()));
            MembersInjectors.injectFeatureFlags(screen, b_2.c(appComponent.featureFlags()));
            MembersInjectors.injectAnalyticsSource(screen, b_2.c(appComponent.analyticsSource()));
            MembersInjectors.injectAuthClient(screen, b_2.c(appComponent.authClient()));
            MembersInjectors.injectDeviceInfo(screen, b_2.c(appComponent.deviceInfo()));
            MembersInjectors.injectUserRepository(screen, b_2.c(appComponent.userRepository()));
            MembersInjectors.injectAuthProviderType(screen, b_2.c(appComponent.authProviderType()));
            MembersInjectors.injectAuthRepository(screen, b_2.c(appComponent.authRepository()));
            MembersInjectors.injectAccessRules(screen, b_2.c(appComponent.accessRules()));
            MembersInjectors.injectAnalyticsManager(screen, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.injectCacheRepository(screen, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.injectPreferencesRepository(screen, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.injectEpgRepository(screen, b_2.c(appComponent.epgRepository()));
            MembersInjectors.injectClientConfigDataSource(screen, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.injectThemeProvider(screen, b_2.c(appComponent.themeProvider()));
            MembersInjectors.injectSessionRepository(screen, b_2.c(appComponent.sessionRepository()));
            MembersInjectors.injectContentRepository(screen, b_2.c(appComponent.contentRepository()));
            MembersInjectors.injectProfileRepository(screen, b_2.c(appComponent.profileRepository()));
            MembersInjectors.injectReceiptRepository(screen, b_2.c(appComponent.receiptRepository()));
            SearchViewModelInjector.injectSearchRepository(screen, b_2.c(appComponent.searchRepository()));
            SearchViewModelInjector.injectPreferencesRepository(screen, b_2.c(appComponent.preferencesRepository()));
            SearchViewModelInjector.injectSettingsRepository(screen, b_2.c(appComponent.settingsRepository()));
            return screen;
        }

        /**
         * The activity receives only the analytics source.
         */
        private ArtPadActivity injectArtPadActivity(ArtPadActivity activity) {
            ArtPadActivityInjector.injectAnalyticsSource(activity, b_2.c(appComponent.analyticsSource()));
            return activity;
        }
    }
}
