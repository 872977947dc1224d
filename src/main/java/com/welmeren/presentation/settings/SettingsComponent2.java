/*
 * Builds an implementation of SettingsInjector from one AppComponent and uses it to fill the
 * dependency fields of objects of ten target types by hand. The caller gets a builder from
 * builder(), passes the AppComponent to setModule, then calls build; the resulting object keeps
 * only that component. Each public inject method forwards its argument to a private method for the
 * same type. That method asks the component for each dependency, passes it through
 * Preconditions.checkNotNullFromComponent, and gives it with the target to a static setter helper.
 * Nothing is cached here, so every injection reads the component's accessors again.
 */
package com.welmeren.presentation.settings;

import com.welmeren.common.presentation.player.PlayerBaseInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBase;
import core.AppComponent;
import cardactions.SearchViewModel;
import ia.MembersInjectors;
import ib.ActivityInjector;
import la.MediaInjector;
import pb.AuthComponentFactory;
import com.welmeren.presentation.base.BaseActivity;
import app.injection.SectionViewModel;
import ua.SearchViewModelInjector;
import epg.EpgFragment;
import epg.LiveDetailsInjector;
import uc.Preconditions;
import wa.SectionInjector;

/**
 * Holds only the static entry point and the two nested classes; it has no state of its own.
 */
public abstract class SettingsComponent2 {
  /**
   * Returns a fresh builder on each call, so builders are never shared between callers. The
   * builder's constructor is private, so this is the only way to get one.
   */
  public static SettingsComponent2.SettingsComponentBuilder builder() {
    return new SettingsComponent2.SettingsComponentBuilder();
  }

  /**
   * Collects the single required input and then produces the component, as in
   * builder().setModule(appComponent).build().
   */
  public static final class SettingsComponentBuilder {
    /**
     * Stays null until setModule runs. build hands it straight to the implementation, and every
     * injection method there dereferences it, so it must be set before build.
     */
    private AppComponent module;

    private SettingsComponentBuilder() {
    }

    /**
     * Stores the component after passing it through Preconditions.checkNotNull, and returns this
     * so the calls can be chained. Calling it twice replaces the first value, and only the last
     * one set reaches build.
     */
    public SettingsComponent2.SettingsComponentBuilder setModule(AppComponent module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * If setModule was never called, module is still null here. It goes to checkBuilderRequirement
     * with AppComponent.class as the type to report. If that lets it through, the first module
     * accessor in any injection fails instead.
     */
    public SettingsInjector build() {
      Preconditions.checkBuilderRequirement(module, AppComponent.class);
      // Each call makes a separate implementation. Two builds from one unchanged builder hold the
      // same AppComponent reference and differ in nothing else.
      return new SettingsComponent2.SettingsComponentImpl(module);
    }
  }

  /**
   * Copies dependencies from the module into targets. Its only state is the final module
   * reference, so it holds nothing per target, and one instance can inject any number of objects
   * one after another.
   */
  private static final class SettingsComponentImpl implements SettingsInjector {
    private final SettingsComponent2.SettingsComponentImpl self = this;

    /**
     * The source of every dependency. Each accessor is called anew on every injection, so any
     * reuse of instances across targets depends on what AppComponent returns, not on this class.
     */
    private final AppComponent module;

    /**
     * Private, so build in the builder is the only way to create one. The null check on the
     * component happens only there, not in this constructor.
     */
    private SettingsComponentImpl(AppComponent moduleParam) {
      this.module = moduleParam;
    }

    /**
     * Fills a BaseActivity with the shared block of twenty MembersInjectors setters, then one more
     * setter. Five other methods below repeat that block in the same order. The calls run top to
     * bottom, so if one throws, the fields set before it stay set and the later ones stay empty.
     * Returns the same instance it was given.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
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
      MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      // The only step here beyond the shared block. The SearchViewModel method also reads
      // downloadRepository, but through a different helper.
      AuthComponentFactory.injectDownloadRepository(instance, Preconditions.checkNotNullFromComponent(module.downloadRepository()));
      return instance;
    }

    /**
     * Unlike most methods here, this one skips the shared block. It applies six PlayerBaseInjector
     * setters and then six ExoPlayerFragmentInjector setters, twelve calls in all.
     */
    private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
      PlayerBaseInjector.setPlaybackPresenter(instance, Preconditions.checkNotNullFromComponent(module.playbackPresenter()));
      PlayerBaseInjector.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(module.analyticsManager()));
      PlayerBaseInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      PlayerBaseInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      PlayerBaseInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      PlayerBaseInjector.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      // Three of these six setters read accessors already read above (featureFlags,
      // resourceProvider and analyticsSource), so each of those is called twice per injection.
      // externalPlayerManager, streamRepository and progressHandler are read only in this second
      // group.
      ExoPlayerFragmentInjector.setVideoController(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      ExoPlayerFragmentInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      ExoPlayerFragmentInjector.setPlaybackUi(instance, Preconditions.checkNotNullFromComponent(module.externalPlayerManager()));
      ExoPlayerFragmentInjector.setContentStore(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      ExoPlayerFragmentInjector.setProgressHandler(instance, Preconditions.checkNotNullFromComponent(module.progressHandler()));
      ExoPlayerFragmentInjector.setCache(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      return instance;
    }

    /**
     * Gives a PlayerViewModelBase the shared block and then six PlayerViewModelBinder setters,
     * twenty-six calls in all.
     */
    private PlayerViewModelBase injectPlayerBaseFragment(PlayerViewModelBase instance) {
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
      MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      // These setters run after the shared block, so anything they write lands after it.
      // featureFlags, resourceProvider, userRepository and streamRepository are read a second time
      // here. apiClientFactory is read by no other method in the component.
      PlayerViewModelBinder.setPlayerController(instance, Preconditions.checkNotNullFromComponent(module.playbackPresenter()));
      PlayerViewModelBinder.setAccessRules(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      PlayerViewModelBinder.setDeviceInfo(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      PlayerViewModelBinder.setApiClient(instance, Preconditions.checkNotNullFromComponent(module.apiClientFactory()));
      PlayerViewModelBinder.setEpgRepository(instance, Preconditions.checkNotNullFromComponent(module.userRepository()));
      PlayerViewModelBinder.setSessionRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      return instance;
    }

    /**
     * Gives an EpgFragment the shared block plus a single MediaInjector setter. That setter is the
     * only place the component reads contentRepository.
     */
    private EpgFragment injectMediaFragment2(EpgFragment instance) {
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
      MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      MediaInjector.injectContentRepository(instance, Preconditions.checkNotNullFromComponent(module.contentRepository()));
      return instance;
    }

    /**
     * Sets four fields through LiveDetailsInjector and nothing from the shared block.
     * externalPlayerManager is also read when injecting an ExoPlayerFragment.
     */
    private LiveProgramDetailsFragment injectLiveProgramDetailsFragment2(
        LiveProgramDetailsFragment instance) {
      LiveDetailsInjector.injectExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(module.externalPlayerManager()));
      LiveDetailsInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      LiveDetailsInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      LiveDetailsInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      return instance;
    }

    /**
     * Gives a SectionViewModel the shared block and then four SectionInjector setters. Those
     * setters read themeProvider, resourceProvider, accountDataSource and authRepository again.
     * Each of those four accessors is called twice per injection, and the values reach the target
     * through two different helpers.
     */
    private SectionViewModel injectBaseView2(SectionViewModel instance) {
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
      MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      // The shared block has already used these four accessors, so these calls run strictly after
      // the MembersInjectors setters for the same dependencies.
      SectionInjector.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      SectionInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(module.resourceProvider()));
      SectionInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      SectionInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(module.authRepository()));
      return instance;
    }

    /**
     * Sets four fields through PrefsFragmentMembersInjector and skips the shared block.
     * configStore is read only by this method; featureFlags, appPreferences and
     * clientConfigDataSource are also read elsewhere.
     */
    private PrefsFragment injectPrefsFragment2(PrefsFragment instance) {
      PrefsFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(module.featureFlags()));
      PrefsFragmentMembersInjector.injectPrefsStore(instance, Preconditions.checkNotNullFromComponent(module.appPreferences()));
      PrefsFragmentMembersInjector.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      PrefsFragmentMembersInjector.injectConfigStore(instance, Preconditions.checkNotNullFromComponent(module.configStore()));
      return instance;
    }

    /**
     * A SettingsDispatcher receives the shared block of twenty setters alone, with no
     * type-specific helper after it.
     */
    private SettingsDispatcher injectBaseDialog2(SettingsDispatcher instance) {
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
      MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      return instance;
    }

    /**
     * Gives a SearchViewModel the shared block and then three SearchViewModelInjector setters.
     * cacheRepository is read twice, once for each helper. suggestionSource is read only here.
     */
    private SearchViewModel injectMainFragment(SearchViewModel instance) {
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
      MembersInjectors.injectClientConfig(instance, Preconditions.checkNotNullFromComponent(module.clientConfigDataSource()));
      MembersInjectors.injectThemeProvider(instance, Preconditions.checkNotNullFromComponent(module.themeProvider()));
      MembersInjectors.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(module.streamRepository()));
      MembersInjectors.injectProfileRepository(instance, Preconditions.checkNotNullFromComponent(module.profileRepository()));
      MembersInjectors.injectRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(module.rentalsViewModel()));
      MembersInjectors.injectAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(module.analyticsSource()));
      SearchViewModelInjector.injectSuggestionSource(instance, Preconditions.checkNotNullFromComponent(module.suggestionSource()));
      SearchViewModelInjector.injectCacheRepository(instance, Preconditions.checkNotNullFromComponent(module.cacheRepository()));
      SearchViewModelInjector.injectDownloadRepository(instance, Preconditions.checkNotNullFromComponent(module.downloadRepository()));
      return instance;
    }

    /**
     * The smallest injection: a single field, the account data source, set through
     * ActivityInjector.
     */
    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      ActivityInjector.injectAccountDataSource(instance, Preconditions.checkNotNullFromComponent(module.accountDataSource()));
      return instance;
    }

    /**
     * Each public method below forwards to the private method for the same parameter type and
     * discards the returned instance, which the caller already holds. The public and private names
     * differ only by a trailing 2, on one side or the other. Match them by parameter type rather
     * than by name.
     */
    @Override
    public void injectBaseActivity2(BaseActivity arg0) {
      injectBaseActivity(arg0);
    }

    /**
     * Reaches the twelve-setter player method, which has no shared block.
     */
    @Override
    public void injectExoPlayerFragment2(ExoPlayerFragment arg0) {
      injectExoPlayerFragment(arg0);
    }

    /**
     * Reaches the twenty-six-setter method.
     */
    @Override
    public void injectPlayerBaseFragment2(PlayerViewModelBase arg0) {
      injectPlayerBaseFragment(arg0);
    }

    /**
     * Takes an EpgFragment despite the method name.
     */
    @Override
    public void injectMediaFragment(EpgFragment arg0) {
      injectMediaFragment2(arg0);
    }

    @Override
    public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment arg0) {
      injectLiveProgramDetailsFragment2(arg0);
    }

    /**
     * Takes a SectionViewModel and reaches the method that sets four dependencies twice.
     */
    @Override
    public void injectBaseView(SectionViewModel arg0) {
      injectBaseView2(arg0);
    }

    /**
     * One of the three methods SettingsInjector itself declares.
     */
    @Override
    public void injectPrefsFragment(PrefsFragment arg0) {
      injectPrefsFragment2(arg0);
    }

    /**
     * Declared by SettingsInjector. It leads to the shared block alone.
     */
    @Override
    public void injectBaseDialog(SettingsDispatcher arg0) {
      injectBaseDialog2(arg0);
    }

    /**
     * Takes a SearchViewModel and reaches the method with three extra setters.
     */
    @Override
    public void injectMainFragment2(SearchViewModel arg0) {
      injectMainFragment(arg0);
    }

    /**
     * Declared by SettingsInjector. It sets one field.
     */
    @Override
    public void injectSettingsActivity(SettingsActivity arg0) {
      injectSettingsActivity2(arg0);
    }
  }
}
