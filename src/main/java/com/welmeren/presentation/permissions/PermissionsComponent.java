/*
 * Fills the fields of nine screen, fragment, presenter and view-model types with services taken
 * from an AppComponent. A caller gets a Builder from builder(), supplies the AppComponent through
 * appModule(...), then calls build(), which returns the private implementation typed as
 * ScreenComponent. Each public inject overload hands its argument to a matching private method.
 * That method asks the stored AppComponent for each service it needs, passes each value through
 * Preconditions.checkNotNullFromComponent, and gives the result to a static setter on an injector
 * class. The only state is that one final AppComponent reference, which every inject call on the
 * same component shares.
 */
package com.welmeren.presentation.permissions;

import bc.PermissionPresenter;
import bc.ScreenComponent;

import com.welmeren.common.presentation.player.ErrorPanelBinding;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import core.AppComponent;

import cardactions.SearchViewModel;

import ia.MembersInjectors;

import la.AuthSession;

import pb.AuthComponentFactory;
import pb.BaseScreen;

import app.injection.SectionViewModel;

import epg.EpgFragment;
import epg.LiveProgramDetailsInjector;

import base.BaseActivityInjector;
import ua.SearchViewInjector;
import uc.Preconditions;
import wa.SectionInjector;

// Wires the dependencies exposed by AppComponent into the screens of the app.
public abstract class PermissionsComponent {
  /**
   * The only way to obtain a Builder, since the Builder constructor is private; typical use is
   * builder().appModule(app).build(). Each call returns a fresh Builder with no AppComponent set.
   */
  public static PermissionsComponent.Builder builder() {
    return new PermissionsComponent.Builder();
  }

  /**
   * Collects the single required AppComponent before a component can be created. It holds no other
   * setting, so one Builder can call build() repeatedly, and every component it produces reads the
   * same AppComponent.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build() checks it before any component is
     * constructed.
     */
    private AppComponent appModule;

    /**
     * The declared result is ScreenComponent, not PermissionsComponent, because the implementation
     * implements only that interface; the abstract outer class serves just as a holder for
     * builder().
     */
    public ScreenComponent build() {
      // Passes the field and AppComponent.class to Preconditions.checkBuilderRequirement before
      // the constructor runs, because the constructor does no checking of its own. If a null
      // reference got through, every injector dereferences appModule, so the first inject call
      // would end in a NullPointerException far from the point of setup.
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      // Each call creates a new implementation and nothing is cached, so two builds give two
      // separate components backed by one AppComponent.
      return new PermissionsComponent.PermissionsComponentImpl(appModule);
    }

    /**
     * Private, so callers must go through builder().
     */
    private Builder() {
    }

    /**
     * Returns this so build() can be chained; calling it again replaces the earlier AppComponent.
     * The argument goes through Preconditions.checkNotNull, and the field stores what that call
     * returns.
     */
    public Builder appModule(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Private, so outside code reaches it only through the ScreenComponent type that build()
   * returns. Each private inject... method sets fields on the instance it was given and returns
   * that same instance, but the public inject overloads ignore the returned value.
   */
  private static final class PermissionsComponentImpl implements ScreenComponent {
    private final PermissionsComponent.PermissionsComponentImpl componentImpl = this;

    /**
     * The single source for every injected value, final and set once in the constructor. No value
     * read from it is kept here, so each inject call asks it again, and whether two screens
     * receive the same object depends entirely on what AppComponent's accessors return.
     */
    private final AppComponent appModule;

    /**
     * Supplies twenty shared services through MembersInjectors, then the auth client through
     * AuthComponentFactory. The same twenty MembersInjectors calls, in the same order, open the
     * injectors for PlayerScreen, EpgFragment, SectionViewModel, PermissionPresenter and
     * SearchViewModel. A service added to that shared group therefore has to be added in all six
     * places to keep them alike.
     */
    private BaseScreen injectBaseScreen(BaseScreen instance) {
      // Each line fetches a value from appModule and passes it through
      // Preconditions.checkNotNullFromComponent before the setter sees it. The lines run strictly
      // in sequence, so if one of them throws, fields set by earlier lines stay set and later
      // lines are not reached, leaving a partly filled instance.
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
      MembersInjectors.injectAuthProvider(instance, Preconditions.checkNotNullFromComponent(appModule.authProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
      MembersInjectors.injectAccessRules(instance, Preconditions.checkNotNullFromComponent(appModule.accessRules()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
      MembersInjectors.injectEpgRepository(instance, Preconditions.checkNotNullFromComponent(appModule.epgRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
      MembersInjectors.injectSessionRepository(instance, Preconditions.checkNotNullFromComponent(appModule.sessionRepository()));
      MembersInjectors.injectPlaybackConfig(instance, Preconditions.checkNotNullFromComponent(appModule.playbackConfig()));
      MembersInjectors.injectAuthSessionStore(instance, Preconditions.checkNotNullFromComponent(appModule.authSessionStore()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
      // This is the only line in this injector that uses a class other than MembersInjectors.
      // Among all the private injectors, only this one and the SearchViewModel one request
      // appModule.authClient().
      AuthComponentFactory.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(appModule.authClient()));
      return instance;
    }

    /**
     * Takes only the app preferences, through BaseActivityInjector; none of the twenty shared
     * MembersInjectors calls are applied to this activity.
     */
    private PermissionsRequestActivity injectPermissionsRequestActivity(
        PermissionsRequestActivity instance) {
      BaseActivityInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
      return instance;
    }

    /**
     * Fills the fragment in two groups: six values through ErrorPanelBinding, then six through
     * ExoPlayerFragmentInjector. accessRules, resourceProvider and cacheRepository are requested
     * from appModule in both groups, so each of those three accessors is called twice per inject
     * call.
     */
    private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
      // playerController is requested here and in the PlayerScreen injector, and nowhere else in
      // this class.
      ErrorPanelBinding.injectPlayerController(instance, Preconditions.checkNotNullFromComponent(appModule.playerController()));
      ErrorPanelBinding.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
      ErrorPanelBinding.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
      ErrorPanelBinding.injectAccessRules(instance, Preconditions.checkNotNullFromComponent(appModule.accessRules()));
      ErrorPanelBinding.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      ErrorPanelBinding.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
      ExoPlayerFragmentInjector.setVideoController(instance, Preconditions.checkNotNullFromComponent(appModule.accessRules()));
      ExoPlayerFragmentInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      ExoPlayerFragmentInjector.setPlaybackUi(instance, Preconditions.checkNotNullFromComponent(appModule.externalPlayerManager()));
      ExoPlayerFragmentInjector.setContentStore(instance, Preconditions.checkNotNullFromComponent(appModule.sessionRepository()));
      ExoPlayerFragmentInjector.setProgressHandler(instance, Preconditions.checkNotNullFromComponent(appModule.progressHandler()));
      ExoPlayerFragmentInjector.setCache(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
      return instance;
    }

    /**
     * Applies the twenty shared calls, then six PlayerViewModelBinder setters. Of all the
     * injectors, only this one requests appModule.apiClient().
     */
    private PlayerScreen injectPlayerScreen(PlayerScreen instance) {
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
      MembersInjectors.injectAuthProvider(instance, Preconditions.checkNotNullFromComponent(appModule.authProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
      MembersInjectors.injectAccessRules(instance, Preconditions.checkNotNullFromComponent(appModule.accessRules()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
      MembersInjectors.injectEpgRepository(instance, Preconditions.checkNotNullFromComponent(appModule.epgRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
      MembersInjectors.injectSessionRepository(instance, Preconditions.checkNotNullFromComponent(appModule.sessionRepository()));
      MembersInjectors.injectPlaybackConfig(instance, Preconditions.checkNotNullFromComponent(appModule.playbackConfig()));
      MembersInjectors.injectAuthSessionStore(instance, Preconditions.checkNotNullFromComponent(appModule.authSessionStore()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
      // These six setters run after the shared calls. Four of their accessors were already
      // requested above: accessRules, resourceProvider, epgRepository and sessionRepository. Each
      // of those four is therefore fetched twice for one PlayerScreen.
      PlayerViewModelBinder.setPlayerController(instance, Preconditions.checkNotNullFromComponent(appModule.playerController()));
      PlayerViewModelBinder.setAccessRules(instance, Preconditions.checkNotNullFromComponent(appModule.accessRules()));
      PlayerViewModelBinder.setDeviceInfo(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      PlayerViewModelBinder.setApiClient(instance, Preconditions.checkNotNullFromComponent(appModule.apiClient()));
      PlayerViewModelBinder.setEpgRepository(instance, Preconditions.checkNotNullFromComponent(appModule.epgRepository()));
      PlayerViewModelBinder.setSessionRepository(instance, Preconditions.checkNotNullFromComponent(appModule.sessionRepository()));
      return instance;
    }

    /**
     * Applies the twenty shared calls plus one extra value, the auth repository, set through
     * AuthSession.
     */
    private EpgFragment injectEpgFragment(EpgFragment instance) {
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
      MembersInjectors.injectAuthProvider(instance, Preconditions.checkNotNullFromComponent(appModule.authProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
      MembersInjectors.injectAccessRules(instance, Preconditions.checkNotNullFromComponent(appModule.accessRules()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
      MembersInjectors.injectEpgRepository(instance, Preconditions.checkNotNullFromComponent(appModule.epgRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
      MembersInjectors.injectSessionRepository(instance, Preconditions.checkNotNullFromComponent(appModule.sessionRepository()));
      MembersInjectors.injectPlaybackConfig(instance, Preconditions.checkNotNullFromComponent(appModule.playbackConfig()));
      MembersInjectors.injectAuthSessionStore(instance, Preconditions.checkNotNullFromComponent(appModule.authSessionStore()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
      // appModule.authRepository() is requested only here, so no other type injected by this
      // component receives it.
      AuthSession.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appModule.authRepository()));
      return instance;
    }

    /**
     * Like the activity injector, it applies none of the shared calls and takes four services
     * through LiveProgramDetailsInjector.
     */
    private LiveProgramDetailsFragment injectLiveProgramDetailsFragment(
        LiveProgramDetailsFragment instance) {
      // externalPlayerManager is requested here and by the ExoPlayerFragment injector, and by no
      // other injector.
      LiveProgramDetailsInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(appModule.externalPlayerManager()));
      LiveProgramDetailsInjector.injectAccessRules(instance, Preconditions.checkNotNullFromComponent(appModule.accessRules()));
      LiveProgramDetailsInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      LiveProgramDetailsInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
      return instance;
    }

    /**
     * Applies the twenty shared calls, then four SectionInjector calls.
     */
    private SectionViewModel injectSectionViewModel(SectionViewModel instance) {
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
      MembersInjectors.injectAuthProvider(instance, Preconditions.checkNotNullFromComponent(appModule.authProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
      MembersInjectors.injectAccessRules(instance, Preconditions.checkNotNullFromComponent(appModule.accessRules()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
      MembersInjectors.injectEpgRepository(instance, Preconditions.checkNotNullFromComponent(appModule.epgRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
      MembersInjectors.injectSessionRepository(instance, Preconditions.checkNotNullFromComponent(appModule.sessionRepository()));
      MembersInjectors.injectPlaybackConfig(instance, Preconditions.checkNotNullFromComponent(appModule.playbackConfig()));
      MembersInjectors.injectAuthSessionStore(instance, Preconditions.checkNotNullFromComponent(appModule.authSessionStore()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
      // The four accessors used by SectionInjector (themeProvider, resourceProvider,
      // appPreferences, streamRepository) all appear in the shared calls above too. These lines
      // run after that group, so appModule is asked for each of them twice on every inject call.
      SectionInjector.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
      SectionInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      SectionInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
      SectionInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
      return instance;
    }

    /**
     * Receives the twenty shared calls and nothing else. Its result matches the BaseScreen
     * injector except that the BaseScreen injector also sets the auth client.
     */
    private PermissionPresenter injectPermissionPresenter(PermissionPresenter instance) {
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
      MembersInjectors.injectAuthProvider(instance, Preconditions.checkNotNullFromComponent(appModule.authProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
      MembersInjectors.injectAccessRules(instance, Preconditions.checkNotNullFromComponent(appModule.accessRules()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
      MembersInjectors.injectEpgRepository(instance, Preconditions.checkNotNullFromComponent(appModule.epgRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
      MembersInjectors.injectSessionRepository(instance, Preconditions.checkNotNullFromComponent(appModule.sessionRepository()));
      MembersInjectors.injectPlaybackConfig(instance, Preconditions.checkNotNullFromComponent(appModule.playbackConfig()));
      MembersInjectors.injectAuthSessionStore(instance, Preconditions.checkNotNullFromComponent(appModule.authSessionStore()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
      return instance;
    }

    /**
     * Applies the twenty shared calls, then three SearchViewInjector calls that run after them.
     */
    private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
      MembersInjectors.injectUserRepository(instance, Preconditions.checkNotNullFromComponent(appModule.userRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(appModule.profileRepository()));
      MembersInjectors.injectPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(appModule.preferencesRepository()));
      MembersInjectors.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(appModule.appPreferences()));
      MembersInjectors.injectSettingsRepository(instance, Preconditions.checkNotNullFromComponent(appModule.settingsRepository()));
      MembersInjectors.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(appModule.resourceProvider()));
      MembersInjectors.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(appModule.featureFlags()));
      MembersInjectors.injectAuthProvider(instance, Preconditions.checkNotNullFromComponent(appModule.authProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(appModule.streamRepository()));
      MembersInjectors.injectAccessRules(instance, Preconditions.checkNotNullFromComponent(appModule.accessRules()));
      MembersInjectors.injectAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(appModule.analyticsManager()));
      MembersInjectors.injectReceiptRepository(instance, Preconditions.checkNotNullFromComponent(appModule.receiptRepository()));
      MembersInjectors.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
      MembersInjectors.injectEpgRepository(instance, Preconditions.checkNotNullFromComponent(appModule.epgRepository()));
      MembersInjectors.injectClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(appModule.themeProvider()));
      MembersInjectors.injectSessionRepository(instance, Preconditions.checkNotNullFromComponent(appModule.sessionRepository()));
      MembersInjectors.injectPlaybackConfig(instance, Preconditions.checkNotNullFromComponent(appModule.playbackConfig()));
      MembersInjectors.injectAuthSessionStore(instance, Preconditions.checkNotNullFromComponent(appModule.authSessionStore()));
      MembersInjectors.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(appModule.cacheRepository()));
      // searchDependencies is requested only by this injector. accountDataSource, on the next
      // line, was already requested in the shared calls, so it is fetched twice per call.
      SearchViewInjector.injectSearchDependencies(instance, Preconditions.checkNotNullFromComponent(appModule.searchDependencies()));
      SearchViewInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(appModule.accountDataSource()));
      SearchViewInjector.injectAuthClient(instance, Preconditions.checkNotNullFromComponent(appModule.authClient()));
      return instance;
    }

    /**
     * Private, so it is reached only from Builder.build(); it just stores the reference, because
     * the required-value check happens in build().
     */
    private PermissionsComponentImpl(AppComponent appModuleParam) {
      this.appModule = appModuleParam;

    }

    /**
     * Java chooses among these overloads from the argument's declared type at the call site, not
     * its runtime class. An object held in a variable of a broader type therefore gets only that
     * type's set of fields. Each overload delegates to one private injector and discards the
     * returned instance.
     */
    @Override
    public void inject(PermissionsRequestActivity activity) {
      injectPermissionsRequestActivity(activity);
    }

    @Override
    public void inject(ExoPlayerFragment instance) {
      injectExoPlayerFragment(instance);
    }

    @Override
    public void inject(PlayerScreen instance) {
      injectPlayerScreen(instance);
    }

    @Override
    public void inject(EpgFragment instance) {
      injectEpgFragment(instance);
    }

    @Override
    public void inject(LiveProgramDetailsFragment instance) {
      injectLiveProgramDetailsFragment(instance);
    }

    @Override
    public void inject(SectionViewModel instance) {
      injectSectionViewModel(instance);
    }

    @Override
    public void inject(PermissionPresenter instance) {
      injectPermissionPresenter(instance);
    }

    @Override
    public void inject(SearchViewModel instance) {
      injectSearchViewModel(instance);
    }

    /**
     * Any object whose declared type at the call is BaseScreen receives only the shared calls and
     * the auth client, whatever its runtime class, because overload choice is fixed when the call
     * is compiled.
     */
    @Override
    public void inject(BaseScreen instance) {
      injectBaseScreen(instance);
    }
  }
}
