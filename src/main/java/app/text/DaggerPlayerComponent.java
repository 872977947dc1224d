package app.text;

import com.welmeren.common.presentation.player.PlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import app.injection.SectionViewModel;

import base.MembersInjectors;

import cardactions.SearchViewModel;

import core.AppComponent;

import epg.EpgFragment;
import epg.LiveProgramDetailsInjector;

import playerview.AuthComponentFactory;
import playerview.PlayerView;

import search.SearchInjector;

import section.SectionViewModelInjector;

import session.AuthSession;

import uc.b_2;

/**
 * Holds only a static entry point and nested types. Nothing here creates an instance of this
 * abstract class, so all use goes through newBuilder().
 */
@SuppressWarnings("ALL")
public abstract class DaggerPlayerComponent {

    /**
     * Each call returns a new, independent builder. Builders share no state with each other.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects the single AppComponent that every injection in the built component reads from.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Returns this so calls can be chained. Calling it again replaces the stored component,
         * and only the last value reaches build().
         */
        public Builder setModule(AppComponent module) {
            this.appComponent = b_2.b(module);
            return this;
        }

        /**
         * Call setModule first. The stored component is passed to b_2.a together with its class
         * before any construction. Each build() makes a new PlayerComponentImpl, but all of them
         * share the same AppComponent.
         */
        public AppMembersInjector build() {
            b_2.a(appComponent, AppComponent.class);
            return new PlayerComponentImpl(appComponent);
        }
    }

    /**
     * The only state here is appComponent. Every dependency is fetched from appComponent each time
     * an inject method runs and is never cached in this class. Whether two injected objects get
     * the same instance is therefore decided by AppComponent, not here.
     */
    private static final class PlayerComponentImpl implements AppMembersInjector {
        private final AppComponent appComponent;
        private final PlayerComponentImpl self = this;

        private PlayerComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }


        /**
         * The private helpers return the instance they were given. The public overrides below
         * ignore that return value, so injection always mutates the passed object in place.
         */
        private Header injectHeader2(Header header) {
            HeaderInjector.injectMember(header, b_2.c(appComponent.resourceProvider()));
            return header;
        }
        private ContentProgressBarBinding injectContentProgressBarBinding2(ContentProgressBarBinding contentProgressBarBinding) {
            ProfileInjector.injectMember(contentProgressBarBinding, b_2.c(appComponent.resourceProvider()));
            return contentProgressBarBinding;
        }

        /**
         * This is the shared block of twenty MembersInjectors setters. The same list in the same
         * order is repeated for PlayerScreen, PlayerView, SearchViewModel, EpgFragment and
         * SectionViewModel. A new shared dependency has to be added to every copy, or those types
         * will silently miss it.
         */
        private Stream injectStream2(Stream stream) {
            MembersInjectors.setSettingsRepository(stream, b_2.c(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(stream, b_2.c(appComponent.apiClient()));
            MembersInjectors.setAuthClient(stream, b_2.c(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(stream, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(stream, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(stream, b_2.c(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(stream, b_2.c(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(stream, b_2.c(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(stream, b_2.c(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(stream, b_2.c(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(stream, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(stream, b_2.c(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(stream, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(stream, b_2.c(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(stream, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(stream, b_2.c(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(stream, b_2.c(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(stream, b_2.c(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(stream, b_2.c(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(stream, b_2.c(appComponent.analyticsSource()));
            return stream;
        }

        /**
         * This type gets none of the shared block. Only these four values are set, all through
         * LiveProgramDetailsInjector.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetails(LiveProgramDetailsFragment liveProgramDetailsFragment) {
            LiveProgramDetailsInjector.setExternalPlayerManager(liveProgramDetailsFragment, b_2.c(appComponent.externalPlayerManager()));
            LiveProgramDetailsInjector.setFeatureFlags(liveProgramDetailsFragment, b_2.c(appComponent.featureFlags()));
            LiveProgramDetailsInjector.setResourceProvider(liveProgramDetailsFragment, b_2.c(appComponent.resourceProvider()));
            LiveProgramDetailsInjector.setAccountDataSource(liveProgramDetailsFragment, b_2.c(appComponent.accountDataSource()));
            return liveProgramDetailsFragment;
        }

        /**
         * The shared block runs first, then the PlayerViewModelBinder setters. If a binder setter
         * writes the same field as a shared setter, the later binder value wins. Two different
         * providers feed the two API client setters: apiClient() in the shared block and
         * playerApiClient() in the binder.
         */
        private PlayerScreen injectPlayerActivity(PlayerScreen playerScreen) {
            MembersInjectors.setSettingsRepository(playerScreen, b_2.c(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(playerScreen, b_2.c(appComponent.apiClient()));
            MembersInjectors.setAuthClient(playerScreen, b_2.c(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(playerScreen, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(playerScreen, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(playerScreen, b_2.c(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(playerScreen, b_2.c(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(playerScreen, b_2.c(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(playerScreen, b_2.c(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(playerScreen, b_2.c(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(playerScreen, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(playerScreen, b_2.c(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(playerScreen, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(playerScreen, b_2.c(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(playerScreen, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(playerScreen, b_2.c(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(playerScreen, b_2.c(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(playerScreen, b_2.c(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(playerScreen, b_2.c(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(playerScreen, b_2.c(appComponent.analyticsSource()));
            // Several of these binder setters take providers whose names differ from the setter
            // names, for example setEpgRepository gets userRepository(). The wiring must be kept
            // exactly as written when editing.
            PlayerViewModelBinder.setPlayerController(playerScreen, b_2.c(appComponent.playerController()));
            PlayerViewModelBinder.setAccessRules(playerScreen, b_2.c(appComponent.featureFlags()));
            PlayerViewModelBinder.setDeviceInfo(playerScreen, b_2.c(appComponent.resourceProvider()));
            PlayerViewModelBinder.setApiClient(playerScreen, b_2.c(appComponent.playerApiClient()));
            PlayerViewModelBinder.setEpgRepository(playerScreen, b_2.c(appComponent.userRepository()));
            PlayerViewModelBinder.setSessionRepository(playerScreen, b_2.c(appComponent.streamRepository()));
            return playerScreen;
        }

        /**
         * This is the shared block plus one extra value, playbackRepository, set through
         * AuthComponentFactory after the block.
         */
        private PlayerView injectPlayerView(PlayerView playerView) {
            MembersInjectors.setSettingsRepository(playerView, b_2.c(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(playerView, b_2.c(appComponent.apiClient()));
            MembersInjectors.setAuthClient(playerView, b_2.c(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(playerView, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(playerView, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(playerView, b_2.c(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(playerView, b_2.c(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(playerView, b_2.c(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(playerView, b_2.c(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(playerView, b_2.c(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(playerView, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(playerView, b_2.c(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(playerView, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(playerView, b_2.c(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(playerView, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(playerView, b_2.c(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(playerView, b_2.c(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(playerView, b_2.c(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(playerView, b_2.c(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(playerView, b_2.c(appComponent.analyticsSource()));
            AuthComponentFactory.setPlaybackRepository(playerView, b_2.c(appComponent.playbackRepository()));
            return playerView;
        }

        /**
         * The shared block runs, then three SearchInjector setters. cacheRepository() is requested
         * twice, once per injector, and each request is a separate call on appComponent.
         */
        private SearchViewModel injectSearchViewModel(SearchViewModel searchViewModel) {
            MembersInjectors.setSettingsRepository(searchViewModel, b_2.c(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(searchViewModel, b_2.c(appComponent.apiClient()));
            MembersInjectors.setAuthClient(searchViewModel, b_2.c(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(searchViewModel, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(searchViewModel, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(searchViewModel, b_2.c(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(searchViewModel, b_2.c(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(searchViewModel, b_2.c(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(searchViewModel, b_2.c(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(searchViewModel, b_2.c(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(searchViewModel, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(searchViewModel, b_2.c(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(searchViewModel, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(searchViewModel, b_2.c(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(searchViewModel, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(searchViewModel, b_2.c(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(searchViewModel, b_2.c(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(searchViewModel, b_2.c(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(searchViewModel, b_2.c(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(searchViewModel, b_2.c(appComponent.analyticsSource()));
            SearchInjector.setSearchTermStore(searchViewModel, b_2.c(appComponent.searchTermStore()));
            SearchInjector.setCacheRepository(searchViewModel, b_2.c(appComponent.cacheRepository()));
            SearchInjector.setPlaybackRepository(searchViewModel, b_2.c(appComponent.playbackRepository()));
            return searchViewModel;
        }

        /**
         * This type gets no shared block. The PlayerFragmentInjector setters run first, then the
         * ExoPlayerFragmentInjector setters, twelve values in all. Several
         * ExoPlayerFragmentInjector setters take providers whose names do not match the setter
         * names, so keep each pairing as written.
         */
        private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment exoPlayerFragment) {
            PlayerFragmentInjector.setPlayerController(exoPlayerFragment, b_2.c(appComponent.playerController()));
            PlayerFragmentInjector.setAnalyticsManager(exoPlayerFragment, b_2.c(appComponent.analyticsManager()));
            PlayerFragmentInjector.setAccountDataSource(exoPlayerFragment, b_2.c(appComponent.accountDataSource()));
            PlayerFragmentInjector.setFeatureFlags(exoPlayerFragment, b_2.c(appComponent.featureFlags()));
            PlayerFragmentInjector.setResourceProvider(exoPlayerFragment, b_2.c(appComponent.resourceProvider()));
            PlayerFragmentInjector.setAnalyticsSource(exoPlayerFragment, b_2.c(appComponent.analyticsSource()));
            ExoPlayerFragmentInjector.setVideoController(exoPlayerFragment, b_2.c(appComponent.featureFlags()));
            ExoPlayerFragmentInjector.setAnalytics(exoPlayerFragment, b_2.c(appComponent.resourceProvider()));
            ExoPlayerFragmentInjector.setPlaybackUi(exoPlayerFragment, b_2.c(appComponent.externalPlayerManager()));
            ExoPlayerFragmentInjector.setContentStore(exoPlayerFragment, b_2.c(appComponent.streamRepository()));
            ExoPlayerFragmentInjector.setProgressHandler(exoPlayerFragment, b_2.c(appComponent.progressHandler()));
            ExoPlayerFragmentInjector.setCache(exoPlayerFragment, b_2.c(appComponent.analyticsSource()));
            return exoPlayerFragment;
        }

        /**
         * This is the shared block plus epgRepository(), which is set through AuthSession after
         * the block.
         */
        private EpgFragment injectEpgFragment(EpgFragment epgFragment) {
            MembersInjectors.setSettingsRepository(epgFragment, b_2.c(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(epgFragment, b_2.c(appComponent.apiClient()));
            MembersInjectors.setAuthClient(epgFragment, b_2.c(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(epgFragment, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(epgFragment, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(epgFragment, b_2.c(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(epgFragment, b_2.c(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(epgFragment, b_2.c(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(epgFragment, b_2.c(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(epgFragment, b_2.c(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(epgFragment, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(epgFragment, b_2.c(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(epgFragment, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(epgFragment, b_2.c(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(epgFragment, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(epgFragment, b_2.c(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(epgFragment, b_2.c(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(epgFragment, b_2.c(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(epgFragment, b_2.c(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(epgFragment, b_2.c(appComponent.analyticsSource()));
            AuthSession.setEpgRepository(epgFragment, b_2.c(appComponent.epgRepository()));
            return epgFragment;
        }

        /**
         * The shared block runs, then four SectionViewModelInjector setters. Theme provider,
         * resource provider, account data source and auth repository are each requested twice, and
         * the second request comes from a separate appComponent call.
         */
        private SectionViewModel injectSectionViewModel(SectionViewModel sectionViewModel) {
            MembersInjectors.setSettingsRepository(sectionViewModel, b_2.c(appComponent.settingsRepository()));
            MembersInjectors.setApiClient(sectionViewModel, b_2.c(appComponent.apiClient()));
            MembersInjectors.setAuthClient(sectionViewModel, b_2.c(appComponent.authClient()));
            MembersInjectors.setAccountDataSource(sectionViewModel, b_2.c(appComponent.accountDataSource()));
            MembersInjectors.setPreferencesRepository(sectionViewModel, b_2.c(appComponent.preferencesRepository()));
            MembersInjectors.setResourceProvider(sectionViewModel, b_2.c(appComponent.resourceProvider()));
            MembersInjectors.setAppPreferences(sectionViewModel, b_2.c(appComponent.appPreferences()));
            MembersInjectors.setAuthProviderType(sectionViewModel, b_2.c(appComponent.authProviderType()));
            MembersInjectors.setAuthRepository(sectionViewModel, b_2.c(appComponent.authRepository()));
            MembersInjectors.setFeatureFlags(sectionViewModel, b_2.c(appComponent.featureFlags()));
            MembersInjectors.setAnalyticsManager(sectionViewModel, b_2.c(appComponent.analyticsManager()));
            MembersInjectors.setReceiptRepository(sectionViewModel, b_2.c(appComponent.receiptRepository()));
            MembersInjectors.setCacheRepository(sectionViewModel, b_2.c(appComponent.cacheRepository()));
            MembersInjectors.setUserRepository(sectionViewModel, b_2.c(appComponent.userRepository()));
            MembersInjectors.setClientConfigDataSource(sectionViewModel, b_2.c(appComponent.clientConfigDataSource()));
            MembersInjectors.setThemeProvider(sectionViewModel, b_2.c(appComponent.themeProvider()));
            MembersInjectors.setStreamRepository(sectionViewModel, b_2.c(appComponent.streamRepository()));
            MembersInjectors.setProfileRepository(sectionViewModel, b_2.c(appComponent.profileRepository()));
            MembersInjectors.setRentalsViewModel(sectionViewModel, b_2.c(appComponent.rentalsViewModel()));
            MembersInjectors.setAnalyticsSource(sectionViewModel, b_2.c(appComponent.analyticsSource()));
            SectionViewModelInjector.setThemeProvider(sectionViewModel, b_2.c(appComponent.themeProvider()));
            SectionViewModelInjector.setResourceProvider(sectionViewModel, b_2.c(appComponent.resourceProvider()));
            SectionViewModelInjector.setAccountDataSource(sectionViewModel, b_2.c(appComponent.accountDataSource()));
            SectionViewModelInjector.setAuthRepository(sectionViewModel, b_2.c(appComponent.authRepository()));
            return sectionViewModel;
        }

        @Override
        public void injectHeader(Header header) {
            injectHeader2(header);
        }

        @Override
        public void injectContentProgressBarBinding(ContentProgressBarBinding contentProgressBarBinding) {
            injectContentProgressBarBinding2(contentProgressBarBinding);
        }

        /**
         * Each public method is a one-line delegate to its private helper. Renaming or removing a
         * helper only affects this class.
         */
        @Override
        public void injectExoPlayerFragmentMember(ExoPlayerFragment exoPlayerFragment) {
            injectExoPlayerFragment(exoPlayerFragment);
        }

        @Override
        public void injectStream(Stream stream) {
            injectStream2(stream);
        }

        @Override
        public void injectLiveProgramDetailsMember(LiveProgramDetailsFragment liveProgramDetailsFragment) {
            injectLiveProgramDetails(liveProgramDetailsFragment);
        }

        @Override
        public void injectPlayerScreenMember(PlayerScreen playerScreen) {
            injectPlayerActivity(playerScreen);
        }

        @Override
        public void injectPlayerViewMember(PlayerView playerView) {
            injectPlayerView(playerView);
        }

        @Override
        public void injectSearchViewModelMember(SearchViewModel searchViewModel) {
            injectSearchViewModel(searchViewModel);
        }

        @Override
        public void injectEpgFragmentMember(EpgFragment epgFragment) {
            injectEpgFragment(epgFragment);
        }

        @Override
        public void injectSectionViewModelMember(SectionViewModel sectionViewModel) {
            injectSectionViewModel(sectionViewModel);
        }
    }
}
