package com.welmeren.presentation.player;

import base.BaseActivityInjector;

import baseplayer.BasePlayer;
import baseplayer.BasePlayerInjector;

import cardactions.SearchViewModel;

import com.welmeren.common.presentation.player.BasePlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;

import core.AppComponent;

import details.VideoDetailsInjector;

import epg.LiveProgramDetailsInjector;
import epg.VideoDetails;

import app.injection.SectionViewModel;

import searchui.SearchViewModelInjector;

import sections.SectionViewModelInjector;

import uc.b_2;

import viewmodel.MembersInjectors;

/**
 * Builds a PlayerComponent that copies dependencies from an AppComponent into the fields of the
 * objects passed to its inject methods.
 */
public abstract class DaggerPlayerComponent {
  /**
   * Returns a fresh Builder on each call, so builders never share a module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * setModule must be called before build(). Each build() returns a new PlayerComponentImpl over
   * the stored module.
   */
  public static final class Builder {
    private AppComponent module;

    private Builder() {
    }

    /**
     * Returns this so calls can be chained before build().
     */
    public Builder setModule(AppComponent module) {
      this.module = b_2.b(module);
      return this;
    }

    public PlayerComponent build() {
      b_2.a(module, AppComponent.class);
      return new PlayerComponentImpl(module);
    }
  }

  /**
   * Holds only the AppComponent and caches nothing. Every inject call asks the module's getters
   * again, so whether targets share instances depends on the AppComponent.
   */
  private static final class PlayerComponentImpl implements PlayerComponent {
    private final PlayerComponentImpl self = this;

    private final AppComponent module;

    private PlayerComponentImpl(AppComponent module) {

      this.module = module;
    }

    /**
     * Each public method delegates to a private helper that returns the instance. The returned
     * value is ignored here.
     */
    @Override
    public void injectExoPlayerActivity(ExoPlayerActivity activity) {
      injectExoPlayerActivityMembers(activity);
    }

    @Override
    public void injectSearchViewModel(SearchViewModel cardActionsSearchViewModel) {
      injectSearchViewModelMembers(cardActionsSearchViewModel);
    }

    @Override
    public void injectSectionViewModel(SectionViewModel playerOverlaySectionViewModel) {
      injectSectionViewModelMembers(playerOverlaySectionViewModel);
    }

    @Override
    public void injectPlayerScreen(PlayerScreen playerScreen) {
      injectPlayerScreenMembers(playerScreen);
    }

    @Override
    public void injectBasePlayer(BasePlayer basePlayer) {
      injectBasePlayerMembers(basePlayer);
    }

    @Override
    public void injectExoPlayerFragment(ExoPlayerFragment exoPlayerFragmentBase) {
      injectExoPlayerFragmentMembers(exoPlayerFragmentBase);
    }

    @Override
    public void injectVideoDetails(VideoDetails videoDetails) {
      injectVideoDetailsMembers(videoDetails);
    }

    @Override
    public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment lpgFragmentBase) {
      injectLiveProgramDetailsMembers(lpgFragmentBase);
    }

    /**
     * Setter names do not match their values: setPlayer receives feature flags and
     * setEventListener receives app preferences.
     */
    private ExoPlayerActivity injectExoPlayerActivityMembers(ExoPlayerActivity instance) {
      BaseActivityInjector.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
      ExoPlayerActivityInjector.setPlayer(instance, b_2.c(module.featureFlags()));
      ExoPlayerActivityInjector.setEventListener(instance, b_2.c(module.appPreferences()));
      return instance;
    }

    /**
     * The twenty MembersInjectors calls form the base set repeated for SearchViewModel,
     * SectionViewModel, PlayerScreen, BasePlayer and VideoDetails. Type-specific setters follow
     * them. Adding a base dependency means updating every copy.
     */
    private SearchViewModel injectSearchViewModelMembers(SearchViewModel instance) {
      MembersInjectors.injectSettingsRepository(instance, b_2.c(module.settingsRepository()));
      MembersInjectors.injectApiClient(instance, b_2.c(module.apiClient()));
      MembersInjectors.injectAuthClient(instance, b_2.c(module.authClient()));
      MembersInjectors.injectAccountDataSource(instance, b_2.c(module.accountDataSource()));
      MembersInjectors.injectPreferencesRepository(instance, b_2.c(module.preferencesRepository()));
      MembersInjectors.injectResourceProvider(instance, b_2.c(module.resourceProvider()));
      MembersInjectors.injectAppPreferences(instance, b_2.c(module.appPreferences()));
      MembersInjectors.injectAuthProviderType(instance, b_2.c(module.authProviderType()));
      MembersInjectors.injectAuthRepository(instance, b_2.c(module.authRepository()));
      MembersInjectors.injectFeatureFlags(instance, b_2.c(module.featureFlags()));
      MembersInjectors.injectAnalyticsManager(instance, b_2.c(module.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, b_2.c(module.receiptRepository()));
      MembersInjectors.injectCacheRepository(instance, b_2.c(module.cacheRepository()));
      MembersInjectors.injectUserRepository(instance, b_2.c(module.userRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, b_2.c(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, b_2.c(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, b_2.c(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, b_2.c(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, b_2.c(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, b_2.c(module.analyticsSource()));
      // cacheRepository is passed twice, through the base set and through this injector, and both
      // calls use the same module getter.
      SearchViewModelInjector.setPlaybackRepository(instance, b_2.c(module.playbackRepository()));
      SearchViewModelInjector.setSearchRepository(instance, b_2.c(module.searchRepository()));
      SearchViewModelInjector.setCacheRepository(instance, b_2.c(module.cacheRepository()));
      return instance;
    }

    private SectionViewModel injectSectionViewModelMembers(SectionViewModel instance) {
      MembersInjectors.injectSettingsRepository(instance, b_2.c(module.settingsRepository()));
      MembersInjectors.injectApiClient(instance, b_2.c(module.apiClient()));
      MembersInjectors.injectAuthClient(instance, b_2.c(module.authClient()));
      MembersInjectors.injectAccountDataSource(instance, b_2.c(module.accountDataSource()));
      MembersInjectors.injectPreferencesRepository(instance, b_2.c(module.preferencesRepository()));
      MembersInjectors.injectResourceProvider(instance, b_2.c(module.resourceProvider()));
      MembersInjectors.injectAppPreferences(instance, b_2.c(module.appPreferences()));
      MembersInjectors.injectAuthProviderType(instance, b_2.c(module.authProviderType()));
      MembersInjectors.injectAuthRepository(instance, b_2.c(module.authRepository()));
      MembersInjectors.injectFeatureFlags(instance, b_2.c(module.featureFlags()));
      MembersInjectors.injectAnalyticsManager(instance, b_2.c(module.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, b_2.c(module.receiptRepository()));
      MembersInjectors.injectCacheRepository(instance, b_2.c(module.cacheRepository()));
      MembersInjectors.injectUserRepository(instance, b_2.c(module.userRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, b_2.c(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, b_2.c(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, b_2.c(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, b_2.c(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, b_2.c(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, b_2.c(module.analyticsSource()));
      // These four repeat values from the base set through SectionViewModelInjector, using the
      // same module getters.
      SectionViewModelInjector.setThemeProvider(instance, b_2.c(module.themeProvider()));
      SectionViewModelInjector.setResourceProvider(instance, b_2.c(module.resourceProvider()));
      SectionViewModelInjector.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
      SectionViewModelInjector.setAuthRepository(instance, b_2.c(module.authRepository()));
      return instance;
    }

    private PlayerScreen injectPlayerScreenMembers(PlayerScreen instance) {
      MembersInjectors.injectSettingsRepository(instance, b_2.c(module.settingsRepository()));
      MembersInjectors.injectApiClient(instance, b_2.c(module.apiClient()));
      MembersInjectors.injectAuthClient(instance, b_2.c(module.authClient()));
      MembersInjectors.injectAccountDataSource(instance, b_2.c(module.accountDataSource()));
      MembersInjectors.injectPreferencesRepository(instance, b_2.c(module.preferencesRepository()));
      MembersInjectors.injectResourceProvider(instance, b_2.c(module.resourceProvider()));
      MembersInjectors.injectAppPreferences(instance, b_2.c(module.appPreferences()));
      MembersInjectors.injectAuthProviderType(instance, b_2.c(module.authProviderType()));
      MembersInjectors.injectAuthRepository(instance, b_2.c(module.authRepository()));
      MembersInjectors.injectFeatureFlags(instance, b_2.c(module.featureFlags()));
      MembersInjectors.injectAnalyticsManager(instance, b_2.c(module.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, b_2.c(module.receiptRepository()));
      MembersInjectors.injectCacheRepository(instance, b_2.c(module.cacheRepository()));
      MembersInjectors.injectUserRepository(instance, b_2.c(module.userRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, b_2.c(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, b_2.c(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, b_2.c(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, b_2.c(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, b_2.c(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, b_2.c(module.analyticsSource()));
      // Values do not follow the setter names: accessRules gets feature flags, deviceInfo gets the
      // resource provider, epgRepository gets the user repository, and sessionRepository gets the
      // stream repository. apiClient gets contentApiClient, not the apiClient from the base set.
      PlayerViewModelBinder.setPlayerController(instance, b_2.c(module.playbackNavigator()));
      PlayerViewModelBinder.setAccessRules(instance, b_2.c(module.featureFlags()));
      PlayerViewModelBinder.setDeviceInfo(instance, b_2.c(module.resourceProvider()));
      PlayerViewModelBinder.setApiClient(instance, b_2.c(module.contentApiClient()));
      PlayerViewModelBinder.setEpgRepository(instance, b_2.c(module.userRepository()));
      PlayerViewModelBinder.setSessionRepository(instance, b_2.c(module.streamRepository()));
      return instance;
    }

    private BasePlayer injectBasePlayerMembers(BasePlayer instance) {
      MembersInjectors.injectSettingsRepository(instance, b_2.c(module.settingsRepository()));
      MembersInjectors.injectApiClient(instance, b_2.c(module.apiClient()));
      MembersInjectors.injectAuthClient(instance, b_2.c(module.authClient()));
      MembersInjectors.injectAccountDataSource(instance, b_2.c(module.accountDataSource()));
      MembersInjectors.injectPreferencesRepository(instance, b_2.c(module.preferencesRepository()));
      MembersInjectors.injectResourceProvider(instance, b_2.c(module.resourceProvider()));
      MembersInjectors.injectAppPreferences(instance, b_2.c(module.appPreferences()));
      MembersInjectors.injectAuthProviderType(instance, b_2.c(module.authProviderType()));
      MembersInjectors.injectAuthRepository(instance, b_2.c(module.authRepository()));
      MembersInjectors.injectFeatureFlags(instance, b_2.c(module.featureFlags()));
      MembersInjectors.injectAnalyticsManager(instance, b_2.c(module.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, b_2.c(module.receiptRepository()));
      MembersInjectors.injectCacheRepository(instance, b_2.c(module.cacheRepository()));
      MembersInjectors.injectUserRepository(instance, b_2.c(module.userRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, b_2.c(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, b_2.c(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, b_2.c(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, b_2.c(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, b_2.c(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, b_2.c(module.analyticsSource()));
      BasePlayerInjector.setPlaybackRepository(instance, b_2.c(module.playbackRepository()));
      return instance;
    }

    /**
     * The fragment gets no base set, only the BasePlayerFragmentInjector and
     * ExoPlayerFragmentInjector fields. See ExoPlayerFragmentInjector for which field each setter
     * fills.
     */
    private ExoPlayerFragment injectExoPlayerFragmentMembers(ExoPlayerFragment instance) {
      BasePlayerFragmentInjector.setPlaybackNavigator(instance, b_2.c(module.playbackNavigator()));
      BasePlayerFragmentInjector.setAnalyticsManager(instance, b_2.c(module.analyticsManager()));
      BasePlayerFragmentInjector.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
      BasePlayerFragmentInjector.setFeatureFlags(instance, b_2.c(module.featureFlags()));
      BasePlayerFragmentInjector.setResourceProvider(instance, b_2.c(module.resourceProvider()));
      BasePlayerFragmentInjector.setAnalyticsSource(instance, b_2.c(module.analyticsSource()));
      ExoPlayerFragmentInjector.setPlaybackUi(instance, b_2.c(module.externalPlayerManager()));
      ExoPlayerFragmentInjector.setVideoController(instance, b_2.c(module.featureFlags()));
      ExoPlayerFragmentInjector.setAnalytics(instance, b_2.c(module.resourceProvider()));
      ExoPlayerFragmentInjector.setContentStore(instance, b_2.c(module.streamRepository()));
      ExoPlayerFragmentInjector.setProgressHandler(instance, b_2.c(module.progressHandler()));
      ExoPlayerFragmentInjector.setCache(instance, b_2.c(module.analyticsSource()));
      return instance;
    }

    private VideoDetails injectVideoDetailsMembers(VideoDetails instance) {
      MembersInjectors.injectSettingsRepository(instance, b_2.c(module.settingsRepository()));
      MembersInjectors.injectApiClient(instance, b_2.c(module.apiClient()));
      MembersInjectors.injectAuthClient(instance, b_2.c(module.authClient()));
      MembersInjectors.injectAccountDataSource(instance, b_2.c(module.accountDataSource()));
      MembersInjectors.injectPreferencesRepository(instance, b_2.c(module.preferencesRepository()));
      MembersInjectors.injectResourceProvider(instance, b_2.c(module.resourceProvider()));
      MembersInjectors.injectAppPreferences(instance, b_2.c(module.appPreferences()));
      MembersInjectors.injectAuthProviderType(instance, b_2.c(module.authProviderType()));
      MembersInjectors.injectAuthRepository(instance, b_2.c(module.authRepository()));
      MembersInjectors.injectFeatureFlags(instance, b_2.c(module.featureFlags()));
      MembersInjectors.injectAnalyticsManager(instance, b_2.c(module.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, b_2.c(module.receiptRepository()));
      MembersInjectors.injectCacheRepository(instance, b_2.c(module.cacheRepository()));
      MembersInjectors.injectUserRepository(instance, b_2.c(module.userRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, b_2.c(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, b_2.c(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, b_2.c(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, b_2.c(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, b_2.c(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, b_2.c(module.analyticsSource()));
      VideoDetailsInjector.setVideoAdsSource(instance, b_2.c(module.videoAdsSource()));
      return instance;
    }

    /**
     * Like the fragment above, this target skips the base MembersInjectors set.
     */
    private LiveProgramDetailsFragment injectLiveProgramDetailsMembers(LiveProgramDetailsFragment instance) {
      LiveProgramDetailsInjector.setExternalPlayerManager(instance, b_2.c(module.externalPlayerManager()));
      LiveProgramDetailsInjector.setFeatureFlags(instance, b_2.c(module.featureFlags()));
      LiveProgramDetailsInjector.setResourceProvider(instance, b_2.c(module.resourceProvider()));
      LiveProgramDetailsInjector.setAccountDataSource(instance, b_2.c(module.accountDataSource()));
      return instance;
    }
  }
}
