/*
 * Fills already-created screens, view models and activities with their dependencies, taking every
 * value from one AppComponent supplied at build time. Callers get a Builder from builder(), must
 * pass the AppComponent to applicationComponent(...), then call build(), which returns a
 * ReferralsComponentImpl holding that AppComponent as its only state. Each public injectInto
 * method forwards to a private inject method that calls the AppComponent accessors, passes each
 * result through Preconditions.checkNotNullFromComponent and hands it to a static setter on a
 * helper class. Seven target types share the same twenty-setter MembersInjectors sequence and then
 * add their own setters, while the fragments, ExoPlayerFragment and ReferAFriendActivity use only
 * their own setters. Nothing is cached here, so every injection queries the AppComponent accessors
 * again.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.common.presentation.player.ErrorPanelBinding;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.presentation.player.PlayerScreen;

import cardactions.SearchViewModel;

import hc.ReferralsViewModel;
import hc.ReferralsViewModelInjector;
import hc.ReferralsListViewModel;
import hc.ReferralsListViewModelInjector;
import hc.ReferralsComponent;
import hc.ReferUserListFragmentInjector;
import hc.ReferCodeFragmentInjector;

import ia.MembersInjectors;

import la.AuthSession;

import pb.ActivityInjectionTarget;
import pb.AuthComponentFactory;

import epg.LiveProgramDetailsFragmentInjector;
import epg.ScreenFragment;

import wa.SectionViewModelInjector;

import app.injection.SectionViewModel;

import uc.Preconditions;

import core.AppComponent;

import ua.SearchViewBinder;

import base.BaseActivityInjector;

/**
 * Serves only as the holder of the builder entry point and the implementation class; being
 * abstract with only static members, it is never instantiated itself, and all component instances
 * come from Builder.build().
 */
public abstract class DaggerReferralsComponent {
  /**
   * Returns a fresh Builder on each call, so separate callers never share a half-configured
   * builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single dependency the component needs; the Builder is not reusable in any special
   * way, and repeated build() calls simply reuse whatever AppComponent is stored at that moment.
   */
  public static final class Builder {
    /**
     * Stays null until applicationComponent(...) is called, which build() relies on to detect a
     * missing dependency through the requirement check.
     */
    private AppComponent applicationComponent;

    /**
     * Private so builder() is the only way to obtain an instance from outside this class.
     */
    private Builder() {
    }

    /**
     * Passes the argument through Preconditions.checkNotNull before storing it; a second call
     * replaces the earlier value, and returning this lets callers chain straight into build().
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The stored AppComponent is handed to checkBuilderRequirement together with
     * AppComponent.class before any component exists, so calling build() without first setting it
     * goes through that check instead of producing a component with a null source; each call
     * returns a new ReferralsComponentImpl, and two components built from the same Builder share
     * the AppComponent but no other state.
     */
    public ReferralsComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new ReferralsComponentImpl(applicationComponent);
    }
  }

  /**
   * Every injectInto method delegates to one private inject method; those methods read only
   * applicationComponent and the instance passed in, keep no per-call state, and return the same
   * instance they were given, which the public methods discard because the injection works by
   * mutating that object.
   */
  private static final class ReferralsComponentImpl implements ReferralsComponent {
    private final ReferralsComponentImpl componentImpl = this;

    /**
     * The one source of every injected value; it is final and assigned once in the constructor, so
     * all injections made through one component draw from the same AppComponent.
     */
    private final AppComponent applicationComponent;

    /**
     * No null check happens here; the only construction shown is in Builder.build(), which has
     * already run both the setter check and the builder requirement check on this value.
     */
    private ReferralsComponentImpl(AppComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
    }

    /**
     * Each public entry point performs all of its setter calls before returning; if any accessor
     * or check throws part way, the setters already run have taken effect and the instance is left
     * partly filled.
     */
    @Override
    public void injectIntoScreenFragment(ScreenFragment screenFragment) {
      injectScreenFragment(screenFragment);
    }

    @Override
    public void injectIntoSectionViewModel(SectionViewModel sectionViewModel) {
      injectSectionViewModel(sectionViewModel);
    }

    @Override
    public void injectIntoExoPlayerFragment(ExoPlayerFragment exoPlayerFragment) {
      injectExoPlayerFragment(exoPlayerFragment);
    }

    /**
     * Referral list view models get the shared setter block plus a preference store, twenty-one
     * setter calls in total.
     */
    @Override
    public void injectIntoReferralsListViewModel(ReferralsListViewModel referralsListViewModel) {
      injectReferralsListViewModel(referralsListViewModel);
    }

    @Override
    public void injectIntoReferralsViewModel(ReferralsViewModel referralsViewModel) {
      injectReferralsViewModel(referralsViewModel);
    }

    /**
     * Search view models take the largest mix of view-model extras here, see
     * injectSearchViewModel.
     */
    @Override
    public void injectIntoSearchViewModel(SearchViewModel searchViewModel) {
      injectSearchViewModel(searchViewModel);
    }

    /**
     * Referral code fragments receive a single dependency, so this path is much lighter than the
     * view-model paths.
     */
    @Override
    public void injectIntoReferCodeFragment(ReferCodeFragment referCodeFragment) {
      injectReferCodeFragment(referCodeFragment);
    }

    @Override
    public void injectIntoReferUserListFragment(ReferUserListFragment referUserListFragment) {
      injectReferUserListFragment(referUserListFragment);
    }

    @Override
    public void injectIntoLiveProgramDetailsFragment(
        LiveProgramDetailsFragment liveProgramDetailsFragment) {
      injectLiveProgramDetailsFragment(liveProgramDetailsFragment);
    }

    /**
     * PlayerScreen instances are routed through injectPlayerFragment, which despite the method
     * name takes a PlayerScreen and applies twenty-six setter calls.
     */
    @Override
    public void injectIntoPlayerFragment(PlayerScreen playerScreen) {
      injectPlayerFragment(playerScreen);
    }

    /**
     * This path calls injectReferAFriendActivity, not injectBaseActivity, so only the
     * BaseActivityInjector account data source setter is applied, not the shared block or the auth
     * component.
     */
    @Override
    public void injectIntoReferAFriendActivity(ReferAFriendActivity referAFriendActivity) {
      injectReferAFriendActivity(referAFriendActivity);
    }

    /**
     * ActivityInjectionTarget instances go through injectBaseActivity, which is the activity path
     * that receives the shared twenty-setter block and the auth component.
     */
    @Override
    public void injectIntoBaseActivity(ActivityInjectionTarget target) {
      injectBaseActivity(target);
    }

    /**
     * Applies the shared twenty-setter MembersInjectors block and then sets the auth session
     * source through AuthSession, for twenty-one setter calls; the same instance is returned so
     * the call can be chained.
     */
    private ScreenFragment injectScreenFragment(ScreenFragment instance) {
      // Each line follows the same pattern: call the AppComponent accessor, pass its result
      // through checkNotNullFromComponent, then hand it to the static setter for this instance;
      // the sequence from here through the analytics source setter is repeated unchanged in six
      // other inject methods, so a change to it must be made in all seven places to keep them
      // aligned.
      MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.settingsRepository()));
      MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.apiClient()));
      MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authClient()));
      MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferencesRepository()));
      MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appPreferences()));
      MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authProviderType()));
      MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authRepository()));
      MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsManager()));
      MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.receiptRepository()));
      MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.cacheRepository()));
      MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()));
      MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.clientConfigDataSource()));
      MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.themeProvider()));
      MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.streamRepository()));
      MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.profileRepository()));
      MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.rentalsViewModel()));
      MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsSource()));
      // Runs only after the shared block, and the auth session source is read only by this method,
      // so no other target type receives it from this component.
      AuthSession.setAuthSessionSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authSessionSource()));
      return instance;
    }

    /**
     * Applies the shared block and then four SectionViewModelInjector setters, twenty-four setter
     * calls in all; the theme provider, resource provider, account data source and auth repository
     * accessors are each called twice for one SectionViewModel, once for each helper class.
     */
    private SectionViewModel injectSectionViewModel(SectionViewModel instance) {
      MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.settingsRepository()));
      MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.apiClient()));
      MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authClient()));
      MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferencesRepository()));
      MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appPreferences()));
      MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authProviderType()));
      MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authRepository()));
      MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsManager()));
      MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.receiptRepository()));
      MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.cacheRepository()));
      MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()));
      MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.clientConfigDataSource()));
      MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.themeProvider()));
      MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.streamRepository()));
      MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.profileRepository()));
      MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.rentalsViewModel()));
      MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsSource()));
      // The second round uses SectionViewModelInjector rather than MembersInjectors, so these four
      // values are delivered through a different setter class even though the accessors are the
      // same ones used above.
      SectionViewModelInjector.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.themeProvider()));
      SectionViewModelInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      SectionViewModelInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      SectionViewModelInjector.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authRepository()));
      return instance;
    }

    /**
     * Skips the shared block entirely and uses two helper classes: six ErrorPanelBinding setters
     * followed by six ExoPlayerFragmentInjector setters, twelve calls in all; the feature flags,
     * resource provider and analytics source accessors are each read once for each helper.
     */
    private ExoPlayerFragment injectExoPlayerFragment(ExoPlayerFragment instance) {
      ErrorPanelBinding.setPlaybackController(instance, Preconditions.checkNotNullFromComponent(applicationComponent.playbackController()));
      ErrorPanelBinding.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsManager()));
      ErrorPanelBinding.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      ErrorPanelBinding.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      ErrorPanelBinding.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      ErrorPanelBinding.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsSource()));
      // Each ExoPlayerFragmentInjector setter receives exactly the accessor result written in its
      // own call, so to learn which object a setter gets, read the accessor in that call.
      ExoPlayerFragmentInjector.setVideoController(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      ExoPlayerFragmentInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      // The external player manager is read only here and in injectLiveProgramDetailsFragment.
      ExoPlayerFragmentInjector.setPlaybackUi(instance, Preconditions.checkNotNullFromComponent(applicationComponent.externalPlayerManager()));
      ExoPlayerFragmentInjector.setContentStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.streamRepository()));
      // The progress handler accessor is read only in this method.
      ExoPlayerFragmentInjector.setProgressHandler(instance, Preconditions.checkNotNullFromComponent(applicationComponent.progressHandler()));
      ExoPlayerFragmentInjector.setCache(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsSource()));
      return instance;
    }

    /**
     * Applies the shared block and then one ReferralsListViewModelInjector setter for the
     * preference store, giving twenty-one setter calls.
     */
    private ReferralsListViewModel injectReferralsListViewModel(ReferralsListViewModel instance) {
      MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.settingsRepository()));
      MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.apiClient()));
      MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authClient()));
      MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferencesRepository()));
      MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appPreferences()));
      MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authProviderType()));
      MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authRepository()));
      MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsManager()));
      MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.receiptRepository()));
      MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.cacheRepository()));
      MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()));
      MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.clientConfigDataSource()));
      MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.themeProvider()));
      MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.streamRepository()));
      MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.profileRepository()));
      MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.rentalsViewModel()));
      MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsSource()));
      // The preference store accessor is read only by this method, injectReferralsViewModel and
      // injectReferUserListFragment.
      ReferralsListViewModelInjector.setPreferenceStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferenceStore()));
      return instance;
    }

    /**
     * Same shape as injectReferralsListViewModel, the shared block followed by the preference
     * store, but through ReferralsViewModelInjector, so the two referral view models are filled
     * through separate setter classes.
     */
    private ReferralsViewModel injectReferralsViewModel(ReferralsViewModel instance) {
      MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.settingsRepository()));
      MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.apiClient()));
      MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authClient()));
      MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferencesRepository()));
      MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appPreferences()));
      MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authProviderType()));
      MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authRepository()));
      MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsManager()));
      MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.receiptRepository()));
      MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.cacheRepository()));
      MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()));
      MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.clientConfigDataSource()));
      MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.themeProvider()));
      MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.streamRepository()));
      MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.profileRepository()));
      MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.rentalsViewModel()));
      MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsSource()));
      ReferralsViewModelInjector.setPreferenceStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferenceStore()));
      return instance;
    }

    /**
     * Applies the shared block and then three SearchViewBinder setters, twenty-three setter calls
     * in all; the cache repository accessor is called twice for one SearchViewModel, once for
     * MembersInjectors and once for SearchViewBinder.
     */
    private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
      MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.settingsRepository()));
      MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.apiClient()));
      MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authClient()));
      MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferencesRepository()));
      MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appPreferences()));
      MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authProviderType()));
      MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authRepository()));
      MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsManager()));
      MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.receiptRepository()));
      MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.cacheRepository()));
      MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()));
      MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.clientConfigDataSource()));
      MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.themeProvider()));
      MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.streamRepository()));
      MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.profileRepository()));
      MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.rentalsViewModel()));
      MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsSource()));
      // The search history accessor is read only by this method.
      SearchViewBinder.setSearchHistory(instance, Preconditions.checkNotNullFromComponent(applicationComponent.searchHistory()));
      SearchViewBinder.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.cacheRepository()));
      // The auth component accessor is read here and in injectBaseActivity, and in no other
      // method.
      SearchViewBinder.setAuthComponent(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authComponent()));
      return instance;
    }

    /**
     * Sets only the resource provider, one setter call and no shared block, so a ReferCodeFragment
     * receives nothing else from this component.
     */
    private ReferCodeFragment injectReferCodeFragment(ReferCodeFragment instance) {
      ReferCodeFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      return instance;
    }

    /**
     * Three ReferUserListFragmentInjector setters with no shared block: resource provider,
     * preference store and app preferences.
     */
    private ReferUserListFragment injectReferUserListFragment(ReferUserListFragment instance) {
      ReferUserListFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      ReferUserListFragmentInjector.setPreferenceStore(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferenceStore()));
      ReferUserListFragmentInjector.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appPreferences()));
      return instance;
    }

    /**
     * Four LiveProgramDetailsFragmentInjector setters with no shared block; each accessor is
     * called once per injection.
     */
    private LiveProgramDetailsFragment injectLiveProgramDetailsFragment(
        LiveProgramDetailsFragment instance) {
      LiveProgramDetailsFragmentInjector.setExternalPlayerManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.externalPlayerManager()));
      LiveProgramDetailsFragmentInjector.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      LiveProgramDetailsFragmentInjector.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      LiveProgramDetailsFragmentInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      return instance;
    }

    /**
     * Applies the shared block and then six PlayerViewModelBinder setters, twenty-six setter calls
     * in all, the most of any method here; the feature flags, resource provider, user repository
     * and stream repository accessors are each read twice for one PlayerScreen.
     */
    private PlayerScreen injectPlayerFragment(PlayerScreen instance) {
      MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.settingsRepository()));
      MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.apiClient()));
      MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authClient()));
      MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferencesRepository()));
      MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appPreferences()));
      MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authProviderType()));
      MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authRepository()));
      MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsManager()));
      MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.receiptRepository()));
      MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.cacheRepository()));
      MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()));
      MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.clientConfigDataSource()));
      MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.themeProvider()));
      MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.streamRepository()));
      MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.profileRepository()));
      MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.rentalsViewModel()));
      MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsSource()));
      // The playback controller accessor is read here and in injectExoPlayerFragment.
      PlayerViewModelBinder.setPlayerController(instance, Preconditions.checkNotNullFromComponent(applicationComponent.playbackController()));
      PlayerViewModelBinder.setAccessRules(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      PlayerViewModelBinder.setDeviceInfo(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      // The entitlement repository accessor is read only in this method.
      PlayerViewModelBinder.setApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.entitlementRepository()));
      PlayerViewModelBinder.setEpgRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()));
      PlayerViewModelBinder.setSessionRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.streamRepository()));
      return instance;
    }

    /**
     * A single BaseActivityInjector setter for the account data source and nothing more; neither
     * the shared block nor the auth component reaches a ReferAFriendActivity through this path.
     */
    private ReferAFriendActivity injectReferAFriendActivity(ReferAFriendActivity instance) {
      BaseActivityInjector.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      return instance;
    }

    /**
     * Applies the shared block and then sets the auth component through AuthComponentFactory,
     * twenty-one setter calls in all.
     */
    private ActivityInjectionTarget injectBaseActivity(ActivityInjectionTarget instance) {
      MembersInjectors.setSettingsRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.settingsRepository()));
      MembersInjectors.setApiClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.apiClient()));
      MembersInjectors.setAuthClient(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authClient()));
      MembersInjectors.setAccountDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.accountDataSource()));
      MembersInjectors.setPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferencesRepository()));
      MembersInjectors.setResourceProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.resourceProvider()));
      MembersInjectors.setAppPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.appPreferences()));
      MembersInjectors.setAuthProviderType(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authProviderType()));
      MembersInjectors.setAuthRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authRepository()));
      MembersInjectors.setFeatureFlags(instance, Preconditions.checkNotNullFromComponent(applicationComponent.featureFlags()));
      MembersInjectors.setAnalyticsManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsManager()));
      MembersInjectors.setReceiptRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.receiptRepository()));
      MembersInjectors.setCacheRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.cacheRepository()));
      MembersInjectors.setUserRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.userRepository()));
      MembersInjectors.setClientConfigDataSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.clientConfigDataSource()));
      MembersInjectors.setThemeProvider(instance, Preconditions.checkNotNullFromComponent(applicationComponent.themeProvider()));
      MembersInjectors.setStreamRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.streamRepository()));
      MembersInjectors.setProfileRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.profileRepository()));
      MembersInjectors.setRentalsViewModel(instance, Preconditions.checkNotNullFromComponent(applicationComponent.rentalsViewModel()));
      MembersInjectors.setAnalyticsSource(instance, Preconditions.checkNotNullFromComponent(applicationComponent.analyticsSource()));
      // Runs last, after all twenty shared setters have been applied, and is the only non-shared
      // step for this target type.
      AuthComponentFactory.setAuthComponent(instance, Preconditions.checkNotNullFromComponent(applicationComponent.authComponent()));
      return instance;
    }
  }
}
