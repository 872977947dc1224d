/*
 * Wires services held by an AppComponent into screen objects (activities, fragments, dialogs, view
 * models and style targets) through static setter helpers rather than constructors. A caller gets
 * a Builder from builder(), supplies the AppComponent through setComponent, and calls build(),
 * which returns a BulletStyleListener backed by the private ScreenComponentImpl. Each public
 * inject or applyStyle call on that listener forwards to one private helper. That helper asks the
 * AppComponent for every service it needs, checks that each is non-null, and passes it to setter
 * classes such as MembersInjectors. The AppComponent reference is the only state the
 * implementation keeps, so nothing is cached between calls.
 */
package app.text;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.PlayerFragmentBinder;
import com.welmeren.common.presentation.player.PlayerViewModelBinder;
import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.ExoPlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerViewModelBase;

import app.playback.PlaybackManager;
import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;
import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;
import app.rentals2.AuthClient;
import app.rentals2.AuthRepository;
import app.rentals2.CacheRepository;
import app.rentals2.ClientRepository;
import app.rentals2.OfferRepository;
import app.rentals2.PreferencesRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.ReceiptRepository;
import app.rentals2.RentalsViewModel;
import app.rentals2.SettingsRepository;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;
import app.rentals2.UserSessionRepository;

import com.welmeren.common.analytics.AnalyticsManager;

import auth.AuthProviderType;

import base.AuthComponentFactory;
import com.welmeren.presentation.base.BaseActivity;

import cardactions.SearchViewModel;

import config.ConfigHelper;

import core.AppComponent;

import dialogs.BaseDialogFragment;

import epg.LiveProgramMembersInjector;
import epg.MediaFragment;

import injection.MembersInjectors;

import resources.ProgressHandler;
import com.welmeren.common.utils.ResourceProvider;

import sections.SectionMembersInjector;

import session.AuthSession;

import settings.SettingsMembersInjector;

import app.theme.ThemeProvider;

import dagger.internal.Preconditions;

/**
 * Injects the dependencies provided by {@link AppComponent} into the screens of the app.
 */
public abstract class DaggerScreenComponent {
   /**
    * This is the only way to get a Builder, because the Builder constructor is private. Each call
    * returns a fresh, empty Builder, so separate builders never share a component reference.
    */
   public static DaggerScreenComponent.Builder builder() {
      return new DaggerScreenComponent.Builder();
   }

   /**
    * Holds the single required dependency until build(). setComponent must be called first, or
    * build() fails its requirement check.
    */
   public static final class Builder {
      /**
       * Stays null until setComponent runs. A second setComponent call replaces it, and build()
       * reads whatever value is current at that moment.
       */
      private AppComponent component;

      private Builder() {
      }

      /**
       * Returns this builder so the call can be chained, as in
       * builder().setComponent(app).build().
       */
      public DaggerScreenComponent.Builder setComponent(AppComponent component) {
         // Dagger's checkNotNull throws a NullPointerException for a null argument. A missing
         // component is therefore reported at this setter, not later when a screen is injected.
         this.component = (AppComponent)Preconditions.checkNotNull(component);
         return this;
      }

      /**
       * build() never creates an AppComponent. The field is assigned only in setComponent, so
       * without that call the value passed to Preconditions.checkBuilderRequirement is null.
       */
      public BulletStyleListener build() {
         // Dagger's checkBuilderRequirement throws an IllegalStateException naming AppComponent
         // when the field is still null. This prevents building an implementation whose every
         // accessor call would dereference null.
         Preconditions.checkBuilderRequirement(this.component, AppComponent.class);
         // Each build() call creates a new implementation. Calling build() twice on one builder
         // gives two listeners that wrap the same AppComponent instance.
         return new DaggerScreenComponent.ScreenComponentImpl(this.component);
      }
   }

   /**
    * Serves each BulletStyleListener entry point by delegating to one private helper per target
    * type. The helpers differ only in which setter classes they call and which AppComponent
    * accessors they read.
    */
   private static final class ScreenComponentImpl implements BulletStyleListener {
      /**
       * Set once in the constructor and read by every helper. Services are requested from it on
       * demand at each injection, so whether two screens share an instance is decided by the
       * AppComponent accessors, not here.
       */
      private final AppComponent appComponent;
      private final DaggerScreenComponent.ScreenComponentImpl self = this;

      /**
       * Reached only through Builder.build(), which has already rejected a null component. For
       * that reason the helpers never check appComponent itself.
       */
      private ScreenComponentImpl(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      /**
       * Sets the twenty common members handled by MembersInjectors, then the user session
       * repository through AuthComponentFactory, and returns the same activity it was given. The
       * same twenty-setter sequence appears in the player view model, media fragment, dialog and
       * search view model helpers, so any change to it must be repeated in all five.
       */
      private BaseActivity injectActivityMembers(BaseActivity activity) {
         // Each accessor result passes through checkNotNullFromComponent, which throws a
         // NullPointerException if the component returns null. Setters that ran before the failing
         // line stay applied, so a failure partway through leaves the target partly injected.
         MembersInjectors.setSettingsRepository(activity, (SettingsRepository)Preconditions.checkNotNullFromComponent(this.appComponent.settingsRepository()));
         MembersInjectors.setApiClient(activity, (ApiClient)Preconditions.checkNotNullFromComponent(this.appComponent.apiClient()));
         MembersInjectors.setAuthClient(activity, (AuthClient)Preconditions.checkNotNullFromComponent(this.appComponent.authClient()));
         MembersInjectors.setAccountDataSource(activity, (AccountDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.accountDataSource()));
         MembersInjectors.setPreferencesRepository(activity, (PreferencesRepository)Preconditions.checkNotNullFromComponent(this.appComponent.preferencesRepository()));
         MembersInjectors.setResourceProvider(activity, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         MembersInjectors.setAppPreferences(activity, (AppPreferences)Preconditions.checkNotNullFromComponent(this.appComponent.appPreferences()));
         MembersInjectors.setAuthProviderType(activity, (AuthProviderType)Preconditions.checkNotNullFromComponent(this.appComponent.authProviderType()));
         MembersInjectors.setAuthRepository(activity, (AuthRepository)Preconditions.checkNotNullFromComponent(this.appComponent.authRepository()));
         MembersInjectors.setFeatureFlags(activity, (FeatureFlags)Preconditions.checkNotNullFromComponent(this.appComponent.featureFlags()));
         MembersInjectors.setAnalyticsManager(activity, (AnalyticsManager)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsManager()));
         MembersInjectors.setReceiptRepository(activity, (ReceiptRepository)Preconditions.checkNotNullFromComponent(this.appComponent.receiptRepository()));
         MembersInjectors.setCacheRepository(activity, (CacheRepository)Preconditions.checkNotNullFromComponent(this.appComponent.cacheRepository()));
         MembersInjectors.setUserRepository(activity, (UserRepository)Preconditions.checkNotNullFromComponent(this.appComponent.userRepository()));
         MembersInjectors.setClientConfigDataSource(activity, (ClientConfigDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.clientConfigDataSource()));
         MembersInjectors.setThemeProvider(activity, (ThemeProvider)Preconditions.checkNotNullFromComponent(this.appComponent.themeProvider()));
         MembersInjectors.setStreamRepository(activity, (StreamRepository)Preconditions.checkNotNullFromComponent(this.appComponent.streamRepository()));
         MembersInjectors.setProfileRepository(activity, (ProfileRepository)Preconditions.checkNotNullFromComponent(this.appComponent.profileRepository()));
         MembersInjectors.setRentalsViewModel(activity, (RentalsViewModel)Preconditions.checkNotNullFromComponent(this.appComponent.rentalsViewModel()));
         MembersInjectors.setAnalyticsSource(activity, (AnalyticsSource)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsSource()));
         // Runs after the common block, so the session repository is the last value set. An
         // exception in any earlier line means this setter never runs.
         AuthComponentFactory.injectAuthComponent(activity, (UserSessionRepository)Preconditions.checkNotNullFromComponent(this.appComponent.userSessionRepository()));
         return activity;
      }

      /**
       * Fills the fragment in two groups: six values through PlayerFragmentBinder, then six
       * through ExoPlayerFragmentInjector. Unlike most helpers here, it uses no MembersInjectors
       * setters at all.
       */
      private ExoPlayerFragment injectExoPlayerMembers(ExoPlayerFragment fragment) {
         PlayerFragmentBinder.setPlaybackManager(fragment, (PlaybackManager)Preconditions.checkNotNullFromComponent(this.appComponent.playbackManager()));
         PlayerFragmentBinder.setAnalyticsManager(fragment, (AnalyticsManager)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsManager()));
         PlayerFragmentBinder.setAccountDataSource(fragment, (AccountDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.accountDataSource()));
         PlayerFragmentBinder.setFeatureFlags(fragment, (FeatureFlags)Preconditions.checkNotNullFromComponent(this.appComponent.featureFlags()));
         PlayerFragmentBinder.setResourceProvider(fragment, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         PlayerFragmentBinder.setAnalyticsSource(fragment, (AnalyticsSource)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsSource()));
         // featureFlags(), resourceProvider() and analyticsSource() are each called a second time
         // in this group instead of reusing the values from the first group. Both setter classes
         // get the same object only if the AppComponent accessor returns the same instance each
         // time.
         ExoPlayerFragmentInjector.setFeatureFlags(fragment, (FeatureFlags)Preconditions.checkNotNullFromComponent(this.appComponent.featureFlags()));
         ExoPlayerFragmentInjector.setVideoController(fragment, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         ExoPlayerFragmentInjector.setAnalytics(fragment, (ExternalPlayerManager)Preconditions.checkNotNullFromComponent(this.appComponent.externalPlayerManager()));
         ExoPlayerFragmentInjector.setContentStore(fragment, (StreamRepository)Preconditions.checkNotNullFromComponent(this.appComponent.streamRepository()));
         ExoPlayerFragmentInjector.setProgressHandler(fragment, (ProgressHandler)Preconditions.checkNotNullFromComponent(this.appComponent.progressHandler()));
         ExoPlayerFragmentInjector.setCache(fragment, (AnalyticsSource)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsSource()));
         return fragment;
      }

      /**
       * Applies the shared twenty-setter MembersInjectors block, then six PlayerViewModelBinder
       * setters. The target therefore receives both the general screen services and the
       * playback-related ones.
       */
      private PlayerViewModelBase injectPlayerFragmentMembers(PlayerViewModelBase fragment) {
         MembersInjectors.setSettingsRepository(fragment, (SettingsRepository)Preconditions.checkNotNullFromComponent(this.appComponent.settingsRepository()));
         MembersInjectors.setApiClient(fragment, (ApiClient)Preconditions.checkNotNullFromComponent(this.appComponent.apiClient()));
         MembersInjectors.setAuthClient(fragment, (AuthClient)Preconditions.checkNotNullFromComponent(this.appComponent.authClient()));
         MembersInjectors.setAccountDataSource(fragment, (AccountDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.accountDataSource()));
         MembersInjectors.setPreferencesRepository(fragment, (PreferencesRepository)Preconditions.checkNotNullFromComponent(this.appComponent.preferencesRepository()));
         MembersInjectors.setResourceProvider(fragment, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         MembersInjectors.setAppPreferences(fragment, (AppPreferences)Preconditions.checkNotNullFromComponent(this.appComponent.appPreferences()));
         MembersInjectors.setAuthProviderType(fragment, (AuthProviderType)Preconditions.checkNotNullFromComponent(this.appComponent.authProviderType()));
         MembersInjectors.setAuthRepository(fragment, (AuthRepository)Preconditions.checkNotNullFromComponent(this.appComponent.authRepository()));
         MembersInjectors.setFeatureFlags(fragment, (FeatureFlags)Preconditions.checkNotNullFromComponent(this.appComponent.featureFlags()));
         MembersInjectors.setAnalyticsManager(fragment, (AnalyticsManager)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsManager()));
         MembersInjectors.setReceiptRepository(fragment, (ReceiptRepository)Preconditions.checkNotNullFromComponent(this.appComponent.receiptRepository()));
         MembersInjectors.setCacheRepository(fragment, (CacheRepository)Preconditions.checkNotNullFromComponent(this.appComponent.cacheRepository()));
         MembersInjectors.setUserRepository(fragment, (UserRepository)Preconditions.checkNotNullFromComponent(this.appComponent.userRepository()));
         MembersInjectors.setClientConfigDataSource(fragment, (ClientConfigDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.clientConfigDataSource()));
         MembersInjectors.setThemeProvider(fragment, (ThemeProvider)Preconditions.checkNotNullFromComponent(this.appComponent.themeProvider()));
         MembersInjectors.setStreamRepository(fragment, (StreamRepository)Preconditions.checkNotNullFromComponent(this.appComponent.streamRepository()));
         MembersInjectors.setProfileRepository(fragment, (ProfileRepository)Preconditions.checkNotNullFromComponent(this.appComponent.profileRepository()));
         MembersInjectors.setRentalsViewModel(fragment, (RentalsViewModel)Preconditions.checkNotNullFromComponent(this.appComponent.rentalsViewModel()));
         MembersInjectors.setAnalyticsSource(fragment, (AnalyticsSource)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsSource()));
         // The binder setters run only after the whole common block succeeds. userRepository(),
         // streamRepository(), featureFlags() and resourceProvider() are requested again here,
         // each as a separate accessor call.
         PlayerViewModelBinder.setPlayerController(fragment, (PlaybackManager)Preconditions.checkNotNullFromComponent(this.appComponent.playbackManager()));
         PlayerViewModelBinder.setAccessRules(fragment, (FeatureFlags)Preconditions.checkNotNullFromComponent(this.appComponent.featureFlags()));
         PlayerViewModelBinder.setDeviceInfo(fragment, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         PlayerViewModelBinder.setApiClient(fragment, (ClientRepository)Preconditions.checkNotNullFromComponent(this.appComponent.clientRepository()));
         PlayerViewModelBinder.setEpgRepository(fragment, (UserRepository)Preconditions.checkNotNullFromComponent(this.appComponent.userRepository()));
         PlayerViewModelBinder.setSessionRepository(fragment, (StreamRepository)Preconditions.checkNotNullFromComponent(this.appComponent.streamRepository()));
         return fragment;
      }

      /**
       * Uses the same shared block as the activity helper, followed by one extra value: the offer
       * repository handed to AuthSession.injectSession.
       */
      private MediaFragment injectMediaFragmentMembers(MediaFragment fragment) {
         MembersInjectors.setSettingsRepository(fragment, (SettingsRepository)Preconditions.checkNotNullFromComponent(this.appComponent.settingsRepository()));
         MembersInjectors.setApiClient(fragment, (ApiClient)Preconditions.checkNotNullFromComponent(this.appComponent.apiClient()));
         MembersInjectors.setAuthClient(fragment, (AuthClient)Preconditions.checkNotNullFromComponent(this.appComponent.authClient()));
         MembersInjectors.setAccountDataSource(fragment, (AccountDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.accountDataSource()));
         MembersInjectors.setPreferencesRepository(fragment, (PreferencesRepository)Preconditions.checkNotNullFromComponent(this.appComponent.preferencesRepository()));
         MembersInjectors.setResourceProvider(fragment, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         MembersInjectors.setAppPreferences(fragment, (AppPreferences)Preconditions.checkNotNullFromComponent(this.appComponent.appPreferences()));
         MembersInjectors.setAuthProviderType(fragment, (AuthProviderType)Preconditions.checkNotNullFromComponent(this.appComponent.authProviderType()));
         MembersInjectors.setAuthRepository(fragment, (AuthRepository)Preconditions.checkNotNullFromComponent(this.appComponent.authRepository()));
         MembersInjectors.setFeatureFlags(fragment, (FeatureFlags)Preconditions.checkNotNullFromComponent(this.appComponent.featureFlags()));
         MembersInjectors.setAnalyticsManager(fragment, (AnalyticsManager)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsManager()));
         MembersInjectors.setReceiptRepository(fragment, (ReceiptRepository)Preconditions.checkNotNullFromComponent(this.appComponent.receiptRepository()));
         MembersInjectors.setCacheRepository(fragment, (CacheRepository)Preconditions.checkNotNullFromComponent(this.appComponent.cacheRepository()));
         MembersInjectors.setUserRepository(fragment, (UserRepository)Preconditions.checkNotNullFromComponent(this.appComponent.userRepository()));
         MembersInjectors.setClientConfigDataSource(fragment, (ClientConfigDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.clientConfigDataSource()));
         MembersInjectors.setThemeProvider(fragment, (ThemeProvider)Preconditions.checkNotNullFromComponent(this.appComponent.themeProvider()));
         MembersInjectors.setStreamRepository(fragment, (StreamRepository)Preconditions.checkNotNullFromComponent(this.appComponent.streamRepository()));
         MembersInjectors.setProfileRepository(fragment, (ProfileRepository)Preconditions.checkNotNullFromComponent(this.appComponent.profileRepository()));
         MembersInjectors.setRentalsViewModel(fragment, (RentalsViewModel)Preconditions.checkNotNullFromComponent(this.appComponent.rentalsViewModel()));
         MembersInjectors.setAnalyticsSource(fragment, (AnalyticsSource)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsSource()));
         // offerRepository() is read by no other helper in this class, so only MediaFragment
         // injection depends on that accessor. It runs last, after all twenty common setters.
         AuthSession.injectSession(fragment, (OfferRepository)Preconditions.checkNotNullFromComponent(this.appComponent.offerRepository()));
         return fragment;
      }

      /**
       * The smallest fragment helper, with four LiveProgramMembersInjector setters and no shared
       * block. A LiveProgramDetailsFragment gets only the external player manager, feature flags,
       * resource provider and account data source.
       */
      private LiveProgramDetailsFragment injectLiveProgramMembers(LiveProgramDetailsFragment fragment) {
         LiveProgramMembersInjector.setExternalPlayerManager(fragment, (ExternalPlayerManager)Preconditions.checkNotNullFromComponent(this.appComponent.externalPlayerManager()));
         LiveProgramMembersInjector.setFeatureFlags(fragment, (FeatureFlags)Preconditions.checkNotNullFromComponent(this.appComponent.featureFlags()));
         LiveProgramMembersInjector.setResourceProvider(fragment, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         LiveProgramMembersInjector.setAccountDataSource(fragment, (AccountDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.accountDataSource()));
         return fragment;
      }

      /**
       * Runs the shared block and then four SectionMembersInjector setters for the dialog.
       */
      private BaseDialogFragment injectDialogMembers(BaseDialogFragment dialog) {
         MembersInjectors.setSettingsRepository(dialog, (SettingsRepository)Preconditions.checkNotNullFromComponent(this.appComponent.settingsRepository()));
         MembersInjectors.setApiClient(dialog, (ApiClient)Preconditions.checkNotNullFromComponent(this.appComponent.apiClient()));
         MembersInjectors.setAuthClient(dialog, (AuthClient)Preconditions.checkNotNullFromComponent(this.appComponent.authClient()));
         MembersInjectors.setAccountDataSource(dialog, (AccountDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.accountDataSource()));
         MembersInjectors.setPreferencesRepository(dialog, (PreferencesRepository)Preconditions.checkNotNullFromComponent(this.appComponent.preferencesRepository()));
         MembersInjectors.setResourceProvider(dialog, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         MembersInjectors.setAppPreferences(dialog, (AppPreferences)Preconditions.checkNotNullFromComponent(this.appComponent.appPreferences()));
         MembersInjectors.setAuthProviderType(dialog, (AuthProviderType)Preconditions.checkNotNullFromComponent(this.appComponent.authProviderType()));
         MembersInjectors.setAuthRepository(dialog, (AuthRepository)Preconditions.checkNotNullFromComponent(this.appComponent.authRepository()));
         MembersInjectors.setFeatureFlags(dialog, (FeatureFlags)Preconditions.checkNotNullFromComponent(this.appComponent.featureFlags()));
         MembersInjectors.setAnalyticsManager(dialog, (AnalyticsManager)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsManager()));
         MembersInjectors.setReceiptRepository(dialog, (ReceiptRepository)Preconditions.checkNotNullFromComponent(this.appComponent.receiptRepository()));
         MembersInjectors.setCacheRepository(dialog, (CacheRepository)Preconditions.checkNotNullFromComponent(this.appComponent.cacheRepository()));
         MembersInjectors.setUserRepository(dialog, (UserRepository)Preconditions.checkNotNullFromComponent(this.appComponent.userRepository()));
         MembersInjectors.setClientConfigDataSource(dialog, (ClientConfigDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.clientConfigDataSource()));
         MembersInjectors.setThemeProvider(dialog, (ThemeProvider)Preconditions.checkNotNullFromComponent(this.appComponent.themeProvider()));
         MembersInjectors.setStreamRepository(dialog, (StreamRepository)Preconditions.checkNotNullFromComponent(this.appComponent.streamRepository()));
         MembersInjectors.setProfileRepository(dialog, (ProfileRepository)Preconditions.checkNotNullFromComponent(this.appComponent.profileRepository()));
         MembersInjectors.setRentalsViewModel(dialog, (RentalsViewModel)Preconditions.checkNotNullFromComponent(this.appComponent.rentalsViewModel()));
         MembersInjectors.setAnalyticsSource(dialog, (AnalyticsSource)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsSource()));
         // The theme provider, resource provider, account data source and auth repository were
         // already passed to MembersInjectors above. Here each one is fetched again from the
         // component for SectionMembersInjector.
         SectionMembersInjector.setThemeProvider(dialog, (ThemeProvider)Preconditions.checkNotNullFromComponent(this.appComponent.themeProvider()));
         SectionMembersInjector.setResourceProvider(dialog, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         SectionMembersInjector.setAccountDataSource(dialog, (AccountDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.accountDataSource()));
         SectionMembersInjector.setAuthRepository(dialog, (AuthRepository)Preconditions.checkNotNullFromComponent(this.appComponent.authRepository()));
         return dialog;
      }

      /**
       * The target is a SearchViewModel. It gets the shared block plus three
       * SettingsMembersInjector setters.
       */
      private SearchViewModel injectSettingsMembers(SearchViewModel viewModel) {
         MembersInjectors.setSettingsRepository(viewModel, (SettingsRepository)Preconditions.checkNotNullFromComponent(this.appComponent.settingsRepository()));
         MembersInjectors.setApiClient(viewModel, (ApiClient)Preconditions.checkNotNullFromComponent(this.appComponent.apiClient()));
         MembersInjectors.setAuthClient(viewModel, (AuthClient)Preconditions.checkNotNullFromComponent(this.appComponent.authClient()));
         MembersInjectors.setAccountDataSource(viewModel, (AccountDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.accountDataSource()));
         MembersInjectors.setPreferencesRepository(viewModel, (PreferencesRepository)Preconditions.checkNotNullFromComponent(this.appComponent.preferencesRepository()));
         MembersInjectors.setResourceProvider(viewModel, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         MembersInjectors.setAppPreferences(viewModel, (AppPreferences)Preconditions.checkNotNullFromComponent(this.appComponent.appPreferences()));
         MembersInjectors.setAuthProviderType(viewModel, (AuthProviderType)Preconditions.checkNotNullFromComponent(this.appComponent.authProviderType()));
         MembersInjectors.setAuthRepository(viewModel, (AuthRepository)Preconditions.checkNotNullFromComponent(this.appComponent.authRepository()));
         MembersInjectors.setFeatureFlags(viewModel, (FeatureFlags)Preconditions.checkNotNullFromComponent(this.appComponent.featureFlags()));
         MembersInjectors.setAnalyticsManager(viewModel, (AnalyticsManager)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsManager()));
         MembersInjectors.setReceiptRepository(viewModel, (ReceiptRepository)Preconditions.checkNotNullFromComponent(this.appComponent.receiptRepository()));
         MembersInjectors.setCacheRepository(viewModel, (CacheRepository)Preconditions.checkNotNullFromComponent(this.appComponent.cacheRepository()));
         MembersInjectors.setUserRepository(viewModel, (UserRepository)Preconditions.checkNotNullFromComponent(this.appComponent.userRepository()));
         MembersInjectors.setClientConfigDataSource(viewModel, (ClientConfigDataSource)Preconditions.checkNotNullFromComponent(this.appComponent.clientConfigDataSource()));
         MembersInjectors.setThemeProvider(viewModel, (ThemeProvider)Preconditions.checkNotNullFromComponent(this.appComponent.themeProvider()));
         MembersInjectors.setStreamRepository(viewModel, (StreamRepository)Preconditions.checkNotNullFromComponent(this.appComponent.streamRepository()));
         MembersInjectors.setProfileRepository(viewModel, (ProfileRepository)Preconditions.checkNotNullFromComponent(this.appComponent.profileRepository()));
         MembersInjectors.setRentalsViewModel(viewModel, (RentalsViewModel)Preconditions.checkNotNullFromComponent(this.appComponent.rentalsViewModel()));
         MembersInjectors.setAnalyticsSource(viewModel, (AnalyticsSource)Preconditions.checkNotNullFromComponent(this.appComponent.analyticsSource()));
         // configHelper() is read only by this helper. cacheRepository() is called a second time
         // here, and userSessionRepository() is also used by the activity helper.
         SettingsMembersInjector.setConfigHelper(viewModel, (ConfigHelper)Preconditions.checkNotNullFromComponent(this.appComponent.configHelper()));
         SettingsMembersInjector.setCacheRepository(viewModel, (CacheRepository)Preconditions.checkNotNullFromComponent(this.appComponent.cacheRepository()));
         SettingsMembersInjector.setUserSessionRepository(viewModel, (UserSessionRepository)Preconditions.checkNotNullFromComponent(this.appComponent.userSessionRepository()));
         return viewModel;
      }

      /**
       * Sets a single value, the resource provider, through PlaybackInjector.injectMember. Like
       * every other helper, it returns the same target object it received.
       */
      private StyleTarget injectFeatureMembers(StyleTarget target) {
         PlaybackInjector.injectMember(target, (ResourceProvider)Preconditions.checkNotNullFromComponent(this.appComponent.resourceProvider()));
         return target;
      }

      /**
       * Entry point for MediaFragment. The helper changes the fragment in place, so its return
       * value is dropped.
       */
      @Override
      public void injectMediaFragment(MediaFragment fragment) {
         this.injectMediaFragmentMembers(fragment);
      }

      /**
       * Entry point for BaseDialogFragment. The dialog receives twenty-four setter calls in total.
       */
      @Override
      public void injectDialogFragment(BaseDialogFragment dialog) {
         this.injectDialogMembers(dialog);
      }

      /**
       * Entry point for LiveProgramDetailsFragment. It sets only the four values handled by
       * LiveProgramMembersInjector.
       */
      @Override
      public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment fragment) {
         this.injectLiveProgramMembers(fragment);
      }

      /**
       * Entry point for PlayerViewModelBase. If any of its twenty-six accessor calls returns null,
       * the method throws before returning.
       */
      @Override
      public void injectPlayerFragment(PlayerViewModelBase fragment) {
         this.injectPlayerFragmentMembers(fragment);
      }

      /**
       * Entry point for BaseActivity. It performs the twenty-one setter calls of
       * injectActivityMembers.
       */
      @Override
      public void injectActivity(BaseActivity activity) {
         this.injectActivityMembers(activity);
      }

      /**
       * Entry point for SearchViewModel, routed through injectSettingsMembers.
       */
      @Override
      public void injectSettingsFragment(SearchViewModel viewModel) {
         this.injectSettingsMembers(viewModel);
      }

      /**
       * Entry point for ExoPlayerFragment. It sets the twelve binder and injector values.
       */
      @Override
      public void injectExoPlayerFragment(ExoPlayerFragment fragment) {
         this.injectExoPlayerMembers(fragment);
      }

      /**
       * applyStyle does nothing beyond injectFeatureMembers: it sets the resource provider on the
       * target and returns nothing.
       */
      @Override
      public void applyStyle(StyleTarget target) {
         this.injectFeatureMembers(target);
      }
   }
}
