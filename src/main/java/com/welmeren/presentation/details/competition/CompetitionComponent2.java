/*
 * Fills the fields of player, live, section, search and competition-submission objects with
 * services taken from an AppComponent. A caller first gets a Builder, must hand it the
 * AppComponent through module(...), then calls build(), which returns a CompetitionInjector backed
 * by the private Impl. Each public inject...Members method on Impl forwards to a private helper
 * for its target type. That helper pulls each dependency from the module through a getter and
 * passes it, with the target, to static inject methods on binder classes in a fixed order. The
 * module is the only state the injector holds, and no dependency is cached between calls.
 */
package com.welmeren.presentation.details.competition;

import cb.ProgressHandler;
import com.welmeren.common.utils.ResourceProvider;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.presentation.player.ErrorPanelBinding;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import cardactions.SearchViewModel;

import epg.LiveFragment;
import epg.LiveProgramDetailsInjector;

import core.AppComponent;

import app.injection.SectionViewModel;
import app.playback.PlaybackManager;
import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import ia.MembersInjectors;

import ka.AuthProviderType;

import la.AuthSession;

import lombok.val;

import pb.AuthComponentFactory;
import pb.CompetitionInjector;
import pb.PlayerView;

import app.theme.ThemeProvider;

import r9.AnalyticsManager;

import ha.SearchConfig;
import ib.SubmissionBinder;
import ua.SearchBinder;
import wa.SectionViewModelBinder;

import uc.Preconditions;

import app.rentals2.ApiClient;
import app.rentals2.ApiService;
import app.rentals2.AnalyticsSource;
import app.rentals2.AuthClient;
import app.rentals2.AuthRepository;
import app.rentals2.CacheRepository;
import app.rentals2.ChannelRepository;
import app.rentals2.PlaybackRepository;
import app.rentals2.PreferencesRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.ReceiptRepository;
import app.rentals2.RentalsViewModel;
import app.rentals2.SettingsRepository;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;

// Builds the injector that fills the competition and player screens' dependencies from the app component.
public abstract class CompetitionComponent2 {
    /**
     * Returns a new Builder on every call, so two callers never share builder state or the module
     * they set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the one input the injector needs. The private constructor means builder() is the only
     * way to obtain an instance from outside.
     */
    public static final class Builder {
        /**
         * Stays null until module(...) is called. build() depends on it being set.
         */
        private AppComponent module;

        /**
         * Kept private so construction goes through CompetitionComponent2.builder().
         */
        private Builder() {
        }

        /**
         * Stores the component that every getter in Impl will read from, and returns this so the
         * call can be chained into build(). Calling it a second time replaces the earlier
         * component.
         */
        public Builder module(final AppComponent module) {
            // The argument goes through Preconditions before it is stored, and the stored value is
            // whatever that call returns.
            this.module = Preconditions.b(module);
            return this;
        }

        /**
         * Each call constructs a separate Impl. Several injectors built from the same Builder all
         * read from the same AppComponent, because Impl only keeps a reference to it.
         */
        public CompetitionInjector build() {
            // Runs before Impl is created, with the stored module and the AppComponent class. If
            // module(...) was never called, the value checked here is still null.
            Preconditions.checkBuilderRequirement(this.module, AppComponent.class);
            // Hands the same reference the builder holds to the injector. Later changes to the
            // builder do not reach an injector that was already built.
            return new Impl(this.module);
        }
    }

    /**
     * Implements the CompetitionInjector calls by field injection on objects the caller already
     * created. Nothing is constructed here except through the module.
     */
    private static final class Impl implements CompetitionInjector {
        /**
         * Final and set once in the constructor. All twenty-four getters below read only from this
         * reference.
         */
        private final AppComponent module;

        private final Impl self;

        /**
         * Only Builder.build() calls this, after the module has gone through the builder's
         * requirement check.
         */
        private Impl(final AppComponent module) {
            this.self = this;
            this.module = module;
        }

        /**
         * Every getter follows this pattern: it asks the module for one dependency on each call
         * and passes the result through Preconditions before returning it. Impl never stores the
         * result, so whether repeated calls give the same instance is decided by the AppComponent.
         */
        private AccountDataSource getAccountDataSource() {
            return Preconditions.c(this.module.accountDataSource());
        }

        private AnalyticsManager getAnalyticsManager() {
            return Preconditions.c(this.module.analyticsManager());
        }

        private AppPreferences getAppPreferences() {
            return Preconditions.c(this.module.appPreferences());
        }

        private ApiClient getApiClient() {
            return Preconditions.c(this.module.apiClient());
        }

        /**
         * Used only when filling a PlayerScreen, through PlayerViewModelBinder.
         */
        private ApiService getApiService() {
            return Preconditions.c(this.module.apiService());
        }

        private AuthClient getAuthClient() {
            return Preconditions.c(this.module.authClient());
        }

        private AuthProviderType getAuthProviderType() {
            return Preconditions.c(this.module.authProviderType());
        }

        private AuthRepository getAuthRepository() {
            return Preconditions.c(this.module.authRepository());
        }

        private CacheRepository getCacheRepository() {
            return Preconditions.c(this.module.cacheRepository());
        }

        /**
         * Used only by the LiveFragment helper, where AuthSession receives it after the shared
         * block.
         */
        private ChannelRepository getChannelRepository() {
            return Preconditions.c(this.module.channelRepository());
        }

        private ClientConfigDataSource getClientConfigDataSource() {
            return Preconditions.c(this.module.clientConfigDataSource());
        }

        private ExternalPlayerManager getExternalPlayerManager() {
            return Preconditions.c(this.module.externalPlayerManager());
        }

        private FeatureFlags getFeatureFlags() {
            return Preconditions.c(this.module.featureFlags());
        }

        /**
         * Read for two targets: ExoPlayerFragment through ErrorPanelBinding, and PlayerScreen
         * through PlayerViewModelBinder.
         */
        private PlaybackManager getPlaybackManager() {
            return Preconditions.c(this.module.playbackManager());
        }

        private PlaybackRepository getPlaybackRepository() {
            return Preconditions.c(this.module.playbackRepository());
        }

        private PreferencesRepository getPreferencesRepository() {
            return Preconditions.c(this.module.preferencesRepository());
        }

        private ProfileRepository getProfileRepository() {
            return Preconditions.c(this.module.profileRepository());
        }

        /**
         * Needed only by ExoPlayerFragment, through ExoPlayerFragmentInjector.
         */
        private ProgressHandler getProgressHandler() {
            return Preconditions.c(this.module.progressHandler());
        }

        private ReceiptRepository getReceiptRepository() {
            return Preconditions.c(this.module.receiptRepository());
        }

        private RentalsViewModel getRentalsViewModel() {
            return Preconditions.c(this.module.rentalsViewModel());
        }

        private ResourceProvider getResourceProvider() {
            return Preconditions.c(this.module.resourceProvider());
        }

        /**
         * Read by a single helper, the one for SearchViewModel, where SearchBinder receives it.
         */
        private SearchConfig getSearchConfig() {
            return Preconditions.c(this.module.searchConfig());
        }

        private SettingsRepository getSettingsRepository() {
            return Preconditions.c(this.module.settingsRepository());
        }

        private StreamRepository getStreamRepository() {
            return Preconditions.c(this.module.streamRepository());
        }

        private AnalyticsSource getAnalyticsSource() {
            return Preconditions.c(this.module.analyticsSource());
        }

        private ThemeProvider getThemeProvider() {
            return Preconditions.c(this.module.themeProvider());
        }

        private UserRepository getUserRepository() {
            return Preconditions.c(this.module.userRepository());
        }

        /**
         * Fills a PlayerView in two stages. First comes the block of twenty MembersInjectors calls
         * that the PlayerScreen, LiveFragment, SectionViewModel and SearchViewModel helpers repeat
         * in the same order. Then one extra call sets the playback repository. Each getter runs
         * right before its inject call, so if one throws, the fields set before it stay set and
         * the later ones stay unset.
         */
        private PlayerView injectPlayerView(final PlayerView playerView) {
            // Start of the shared twenty-call MembersInjectors block. Keeping its order in step
            // with the other four helpers makes them easy to compare when a dependency is added.
            val settingsRepository = this.getSettingsRepository();
            MembersInjectors.injectSettingsRepository(playerView, settingsRepository);
            val apiClient = this.getApiClient();
            MembersInjectors.injectApiClient(playerView, apiClient);
            val authClient = this.getAuthClient();
            MembersInjectors.injectAuthClient(playerView, authClient);
            val accountDataSource = this.getAccountDataSource();
            MembersInjectors.injectAccountDataSource(playerView, accountDataSource);
            val preferencesRepository = this.getPreferencesRepository();
            MembersInjectors.injectPreferencesRepository(playerView, preferencesRepository);
            val resourceProvider = this.getResourceProvider();
            MembersInjectors.injectResourceProvider(playerView, resourceProvider);
            val appPreferences = this.getAppPreferences();
            MembersInjectors.injectAppPreferences(playerView, appPreferences);
            val authProviderType = this.getAuthProviderType();
            MembersInjectors.injectAuthProviderType(playerView, authProviderType);
            val authRepository = this.getAuthRepository();
            MembersInjectors.injectAuthRepository(playerView, authRepository);
            val featureFlags = this.getFeatureFlags();
            MembersInjectors.injectFeatureFlags(playerView, featureFlags);
            val analyticsManager = this.getAnalyticsManager();
            MembersInjectors.injectAnalyticsManager(playerView, analyticsManager);
            val receiptRepository = this.getReceiptRepository();
            MembersInjectors.injectReceiptRepository(playerView, receiptRepository);
            val cacheRepository = this.getCacheRepository();
            MembersInjectors.injectCacheRepository(playerView, cacheRepository);
            val userRepository = this.getUserRepository();
            MembersInjectors.injectUserRepository(playerView, userRepository);
            val clientConfigDataSource = this.getClientConfigDataSource();
            MembersInjectors.injectClientConfigDataSource(playerView, clientConfigDataSource);
            val themeProvider = this.getThemeProvider();
            MembersInjectors.injectThemeProvider(playerView, themeProvider);
            val streamRepository = this.getStreamRepository();
            MembersInjectors.injectStreamRepository(playerView, streamRepository);
            val profileRepository = this.getProfileRepository();
            MembersInjectors.injectProfileRepository(playerView, profileRepository);
            val rentalsViewModel = this.getRentalsViewModel();
            MembersInjectors.injectRentalsViewModel(playerView, rentalsViewModel);
            val analyticsSource = this.getAnalyticsSource();
            MembersInjectors.injectAnalyticsSource(playerView, analyticsSource);
            // The playback repository is the only dependency of PlayerView that goes through
            // AuthComponentFactory rather than MembersInjectors. It is fetched and set last.
            val playbackRepository = this.getPlaybackRepository();
            AuthComponentFactory.injectPlaybackRepository(playerView, playbackRepository);
            // Returns the same instance it was given. The public entry point ignores this value,
            // because injection has already changed the object in place.
            return playerView;
        }

        /**
         * Fills an ExoPlayerFragment through two binders in turn: six calls on ErrorPanelBinding,
         * then six on ExoPlayerFragmentInjector. It does not use the shared MembersInjectors
         * block.
         */
        private ExoPlayerFragment injectExoPlayerFragment(final ExoPlayerFragment exoPlayerFragment) {
            // Start of the ErrorPanelBinding group: playback manager, analytics manager, account,
            // feature flags, resource provider and analytics source.
            val playbackManager = this.getPlaybackManager();
            ErrorPanelBinding.injectPlaybackManager(exoPlayerFragment, playbackManager);
            val analyticsManager = this.getAnalyticsManager();
            ErrorPanelBinding.injectAnalyticsManager(exoPlayerFragment, analyticsManager);
            val accountDataSource = this.getAccountDataSource();
            ErrorPanelBinding.injectAccountDataSource(exoPlayerFragment, accountDataSource);
            val featureFlags = this.getFeatureFlags();
            ErrorPanelBinding.injectFeatureFlags(exoPlayerFragment, featureFlags);
            val resourceProvider = this.getResourceProvider();
            ErrorPanelBinding.injectResourceProvider(exoPlayerFragment, resourceProvider);
            val analyticsSource = this.getAnalyticsSource();
            ErrorPanelBinding.injectAnalyticsSource(exoPlayerFragment, analyticsSource);
            // Feature flags, resource provider and analytics source are requested from the module
            // a second time for ExoPlayerFragmentInjector. Each binder gets whatever the module
            // returns on its own call.
            val featureFlags2 = this.getFeatureFlags();
            ExoPlayerFragmentInjector.injectFeatureFlags(exoPlayerFragment, featureFlags2);
            val resourceProvider2 = this.getResourceProvider();
            ExoPlayerFragmentInjector.injectResourceProvider(exoPlayerFragment, resourceProvider2);
            val externalPlayerManager = this.getExternalPlayerManager();
            ExoPlayerFragmentInjector.injectExternalPlayerManager(exoPlayerFragment, externalPlayerManager);
            val streamRepository = this.getStreamRepository();
            ExoPlayerFragmentInjector.injectStreamRepository(exoPlayerFragment, streamRepository);
            val progressHandler = this.getProgressHandler();
            ExoPlayerFragmentInjector.injectProgressHandler(exoPlayerFragment, progressHandler);
            // The analytics source fetched again here is the second one for this fragment. The
            // first went to ErrorPanelBinding.
            val analyticsSource2 = this.getAnalyticsSource();
            ExoPlayerFragmentInjector.injectAnalyticsSource(exoPlayerFragment, analyticsSource2);
            return exoPlayerFragment;
        }

        /**
         * Fills a PlayerScreen with the shared twenty-call block and then six
         * PlayerViewModelBinder calls, making twenty-six inject calls in total. User, stream,
         * resource and feature-flag dependencies are each fetched twice, once for each binder.
         */
        private PlayerScreen injectPlayerFragment(final PlayerScreen playerScreen) {
            val settingsRepository = this.getSettingsRepository();
            MembersInjectors.injectSettingsRepository(playerScreen, settingsRepository);
            val apiClient = this.getApiClient();
            MembersInjectors.injectApiClient(playerScreen, apiClient);
            val authClient = this.getAuthClient();
            MembersInjectors.injectAuthClient(playerScreen, authClient);
            val accountDataSource = this.getAccountDataSource();
            MembersInjectors.injectAccountDataSource(playerScreen, accountDataSource);
            val preferencesRepository = this.getPreferencesRepository();
            MembersInjectors.injectPreferencesRepository(playerScreen, preferencesRepository);
            val resourceProvider = this.getResourceProvider();
            MembersInjectors.injectResourceProvider(playerScreen, resourceProvider);
            val appPreferences = this.getAppPreferences();
            MembersInjectors.injectAppPreferences(playerScreen, appPreferences);
            val authProviderType = this.getAuthProviderType();
            MembersInjectors.injectAuthProviderType(playerScreen, authProviderType);
            val authRepository = this.getAuthRepository();
            MembersInjectors.injectAuthRepository(playerScreen, authRepository);
            val featureFlags = this.getFeatureFlags();
            MembersInjectors.injectFeatureFlags(playerScreen, featureFlags);
            val analyticsManager = this.getAnalyticsManager();
            MembersInjectors.injectAnalyticsManager(playerScreen, analyticsManager);
            val receiptRepository = this.getReceiptRepository();
            MembersInjectors.injectReceiptRepository(playerScreen, receiptRepository);
            val cacheRepository = this.getCacheRepository();
            MembersInjectors.injectCacheRepository(playerScreen, cacheRepository);
            val userRepository = this.getUserRepository();
            MembersInjectors.injectUserRepository(playerScreen, userRepository);
            val clientConfigDataSource = this.getClientConfigDataSource();
            MembersInjectors.injectClientConfigDataSource(playerScreen, clientConfigDataSource);
            val themeProvider = this.getThemeProvider();
            MembersInjectors.injectThemeProvider(playerScreen, themeProvider);
            val streamRepository = this.getStreamRepository();
            MembersInjectors.injectStreamRepository(playerScreen, streamRepository);
            val profileRepository = this.getProfileRepository();
            MembersInjectors.injectProfileRepository(playerScreen, profileRepository);
            val rentalsViewModel = this.getRentalsViewModel();
            MembersInjectors.injectRentalsViewModel(playerScreen, rentalsViewModel);
            val analyticsSource = this.getAnalyticsSource();
            MembersInjectors.injectAnalyticsSource(playerScreen, analyticsSource);
            // Start of the PlayerViewModelBinder group. It also sets the playback manager, which
            // the shared block does not cover.
            val playbackManager = this.getPlaybackManager();
            com.welmeren.common.presentation.player.PlayerViewModelBinder.injectPlaybackManager(playerScreen, playbackManager);
            val featureFlags2 = this.getFeatureFlags();
            com.welmeren.common.presentation.player.PlayerViewModelBinder.injectFeatureFlags(playerScreen, featureFlags2);
            val resourceProvider2 = this.getResourceProvider();
            com.welmeren.common.presentation.player.PlayerViewModelBinder.injectResourceProvider(playerScreen, resourceProvider2);
            // The API service is set only here. The shared block passes ApiClient, a different
            // type taken from its own getter.
            val apiService = this.getApiService();
            com.welmeren.common.presentation.player.PlayerViewModelBinder.injectApiService(playerScreen, apiService);
            val userRepository2 = this.getUserRepository();
            com.welmeren.common.presentation.player.PlayerViewModelBinder.injectUserRepository(playerScreen, userRepository2);
            val streamRepository2 = this.getStreamRepository();
            com.welmeren.common.presentation.player.PlayerViewModelBinder.injectStreamRepository(playerScreen, streamRepository2);
            return playerScreen;
        }

        /**
         * Fills a LiveFragment with the shared twenty-call block, then adds one channel repository
         * through AuthSession.
         */
        private LiveFragment injectLiveFragment(final LiveFragment liveFragment) {
            val settingsRepository = this.getSettingsRepository();
            MembersInjectors.injectSettingsRepository(liveFragment, settingsRepository);
            val apiClient = this.getApiClient();
            MembersInjectors.injectApiClient(liveFragment, apiClient);
            val authClient = this.getAuthClient();
            MembersInjectors.injectAuthClient(liveFragment, authClient);
            val accountDataSource = this.getAccountDataSource();
            MembersInjectors.injectAccountDataSource(liveFragment, accountDataSource);
            val preferencesRepository = this.getPreferencesRepository();
            MembersInjectors.injectPreferencesRepository(liveFragment, preferencesRepository);
            val resourceProvider = this.getResourceProvider();
            MembersInjectors.injectResourceProvider(liveFragment, resourceProvider);
            val appPreferences = this.getAppPreferences();
            MembersInjectors.injectAppPreferences(liveFragment, appPreferences);
            val authProviderType = this.getAuthProviderType();
            MembersInjectors.injectAuthProviderType(liveFragment, authProviderType);
            val authRepository = this.getAuthRepository();
            MembersInjectors.injectAuthRepository(liveFragment, authRepository);
            val featureFlags = this.getFeatureFlags();
            MembersInjectors.injectFeatureFlags(liveFragment, featureFlags);
            val analyticsManager = this.getAnalyticsManager();
            MembersInjectors.injectAnalyticsManager(liveFragment, analyticsManager);
            val receiptRepository = this.getReceiptRepository();
            MembersInjectors.injectReceiptRepository(liveFragment, receiptRepository);
            val cacheRepository = this.getCacheRepository();
            MembersInjectors.injectCacheRepository(liveFragment, cacheRepository);
            val userRepository = this.getUserRepository();
            MembersInjectors.injectUserRepository(liveFragment, userRepository);
            val clientConfigDataSource = this.getClientConfigDataSource();
            MembersInjectors.injectClientConfigDataSource(liveFragment, clientConfigDataSource);
            val themeProvider = this.getThemeProvider();
            MembersInjectors.injectThemeProvider(liveFragment, themeProvider);
            val streamRepository = this.getStreamRepository();
            MembersInjectors.injectStreamRepository(liveFragment, streamRepository);
            val profileRepository = this.getProfileRepository();
            MembersInjectors.injectProfileRepository(liveFragment, profileRepository);
            val rentalsViewModel = this.getRentalsViewModel();
            MembersInjectors.injectRentalsViewModel(liveFragment, rentalsViewModel);
            val analyticsSource = this.getAnalyticsSource();
            MembersInjectors.injectAnalyticsSource(liveFragment, analyticsSource);
            // The channel repository is the one dependency this target needs beyond the shared
            // block, and it is set last.
            val channelRepository = this.getChannelRepository();
            AuthSession.injectChannelRepository(liveFragment, channelRepository);
            return liveFragment;
        }

        /**
         * Sets only four fields through LiveProgramDetailsInjector: external player manager,
         * feature flags, resource provider and account data source. The shared block is not
         * applied to this target.
         */
        private LiveProgramDetailsFragment injectLiveProgramDetails(final LiveProgramDetailsFragment liveProgramDetailsFragment) {
            val externalPlayerManager = this.getExternalPlayerManager();
            LiveProgramDetailsInjector.injectExternalPlayerManager(liveProgramDetailsFragment, externalPlayerManager);
            val featureFlags = this.getFeatureFlags();
            LiveProgramDetailsInjector.injectFeatureFlags(liveProgramDetailsFragment, featureFlags);
            val resourceProvider = this.getResourceProvider();
            LiveProgramDetailsInjector.injectResourceProvider(liveProgramDetailsFragment, resourceProvider);
            val accountDataSource = this.getAccountDataSource();
            LiveProgramDetailsInjector.injectAccountDataSource(liveProgramDetailsFragment, accountDataSource);
            return liveProgramDetailsFragment;
        }

        /**
         * Despite its name, this helper fills a SectionViewModel: the shared twenty-call block,
         * then four SectionViewModelBinder calls that fetch theme, resources, account and auth
         * repository again.
         */
        private SectionViewModel injectFragment(final SectionViewModel sectionViewModel) {
            val settingsRepository = this.getSettingsRepository();
            MembersInjectors.injectSettingsRepository(sectionViewModel, settingsRepository);
            val apiClient = this.getApiClient();
            MembersInjectors.injectApiClient(sectionViewModel, apiClient);
            val authClient = this.getAuthClient();
            MembersInjectors.injectAuthClient(sectionViewModel, authClient);
            val accountDataSource = this.getAccountDataSource();
            MembersInjectors.injectAccountDataSource(sectionViewModel, accountDataSource);
            val preferencesRepository = this.getPreferencesRepository();
            MembersInjectors.injectPreferencesRepository(sectionViewModel, preferencesRepository);
            val resourceProvider = this.getResourceProvider();
            MembersInjectors.injectResourceProvider(sectionViewModel, resourceProvider);
            val appPreferences = this.getAppPreferences();
            MembersInjectors.injectAppPreferences(sectionViewModel, appPreferences);
            val authProviderType = this.getAuthProviderType();
            MembersInjectors.injectAuthProviderType(sectionViewModel, authProviderType);
            val authRepository = this.getAuthRepository();
            MembersInjectors.injectAuthRepository(sectionViewModel, authRepository);
            val featureFlags = this.getFeatureFlags();
            MembersInjectors.injectFeatureFlags(sectionViewModel, featureFlags);
            val analyticsManager = this.getAnalyticsManager();
            MembersInjectors.injectAnalyticsManager(sectionViewModel, analyticsManager);
            val receiptRepository = this.getReceiptRepository();
            MembersInjectors.injectReceiptRepository(sectionViewModel, receiptRepository);
            val cacheRepository = this.getCacheRepository();
            MembersInjectors.injectCacheRepository(sectionViewModel, cacheRepository);
            val userRepository = this.getUserRepository();
            MembersInjectors.injectUserRepository(sectionViewModel, userRepository);
            val clientConfigDataSource = this.getClientConfigDataSource();
            MembersInjectors.injectClientConfigDataSource(sectionViewModel, clientConfigDataSource);
            val themeProvider = this.getThemeProvider();
            MembersInjectors.injectThemeProvider(sectionViewModel, themeProvider);
            val streamRepository = this.getStreamRepository();
            MembersInjectors.injectStreamRepository(sectionViewModel, streamRepository);
            val profileRepository = this.getProfileRepository();
            MembersInjectors.injectProfileRepository(sectionViewModel, profileRepository);
            val rentalsViewModel = this.getRentalsViewModel();
            MembersInjectors.injectRentalsViewModel(sectionViewModel, rentalsViewModel);
            val analyticsSource = this.getAnalyticsSource();
            MembersInjectors.injectAnalyticsSource(sectionViewModel, analyticsSource);
            // From here SectionViewModelBinder receives new getter results for four types that the
            // shared block has already set through MembersInjectors.
            val themeProvider2 = this.getThemeProvider();
            SectionViewModelBinder.injectThemeProvider(sectionViewModel, themeProvider2);
            val resourceProvider2 = this.getResourceProvider();
            SectionViewModelBinder.injectResourceProvider(sectionViewModel, resourceProvider2);
            val accountDataSource2 = this.getAccountDataSource();
            SectionViewModelBinder.injectAccountDataSource(sectionViewModel, accountDataSource2);
            val authRepository2 = this.getAuthRepository();
            SectionViewModelBinder.injectAuthRepository(sectionViewModel, authRepository2);
            return sectionViewModel;
        }

        /**
         * Fills a SearchViewModel: the shared block, then three SearchBinder calls for search
         * config, cache repository and playback repository.
         */
        private SearchViewModel injectDetailsFragment(final SearchViewModel searchViewModel) {
            val settingsRepository = this.getSettingsRepository();
            MembersInjectors.injectSettingsRepository(searchViewModel, settingsRepository);
            val apiClient = this.getApiClient();
            MembersInjectors.injectApiClient(searchViewModel, apiClient);
            val authClient = this.getAuthClient();
            MembersInjectors.injectAuthClient(searchViewModel, authClient);
            val accountDataSource = this.getAccountDataSource();
            MembersInjectors.injectAccountDataSource(searchViewModel, accountDataSource);
            val preferencesRepository = this.getPreferencesRepository();
            MembersInjectors.injectPreferencesRepository(searchViewModel, preferencesRepository);
            val resourceProvider = this.getResourceProvider();
            MembersInjectors.injectResourceProvider(searchViewModel, resourceProvider);
            val appPreferences = this.getAppPreferences();
            MembersInjectors.injectAppPreferences(searchViewModel, appPreferences);
            val authProviderType = this.getAuthProviderType();
            MembersInjectors.injectAuthProviderType(searchViewModel, authProviderType);
            val authRepository = this.getAuthRepository();
            MembersInjectors.injectAuthRepository(searchViewModel, authRepository);
            val featureFlags = this.getFeatureFlags();
            MembersInjectors.injectFeatureFlags(searchViewModel, featureFlags);
            val analyticsManager = this.getAnalyticsManager();
            MembersInjectors.injectAnalyticsManager(searchViewModel, analyticsManager);
            val receiptRepository = this.getReceiptRepository();
            MembersInjectors.injectReceiptRepository(searchViewModel, receiptRepository);
            val cacheRepository = this.getCacheRepository();
            MembersInjectors.injectCacheRepository(searchViewModel, cacheRepository);
            val userRepository = this.getUserRepository();
            MembersInjectors.injectUserRepository(searchViewModel, userRepository);
            val clientConfigDataSource = this.getClientConfigDataSource();
            MembersInjectors.injectClientConfigDataSource(searchViewModel, clientConfigDataSource);
            val themeProvider = this.getThemeProvider();
            MembersInjectors.injectThemeProvider(searchViewModel, themeProvider);
            val streamRepository = this.getStreamRepository();
            MembersInjectors.injectStreamRepository(searchViewModel, streamRepository);
            val profileRepository = this.getProfileRepository();
            MembersInjectors.injectProfileRepository(searchViewModel, profileRepository);
            val rentalsViewModel = this.getRentalsViewModel();
            MembersInjectors.injectRentalsViewModel(searchViewModel, rentalsViewModel);
            val analyticsSource = this.getAnalyticsSource();
            MembersInjectors.injectAnalyticsSource(searchViewModel, analyticsSource);
            // Search config appears only in this helper. SearchBinder receives it before the
            // second cache fetch.
            val searchConfig = this.getSearchConfig();
            SearchBinder.injectSearchConfig(searchViewModel, searchConfig);
            // The cache repository is fetched a second time, for SearchBinder, after
            // MembersInjectors already received one.
            val cacheRepository2 = this.getCacheRepository();
            SearchBinder.injectCacheRepository(searchViewModel, cacheRepository2);
            val playbackRepository = this.getPlaybackRepository();
            SearchBinder.injectPlaybackRepository(searchViewModel, playbackRepository);
            return searchViewModel;
        }

        /**
         * The lightest target. Only the account data source is set, through SubmissionBinder.
         */
        private CompetitionSubmissionActivity injectSubmissionActivity(final CompetitionSubmissionActivity competitionSubmissionActivity) {
            val accountDataSource = this.getAccountDataSource();
            SubmissionBinder.injectAccountDataSource(competitionSubmissionActivity, accountDataSource);
            return competitionSubmissionActivity;
        }

        /**
         * Each public method below forwards its argument to the matching private helper and
         * discards the return value. No null check is made on the argument here.
         */
        @Override
        public void injectPlayerViewMembers(final PlayerView playerView) {
            this.injectPlayerView(playerView);
        }

        /**
         * Routes a PlayerScreen to injectPlayerFragment, which applies the shared block plus the
         * PlayerViewModelBinder group.
         */
        @Override
        public void injectPlayerScreenMembers(final PlayerScreen playerScreen) {
            this.injectPlayerFragment(playerScreen);
        }

        /**
         * Routes a SectionViewModel to injectFragment.
         */
        @Override
        public void injectSectionViewModelMembers(final SectionViewModel sectionViewModel) {
            this.injectFragment(sectionViewModel);
        }

        /**
         * Routes a SearchViewModel to injectDetailsFragment.
         */
        @Override
        public void injectSearchViewModelMembers(final SearchViewModel searchViewModel) {
            this.injectDetailsFragment(searchViewModel);
        }

        /**
         * Routes a CompetitionSubmissionActivity to injectSubmissionActivity, which sets a single
         * field.
         */
        @Override
        public void injectCompetitionSubmissionActivityMembers(final CompetitionSubmissionActivity competitionSubmissionActivity) {
            this.injectSubmissionActivity(competitionSubmissionActivity);
        }

        /**
         * Routes an ExoPlayerFragment to the helper that uses the two player binders and not the
         * shared block.
         */
        @Override
        public void injectExoPlayerFragmentMembers(final ExoPlayerFragment exoPlayerFragment) {
            this.injectExoPlayerFragment(exoPlayerFragment);
        }

        /**
         * Routes a LiveFragment to injectLiveFragment, which adds the channel repository after the
         * shared block.
         */
        @Override
        public void injectLiveFragmentMembers(final LiveFragment liveFragment) {
            this.injectLiveFragment(liveFragment);
        }

        /**
         * Routes a LiveProgramDetailsFragment to injectLiveProgramDetails, which sets four fields.
         */
        @Override
        public void injectLiveProgramDetailsFragmentMembers(final LiveProgramDetailsFragment liveProgramDetailsFragment) {
            this.injectLiveProgramDetails(liveProgramDetailsFragment);
        }
    }
}
