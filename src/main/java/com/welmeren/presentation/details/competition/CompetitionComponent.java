/*
 * Builds an injector that takes every dependency from one AppComponent and writes it into eight
 * types through static setter helpers. A caller gets a CompetitionComponentBuilder from builder(),
 * supplies the AppComponent with module(), then calls build(). Each build() returns a new
 * CompetitionComponentImpl whose only state is that AppComponent. Each public inject overload
 * forwards to one private method that calls its setters in a fixed order and returns the same
 * instance. Nothing is cached here: every setter call asks the AppComponent for its value again,
 * and a null value stops the sequence with an exception.
 */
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

import dagger.internal.Preconditions;

// Fills in the dependencies of the competition screens from the app component.
public abstract class CompetitionComponent {

    /**
     * Returns a fresh builder on every call, so builder state is never shared between callers. The
     * builder's constructor is private, so this is the only way to get one.
     */
    public static CompetitionComponentBuilder builder() {
        return new CompetitionComponentBuilder();
    }

    /**
     * Holds at most one AppComponent. module() must be called before build(); the order of other
     * calls does not matter.
     */
    public static final class CompetitionComponentBuilder {

        /**
         * Stays null until module() succeeds. build() checks it rather than falling back to a
         * default.
         */
        private AppComponent module;

        private CompetitionComponentBuilder() {
        }

        /**
         * Stores the value after passing it through Preconditions.checkNotNull. A later call replaces the earlier one,
         * and returning this allows chaining.
         */
        public CompetitionComponentBuilder module(AppComponent module) {
            // On a null argument checkNotNull throws NullPointerException before the assignment,
            // so any previously stored AppComponent is kept.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * May be called more than once. The builder is not reset, so every call reuses the
         * AppComponent stored last.
         */
        public CompetitionInjector build() {
            // If module() was never called, checkBuilderRequirement throws IllegalStateException
            // naming AppComponent, so no component is created without its source.
            Preconditions.checkBuilderRequirement(module, AppComponent.class);
            // Each call yields a separate component over the same AppComponent. For example, two
            // build() calls give two distinct injectors whose setters both read from that one
            // AppComponent.
            return new CompetitionComponentImpl(module);
        }
    }

    /**
     * Implements CompetitionInjector with one private inject method per target type. The public
     * overloads at the end only forward to these methods.
     */
    private static final class CompetitionComponentImpl implements CompetitionInjector {

        private final CompetitionComponentImpl selfComponent;

        /**
         * The sole source of every injected value. It is final and set once in the constructor.
         */
        private final AppComponent module;

        /**
         * Only build() calls this constructor, after checking the argument, so appComponentParam
         * is non-null here.
         */
        private CompetitionComponentImpl(AppComponent appComponentParam) {
            this.selfComponent = this;
            this.module = appComponentParam;
        }

        /**
         * Makes 21 setter calls: the 20 MembersInjectors calls that four other methods in this
         * class repeat in the same order, then one AuthSession setter. The instance is returned
         * unchanged in identity, so callers may chain on it.
         */
        private EpgView injectPlayerScreen(EpgView instance) {
            // checkNotNullFromComponent throws NullPointerException when a provision method
            // returns null. The setters that already ran stay applied, so a failure partway
            // through leaves the instance partly filled; this holds for every setter line in the
            // class.
            MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
            MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            // The only setter specific to this type. It runs after the shared block and takes
            // epgRepository, which no other method here requests.
            AuthSession.setEpgRepository(instance, Preconditions.checkNotNullFromComponent(module.epgRepository()));
            return instance;
        }

        /**
         * Makes 26 setter calls: the shared block of 20, then six PlayerViewModelBinder setters.
         * This is the largest set in the class.
         */
        private PlayerScreen injectPlayerFragment(PlayerScreen instance) {
            MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
            MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            // Each PlayerViewModelBinder setter is paired with a specific provision method. Four
            // of those providers (featureFlags, resourceProvider, userRepository,
            // streamRepository) also feed the shared block above. So the instance receives values
            // from the same provider twice, through different setters and from separate provision
            // calls.
            PlayerViewModelBinder.setPlayerController(instance, Preconditions.checkNotNullFromComponent(module.playbackController()));
            PlayerViewModelBinder.setAccessRules(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            PlayerViewModelBinder.setDeviceInfo(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            PlayerViewModelBinder.setApiClient(instance, Preconditions.checkNotNullFromComponent(module.playerApiClient()));
            PlayerViewModelBinder.setEpgRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            PlayerViewModelBinder.setSessionRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            return instance;
        }

        /**
         * Makes 21 setter calls: the shared block of 20, then one PlaybackControlsInjector setter.
         */
        private PlaybackControls injectPlaybackControls(PlaybackControls instance) {
            MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
            MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            // playbackRepository is requested only here and in injectPlaybackService.
            PlaybackControlsInjector.setPlaybackRepository(instance, Preconditions.checkNotNullFromComponent(module.playbackRepository()));
            return instance;
        }

        /**
         * Takes a SearchViewModel and makes 23 setter calls: the shared block of 20, then three
         * PlaybackServiceInjector setters.
         */
        private SearchViewModel injectPlaybackService(SearchViewModel instance) {
            MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
            MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            // imageLoader is requested nowhere else in the class.
            PlaybackServiceInjector.setImageLoader(instance, Preconditions.checkNotNullFromComponent(module.imageLoader()));
            // cacheRepository is requested a second time here, after the shared block already
            // requested it. These are two separate provision calls, and both must return non-null.
            PlaybackServiceInjector.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            PlaybackServiceInjector.setPlaybackRepository(instance, Preconditions.checkNotNullFromComponent(module.playbackRepository()));
            return instance;
        }

        /**
         * Takes a SectionViewModel and makes 24 setter calls: the shared block of 20, then four
         * SectionViewModelInjector setters.
         */
        private SectionViewModel injectPlayerView(SectionViewModel instance) {
            MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
            MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
            MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
            MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
            MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
            MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
            MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
            MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
            MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
            MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
            MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            // All four SectionViewModelInjector setters reuse providers already requested in the
            // shared block: themeProvider, resourceProvider, accountDataSource and authRepository.
            // Each one is asked again rather than reusing the earlier result.
            SectionViewModelInjector.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
            SectionViewModelInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            SectionViewModelInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            SectionViewModelInjector.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
            return instance;
        }

        /**
         * Skips the shared block and makes only two setter calls. Both take accountDataSource,
         * requested separately for each.
         */
        private CompetitionActivity injectCompetitionActivity(CompetitionActivity instance) {
            // The BaseActivityInjector setter runs before the CompetitionActivityInjector one. If
            // both write state the activity relies on, the subclass-level value is the one applied
            // last.
            BaseActivityInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            CompetitionActivityInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            return instance;
        }

        /**
         * Makes 12 setter calls and skips the shared block: six PlayerFragmentInjector setters,
         * then six ExoPlayerFragmentInjector setters.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
            PlayerFragmentInjector.setPlaybackController(instance, Preconditions.checkNotNullFromComponent(module.playbackController()));
            PlayerFragmentInjector.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
            PlayerFragmentInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            PlayerFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            PlayerFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            PlayerFragmentInjector.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            // featureFlags is requested here a second time, after the PlayerFragmentInjector call
            // above. resourceProvider and analyticsSource are also each requested twice in this
            // method.
            ExoPlayerFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            ExoPlayerFragmentInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            // externalPlayerManager is requested only here and in
            // injectLiveProgramDetailsFragment.
            ExoPlayerFragmentInjector.setPlaybackUi(instance, Preconditions.checkNotNullFromComponent(module.externalPlayerManager()));
            ExoPlayerFragmentInjector.setContentStore(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
            // progressHandler is requested nowhere else in the class.
            ExoPlayerFragmentInjector.setProgressHandler(instance, Preconditions.checkNotNullFromComponent(module.progressHandler()));
            ExoPlayerFragmentInjector.setCache(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
            return instance;
        }

        /**
         * Makes four LiveProgramDetailsInjector setter calls and no shared block. An exception
         * from a null provider leaves only the earlier of these four applied.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetailsFragment(
                LiveProgramDetailsFragment instance) {
            // Of these four providers, externalPlayerManager is the only one not also used by the
            // shared block.
            LiveProgramDetailsInjector.setExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(module.externalPlayerManager()));
            LiveProgramDetailsInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
            LiveProgramDetailsInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
            LiveProgramDetailsInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
            return instance;
        }

        /**
         * Java picks among these eight overloads by the argument's static type at compile time. A
         * value declared as an unlisted supertype does not compile against this interface. Each
         * overload returns void, so the instance returned by the private method is discarded.
         */
        @Override
        public void inject(EpgView epgView) {
            // Leads to 21 setter calls through injectPlayerScreen, the method paired with EpgView.
            injectPlayerScreen(epgView);
        }

        @Override
        public void inject(CompetitionActivity competitionActivity) {
            // Leads to just two setter calls, the fewest of any overload.
            injectCompetitionActivity(competitionActivity);
        }

        @Override
        public void inject(SectionViewModel sectionViewModel) {
            // Routes a SectionViewModel to injectPlayerView, which is the method whose parameter
            // type matches.
            injectPlayerView(sectionViewModel);
        }

        @Override
        public void inject(LiveProgramDetailsFragment liveProgramDetailsFragment) {
            // Leads to four setter calls and no shared block.
            injectLiveProgramDetailsFragment(liveProgramDetailsFragment);
        }

        @Override
        public void inject(PlayerScreen playerScreen) {
            // Routes a PlayerScreen to injectPlayerFragment, the method whose parameter type
            // matches. It makes 26 setter calls.
            injectPlayerFragment(playerScreen);
        }

        @Override
        public void inject(PlaybackControls playbackControls) {
            // Leads to 21 setter calls, ending with playbackRepository.
            injectPlaybackControls(playbackControls);
        }

        @Override
        public void inject(SearchViewModel searchViewModel) {
            // Routes a SearchViewModel to injectPlaybackService, the method whose parameter type
            // matches. It makes 23 setter calls.
            injectPlaybackService(searchViewModel);
        }

        @Override
        public void inject(ExoPlayerFragment exoPlayerFragment) {
            // Leads to 12 setter calls split across two injector helpers.
            injectExoPlayerFragment(exoPlayerFragment);
        }
    }
}
