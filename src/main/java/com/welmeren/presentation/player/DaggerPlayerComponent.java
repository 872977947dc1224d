/*
 * Builds the player feature's injector from an AppComponent and fills fields of player screens,
 * view models and fragments with dependencies that the AppComponent provides. A caller gets a
 * Builder, passes the AppComponent to setModule, then calls build. The resulting
 * PlayerComponentImpl holds only that AppComponent. Each public inject method hands its target to
 * a private helper. The helper calls the AppComponent's provision methods at injection time,
 * null-checks each result and passes it to static setter classes. Five of the helpers first apply
 * the same twenty shared MembersInjectors setters and then add setters specific to their target.
 */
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

import dagger.internal.Preconditions;

import viewmodel.MembersInjectors;

/**
 * Abstract and used only as a holder for the static builder. The component itself is the private
 * nested implementation, which is created only by Builder.build.
 */
public abstract class DaggerPlayerComponent {
  /**
   * Each call returns a fresh Builder with no AppComponent set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until setModule is called. build checks it before constructing anything.
     */
    private AppComponent module;

    private Builder() {
    }

    public Builder setModule(AppComponent module) {
      // Rejects null immediately with a NullPointerException, so a missing AppComponent surfaces
      // at this call rather than later. Calling again replaces the earlier value. Returns the
      // builder so the calls can be chained.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public PlayerComponent build() {
      // Throws IllegalStateException naming AppComponent if setModule was never called, so a
      // component is never built without its source of dependencies.
      Preconditions.checkBuilderRequirement(module, AppComponent.class);
      // Each build call creates a new implementation. Components built from the same Builder share
      // the same AppComponent.
      return new PlayerComponentImpl(module);
    }
  }

  /**
   * Caches no dependencies: every injection asks the AppComponent again, so a target receives
   * whatever the AppComponent returns at that moment.
   */
  private static final class PlayerComponentImpl implements PlayerComponent {
    private final PlayerComponentImpl self = this;

    /**
     * The implementation's only state. Every dependency lookup in the helpers goes through it.
     */
    private final AppComponent module;

    /**
     * Receives an AppComponent that build has already checked for null.
     */
    private PlayerComponentImpl(AppComponent module) {

      this.module = module;
    }

    /**
     * Each public inject method below delegates to a private helper and discards the instance the
     * helper returns.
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

    /**
     * This method is not declared in PlayerComponent itself, so it is inherited through
     * AppComponentKey. PlayerScreen reaches it by casting its component to that type.
     */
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
     * The activity receives three values: the account data source through BaseActivityInjector,
     * then feature flags and app preferences through ExoPlayerActivityInjector's setPlayer and
     * setEventListener.
     */
    private ExoPlayerActivity injectExoPlayerActivityMembers(ExoPlayerActivity instance) {
      // checkNotNullFromComponent throws a NullPointerException if a provision method returns
      // null. Injection then stops at that line, and later setters for the same target are not
      // applied.
      BaseActivityInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      ExoPlayerActivityInjector.setPlayer(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      ExoPlayerActivityInjector.setEventListener(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
      return instance;
    }

    /**
     * The shared block comes first: twenty MembersInjectors setters, in the same order used by the
     * section, player-screen, base-player and video-details helpers. Three search-specific setters
     * follow.
     */
    private SearchViewModel injectSearchViewModelMembers(SearchViewModel instance) {
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
      MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
      MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
      MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
      MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      // The search-specific setters run after the shared block. The cache repository is provided a
      // second time here through SearchViewModelInjector, so the instance receives it through both
      // setters.
      SearchViewModelInjector.setPlaybackRepository(instance, Preconditions.checkNotNullFromComponent(module.playbackRepository()));
      SearchViewModelInjector.setSearchRepository(instance, Preconditions.checkNotNullFromComponent(module.searchRepository()));
      SearchViewModelInjector.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
      return instance;
    }

    /**
     * The same twenty shared setters, followed by four SectionViewModelInjector setters. Those
     * four receive the theme provider, resource provider, account data source and auth repository
     * again, this time through the section-specific setters.
     */
    private SectionViewModel injectSectionViewModelMembers(SectionViewModel instance) {
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
      MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
      MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
      MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
      MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      SectionViewModelInjector.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      SectionViewModelInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      SectionViewModelInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      SectionViewModelInjector.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
      return instance;
    }

    /**
     * The shared setters, then six PlayerViewModelBinder setters. Each pairing of a binder setter
     * with a provision method is fixed on its line, so changing a binder parameter's type means
     * changing the provision used on that line.
     */
    private PlayerScreen injectPlayerScreenMembers(PlayerScreen instance) {
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
      MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
      MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
      MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
      MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      // These binder setters run after the shared block. If one of them writes a field that the
      // shared block also set, the binder's value is the one that remains.
      PlayerViewModelBinder.setPlayerController(instance, Preconditions.checkNotNullFromComponent(module.playbackNavigator()));
      PlayerViewModelBinder.setAccessRules(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      PlayerViewModelBinder.setDeviceInfo(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      PlayerViewModelBinder.setApiClient(instance, Preconditions.checkNotNullFromComponent(module.contentApiClient()));
      PlayerViewModelBinder.setEpgRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
      PlayerViewModelBinder.setSessionRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      return instance;
    }

    /**
     * The shared setters plus one BasePlayerInjector setter for the playback repository.
     */
    private BasePlayer injectBasePlayerMembers(BasePlayer instance) {
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
      MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
      MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
      MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
      MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      BasePlayerInjector.setPlaybackRepository(instance, Preconditions.checkNotNullFromComponent(module.playbackRepository()));
      return instance;
    }

    /**
     * Does not use the shared block. Six BasePlayerFragmentInjector setters fill the common
     * fragment fields, then six ExoPlayerFragmentInjector setters fill the ExoPlayerFragment's own
     * fields.
     */
    private ExoPlayerFragment injectExoPlayerFragmentMembers(ExoPlayerFragment instance) {
      BasePlayerFragmentInjector.setPlaybackNavigator(instance, Preconditions.checkNotNullFromComponent(module.playbackNavigator()));
      BasePlayerFragmentInjector.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
      BasePlayerFragmentInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      BasePlayerFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      BasePlayerFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      BasePlayerFragmentInjector.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      // These calls use the set-prefixed names. ExoPlayerFragmentInjector also exposes
      // inject-prefixed aliases that write the same fields.
      ExoPlayerFragmentInjector.setPlaybackUi(instance, Preconditions.checkNotNullFromComponent(module.externalPlayerManager()));
      ExoPlayerFragmentInjector.setVideoController(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      ExoPlayerFragmentInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      ExoPlayerFragmentInjector.setContentStore(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      ExoPlayerFragmentInjector.setProgressHandler(instance, Preconditions.checkNotNullFromComponent(module.progressHandler()));
      ExoPlayerFragmentInjector.setCache(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      return instance;
    }

    /**
     * The shared setters plus the video ads source through VideoDetailsInjector.
     */
    private VideoDetails injectVideoDetailsMembers(VideoDetails instance) {
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(module.settingsRepository()));
      MembersInjectors.injectApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClient()));
      MembersInjectors.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(module.authClient()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(module.preferencesRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
      MembersInjectors.injectAuthProviderType(instance, Preconditions.checkNotNullFromComponent(module.authProviderType()));
      MembersInjectors.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(module.receiptRepository()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      VideoDetailsInjector.setVideoAdsSource(instance, Preconditions.checkNotNullFromComponent(module.videoAdsSource()));
      return instance;
    }

    /**
     * Only four LiveProgramDetailsInjector setters. This fragment does not receive the shared
     * block.
     */
    private LiveProgramDetailsFragment injectLiveProgramDetailsMembers(LiveProgramDetailsFragment instance) {
      LiveProgramDetailsInjector.setExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(module.externalPlayerManager()));
      LiveProgramDetailsInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      LiveProgramDetailsInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      LiveProgramDetailsInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      return instance;
    }
  }
}
