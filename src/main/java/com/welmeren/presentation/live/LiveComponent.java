/*
 * Builds a LiveInjector that supplies dependencies to live-TV, player, search and section screens
 * and view models from one AppComponent. Callers run builder(), setAppComponent(...) and build(),
 * then pass each object to the matching inject method. Each public method forwards to a private
 * helper, which asks the AppComponent for every dependency and hands it to static injector
 * helpers. The AppComponent reference is the only shared state, and nothing is cached, so every
 * injection calls the provision methods again. A provision that returns null stops that injection
 * with a NullPointerException partway through.
 */
package com.welmeren.presentation.live;

import app.injection.SectionViewModel;

import cardactions.SearchViewModel;

import com.welmeren.common.presentation.player.PlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import dagger.internal.Preconditions;

import core.AppComponent;

import epg.LiveInjector;
import epg.LiveProgramInjector;
import epg.LiveVideo;

import injection.MembersInjectors;

import base.BaseActivityInjector;

import playback.PlaybackInjector;

import livetv.ComponentInjector;
import livetv.LiveFragment;

import search.SearchScreenInjector;

import cast.CastInjector;

/**
 * Holds only the static builder. Nothing here creates a LiveComponent, and build() returns the
 * nested LiveInjector implementation instead.
 */
public abstract class LiveComponent {

    /**
     * Returns a fresh Builder on each call, so a component set on one builder never leaks into
     * another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Implements every LiveInjector entry point by forwarding to a private helper. The helpers
     * differ only in which extra injector classes they call, and whether they call them after the
     * shared MembersInjectors group or instead of it.
     */
    private static final class LiveComponentImpl implements LiveInjector {

        private final LiveComponentImpl selfRef = this;
        /**
         * Source of every dependency. It is set once in the constructor, read on each injection,
         * and never replaced.
         */
        private final AppComponent appComponent;

        /**
         * Each override just forwards to its private helper and discards the returned instance.
         * The helper, not the interface method name, decides which dependency set is applied.
         */
        @Override
        public void injectLiveVideo(final LiveVideo injectable) {
            injectLiveVideoFragment(injectable);
        }

        /**
         * ExoPlayerFragment does not receive the shared MembersInjectors group; see
         * injectExoPlayerFragment.
         */
        @Override
        public void injectExoPlayer(final ExoPlayerFragment injectable) {
            injectExoPlayerFragment(injectable);
        }

        /**
         * Receives a SectionViewModel and routes it to injectLiveEventFragment, which adds the
         * CastInjector values to the shared group.
         */
        @Override
        public void injectLiveEvent(final SectionViewModel injectable) {
            injectLiveEventFragment(injectable);
        }

        /**
         * Routes to the helper that uses LiveProgramInjector alone.
         */
        @Override
        public void injectLiveProgramDetails(final LiveProgramDetailsFragment injectable) {
            injectLiveProgramDetailsFragment(injectable);
        }

        /**
         * The activity gets only app preferences; see injectLiveEventActivity.
         */
        @Override
        public void injectLiveActivity(final LiveEventActivity injectable) {
            injectLiveEventActivity(injectable);
        }

        /**
         * PlayerScreen gets the shared group plus the PlayerViewModelBinder setters.
         */
        @Override
        public void injectPlayer(final PlayerScreen injectable) {
            injectPlayerFragment(injectable);
        }

        /**
         * LiveFragment gets the shared group plus a config repository.
         */
        @Override
        public void injectLive(final LiveFragment injectable) {
            injectLiveFragment(injectable);
        }

        /**
         * Receives a SearchViewModel and routes it to injectLiveScreenFragment, which adds the
         * search-specific values.
         */
        @Override
        public void injectLiveScreen(final SearchViewModel injectable) {
            injectLiveScreenFragment(injectable);
        }

        /**
         * Fills a PlayerScreen in two stages: first the twenty MembersInjectors calls shared with
         * LiveFragment, SectionViewModel, SearchViewModel and LiveVideo, then six
         * PlayerViewModelBinder setters. If a provision returns null, checkNotNullFromComponent
         * throws before that member is set, and the members set before it stay set. For example, a
         * null featureFlags() leaves the first six members set, then throws on the seventh. The
         * remaining fourteen shared members and all six binder values stay unset, so reordering
         * these calls changes what a failed injection leaves behind.
         */
        private PlayerScreen injectPlayerFragment(PlayerScreen instance) {
            // Each argument asks the AppComponent for the value inside checkNotNullFromComponent,
            // which passes a non-null value through unchanged.
            MembersInjectors.injectUserRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.userRepository())
            );
            MembersInjectors.injectAuthRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authRepository())
            );
            MembersInjectors.injectAuthClient(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authClient())
            );
            MembersInjectors.injectAppPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
            );
            MembersInjectors.injectProfileRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.profileRepository())
            );
            MembersInjectors.injectResourceProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.resourceProvider())
            );
            MembersInjectors.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.featureFlags())
            );
            MembersInjectors.injectAuthProviderType(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authProviderType())
            );
            MembersInjectors.injectCacheRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.cacheRepository())
            );
            MembersInjectors.injectAccessRules(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.accessRules())
            );
            MembersInjectors.injectAnalyticsManager(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.analyticsManager())
            );
            MembersInjectors.injectSettingsRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.settingsRepository())
            );
            MembersInjectors.injectHistoryRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.historyRepository())
            );
            MembersInjectors.injectEpgRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.epgRepository())
            );
            MembersInjectors.injectClientConfigDataSource(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource())
            );
            MembersInjectors.injectThemeProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.themeProvider())
            );
            MembersInjectors.injectSessionRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.sessionRepository())
            );
            MembersInjectors.injectReceiptRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.receiptRepository())
            );
            MembersInjectors.injectRemoteConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.remoteConfig())
            );
            // Last member of the shared group. All five helpers that use the group call the same
            // twenty members in this same order.
            MembersInjectors.injectPreferencesRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository())
            );

            // The binder setters call accessRules(), resourceProvider(), epgRepository() and
            // sessionRepository() on the AppComponent a second time instead of reusing the values
            // fetched above.
            PlayerViewModelBinder.setPlayerController(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.playbackController()));
            PlayerViewModelBinder.setAccessRules(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.accessRules()));
            PlayerViewModelBinder.setDeviceInfo(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.resourceProvider()));
            PlayerViewModelBinder.setApiClient(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.apiClient()));
            PlayerViewModelBinder.setEpgRepository(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.epgRepository()));
            PlayerViewModelBinder.setSessionRepository(instance,
                    Preconditions.checkNotNullFromComponent(appComponent.sessionRepository()));

            // The same object that was passed in, now with all twenty-six values applied.
            return instance;
        }

        /**
         * Sets up an ExoPlayerFragment through two injector classes, with no shared
         * MembersInjectors group: six PlayerFragmentInjector calls first, then six
         * ExoPlayerFragmentInjector calls. Access rules, resource provider and preferences
         * repository are fetched and handed over once per class. If externalPlayerManager()
         * returns null, the six first-group values and two from the second group are already set.
         * The third call in the second group then throws, leaving its own value and the last three
         * unset.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
            PlayerFragmentInjector.injectPlaybackController(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.playbackController())
            );
            PlayerFragmentInjector.injectAnalyticsManager(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.analyticsManager())
            );
            PlayerFragmentInjector.injectAppPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
            );
            PlayerFragmentInjector.injectAccessRules(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.accessRules())
            );
            PlayerFragmentInjector.injectResourceProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.resourceProvider())
            );
            PlayerFragmentInjector.injectPreferencesRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository())
            );
            // Start of the ExoPlayerFragmentInjector group. Beyond the repeated values, it adds
            // the external player manager, session repository and progress handler, which the
            // first group does not set.
            ExoPlayerFragmentInjector.injectAccessRules(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.accessRules())
            );
            ExoPlayerFragmentInjector.injectResourceProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.resourceProvider())
            );
            ExoPlayerFragmentInjector.injectExternalPlayerManager(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager())
            );
            ExoPlayerFragmentInjector.injectSessionRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.sessionRepository())
            );
            ExoPlayerFragmentInjector.injectProgressHandler(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.progressHandler())
            );
            ExoPlayerFragmentInjector.injectPreferencesRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository())
            );
            // Both groups have run by this point, twelve calls in all.
            return instance;
        }

        /**
         * LiveFragment gets the shared twenty-member group, followed by ComponentInjector's config
         * repository. The config repository is the one value here that PlayerScreen does not also
         * receive.
         */
        private LiveFragment injectLiveFragment(LiveFragment instance) {
            MembersInjectors.injectUserRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.userRepository())
            );
            MembersInjectors.injectAuthRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authRepository())
            );
            MembersInjectors.injectAuthClient(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authClient())
            );
            MembersInjectors.injectAppPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
            );
            MembersInjectors.injectProfileRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.profileRepository())
            );
            MembersInjectors.injectResourceProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.resourceProvider())
            );
            MembersInjectors.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.featureFlags())
            );
            MembersInjectors.injectAuthProviderType(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authProviderType())
            );
            MembersInjectors.injectCacheRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.cacheRepository())
            );
            MembersInjectors.injectAccessRules(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.accessRules())
            );
            MembersInjectors.injectAnalyticsManager(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.analyticsManager())
            );
            MembersInjectors.injectSettingsRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.settingsRepository())
            );
            MembersInjectors.injectHistoryRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.historyRepository())
            );
            MembersInjectors.injectEpgRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.epgRepository())
            );
            MembersInjectors.injectClientConfigDataSource(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource())
            );
            MembersInjectors.injectThemeProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.themeProvider())
            );
            MembersInjectors.injectSessionRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.sessionRepository())
            );
            MembersInjectors.injectReceiptRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.receiptRepository())
            );
            MembersInjectors.injectRemoteConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.remoteConfig())
            );
            MembersInjectors.injectPreferencesRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository())
            );
            // Runs last, so a null configRepository() fails only after all shared members are
            // already set.
            ComponentInjector.injectConfigRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.configRepository())
            );
            return instance;
        }

        /**
         * SectionViewModel, reached through injectLiveEvent, gets the shared group plus four
         * CastInjector calls. Theme provider, resource provider, app preferences and cache
         * repository are each fetched twice: once for MembersInjectors and once for CastInjector.
         */
        private SectionViewModel injectLiveEventFragment(SectionViewModel instance) {
            MembersInjectors.injectUserRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.userRepository())
            );
            MembersInjectors.injectAuthRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authRepository())
            );
            MembersInjectors.injectAuthClient(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authClient())
            );
            MembersInjectors.injectAppPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
            );
            MembersInjectors.injectProfileRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.profileRepository())
            );
            MembersInjectors.injectResourceProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.resourceProvider())
            );
            MembersInjectors.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.featureFlags())
            );
            MembersInjectors.injectAuthProviderType(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authProviderType())
            );
            MembersInjectors.injectCacheRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.cacheRepository())
            );
            MembersInjectors.injectAccessRules(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.accessRules())
            );
            MembersInjectors.injectAnalyticsManager(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.analyticsManager())
            );
            MembersInjectors.injectSettingsRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.settingsRepository())
            );
            MembersInjectors.injectHistoryRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.historyRepository())
            );
            MembersInjectors.injectEpgRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.epgRepository())
            );
            MembersInjectors.injectClientConfigDataSource(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource())
            );
            MembersInjectors.injectThemeProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.themeProvider())
            );
            MembersInjectors.injectSessionRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.sessionRepository())
            );
            MembersInjectors.injectReceiptRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.receiptRepository())
            );
            MembersInjectors.injectRemoteConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.remoteConfig())
            );
            MembersInjectors.injectPreferencesRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository())
            );
            // Start of the CastInjector group. It requests its four values from the AppComponent
            // again instead of reusing those passed above.
            CastInjector.injectThemeProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.themeProvider())
            );
            CastInjector.injectResourceProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.resourceProvider())
            );
            CastInjector.injectAppPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
            );
            CastInjector.injectCacheRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.cacheRepository())
            );
            // Twenty-four injector calls have run, twenty shared and four cast.
            return instance;
        }

        /**
         * SearchViewModel, reached through injectLiveScreen, gets the shared group plus
         * SearchScreenInjector's search config, history repository and config repository. The
         * history repository is fetched a second time for that injector.
         */
        private SearchViewModel injectLiveScreenFragment(SearchViewModel instance) {
            MembersInjectors.injectUserRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.userRepository())
            );
            MembersInjectors.injectAuthRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authRepository())
            );
            MembersInjectors.injectAuthClient(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authClient())
            );
            MembersInjectors.injectAppPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
            );
            MembersInjectors.injectProfileRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.profileRepository())
            );
            MembersInjectors.injectResourceProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.resourceProvider())
            );
            MembersInjectors.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.featureFlags())
            );
            MembersInjectors.injectAuthProviderType(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authProviderType())
            );
            MembersInjectors.injectCacheRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.cacheRepository())
            );
            MembersInjectors.injectAccessRules(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.accessRules())
            );
            MembersInjectors.injectAnalyticsManager(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.analyticsManager())
            );
            MembersInjectors.injectSettingsRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.settingsRepository())
            );
            MembersInjectors.injectHistoryRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.historyRepository())
            );
            MembersInjectors.injectEpgRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.epgRepository())
            );
            MembersInjectors.injectClientConfigDataSource(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource())
            );
            MembersInjectors.injectThemeProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.themeProvider())
            );
            MembersInjectors.injectSessionRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.sessionRepository())
            );
            MembersInjectors.injectReceiptRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.receiptRepository())
            );
            MembersInjectors.injectRemoteConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.remoteConfig())
            );
            MembersInjectors.injectPreferencesRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository())
            );
            // Among these helpers, only this one requests searchConfig(), so a null search config
            // breaks search injection alone.
            SearchScreenInjector.injectSearchConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.searchConfig())
            );
            SearchScreenInjector.injectHistoryRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.historyRepository())
            );
            SearchScreenInjector.injectConfigRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.configRepository())
            );
            return instance;
        }

        /**
         * LiveProgramDetailsFragment skips the shared group and receives four values through
         * LiveProgramInjector only: external player manager, access rules, resource provider and
         * app preferences.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetailsFragment(
                LiveProgramDetailsFragment instance) {
            // The first call here, so a null externalPlayerManager() throws before anything is set
            // on the fragment.
            LiveProgramInjector.injectExternalPlayerManager(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.externalPlayerManager())
            );
            LiveProgramInjector.injectAccessRules(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.accessRules())
            );
            LiveProgramInjector.injectResourceProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.resourceProvider())
            );
            LiveProgramInjector.injectAppPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
            );
            return instance;
        }

        /**
         * LiveEventActivity receives a single value, app preferences, through
         * BaseActivityInjector. Only a null appPreferences() can make this injection throw.
         */
        private LiveEventActivity injectLiveEventActivity(LiveEventActivity instance) {
            BaseActivityInjector.injectAppPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
            );
            return instance;
        }

        /**
         * LiveVideo gets the shared group plus PlaybackInjector's stream repository. Among these
         * helpers, only this one requests streamRepository().
         */
        private LiveVideo injectLiveVideoFragment(LiveVideo instance) {
            MembersInjectors.injectUserRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.userRepository())
            );
            MembersInjectors.injectAuthRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authRepository())
            );
            MembersInjectors.injectAuthClient(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authClient())
            );
            MembersInjectors.injectAppPreferences(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.appPreferences())
            );
            MembersInjectors.injectProfileRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.profileRepository())
            );
            MembersInjectors.injectResourceProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.resourceProvider())
            );
            MembersInjectors.injectFeatureFlags(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.featureFlags())
            );
            MembersInjectors.injectAuthProviderType(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.authProviderType())
            );
            MembersInjectors.injectCacheRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.cacheRepository())
            );
            MembersInjectors.injectAccessRules(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.accessRules())
            );
            MembersInjectors.injectAnalyticsManager(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.analyticsManager())
            );
            MembersInjectors.injectSettingsRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.settingsRepository())
            );
            MembersInjectors.injectHistoryRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.historyRepository())
            );
            MembersInjectors.injectEpgRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.epgRepository())
            );
            MembersInjectors.injectClientConfigDataSource(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.clientConfigDataSource())
            );
            MembersInjectors.injectThemeProvider(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.themeProvider())
            );
            MembersInjectors.injectSessionRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.sessionRepository())
            );
            MembersInjectors.injectReceiptRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.receiptRepository())
            );
            MembersInjectors.injectRemoteConfig(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.remoteConfig())
            );
            MembersInjectors.injectPreferencesRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.preferencesRepository())
            );
            // Runs after the shared group, so a null stream repository still leaves the twenty
            // shared members set.
            PlaybackInjector.injectStreamRepository(
                    instance,
                    Preconditions.checkNotNullFromComponent(appComponent.streamRepository())
            );
            return instance;
        }

        /**
         * Private, so an instance can be created only through Builder.build, which has already
         * refused a missing or null AppComponent.
         */
        private LiveComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;

        }
    }

    /**
     * Collects the one required AppComponent. Its constructor is private, so it is reached only
     * through builder().
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null at once with a NullPointerException, and returns the builder so calls can
         * be chained. Calling it again replaces the stored component.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Each call creates a new LiveComponentImpl. Two builds from the same builder share the
         * AppComponent and nothing else.
         */
        public LiveInjector build() {
            // Throws IllegalStateException naming AppComponent when setAppComponent was never
            // called, so a missing component fails here instead of at the first injection.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new LiveComponentImpl(appComponent);
        }
    }
}
