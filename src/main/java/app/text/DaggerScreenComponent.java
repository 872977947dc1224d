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

import uc.b_2;

/**
 * Injects the dependencies provided by {@link AppComponent} into the screens of the app.
 */
public abstract class DaggerScreenComponent {
   /**
    * Builder's constructor is private, so this is the only way to get one. Each call starts with
    * no component set.
    */
   public static DaggerScreenComponent.Builder builder() {
      return new DaggerScreenComponent.Builder();
   }

   /**
    * Collects the one AppComponent that supplies every dependency. build() returns it wrapped as
    * BulletStyleListener, so callers depend on that interface and never on the private
    * implementation.
    */
   public static final class Builder {
      private AppComponent component;

      private Builder() {
      }

      public DaggerScreenComponent.Builder setComponent(AppComponent component) {
         this.component = (AppComponent)b_2.b(component);
         return this;
      }

      /**
       * build() never creates an AppComponent. The field is assigned only in setComponent, so
       * without that call the value passed to b_2.a is null.
       */
      public BulletStyleListener build() {
         b_2.a(this.component, AppComponent.class);
         return new DaggerScreenComponent.ScreenComponentImpl(this.component);
      }
   }

   /**
    * Holds no state besides appComponent. Every injection asks it afresh for each dependency, so
    * whether two screens share one instance depends entirely on AppComponent's provision methods.
    */
   private static final class ScreenComponentImpl implements BulletStyleListener {
      private final AppComponent appComponent;
      private final DaggerScreenComponent.ScreenComponentImpl self = this;

      private ScreenComponentImpl(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      /**
       * The twenty MembersInjectors calls below are repeated in the same order for the player view
       * model, the media fragment, the dialog and the search view model. A dependency added to
       * that block needs a line in each of these methods, or that screen type is not given it
       * here. Returns the same activity it was passed.
       */
      private BaseActivity injectActivityMembers(BaseActivity activity) {
         MembersInjectors.setSettingsRepository(activity, (SettingsRepository)b_2.c(this.appComponent.settingsRepository()));
         MembersInjectors.setApiClient(activity, (ApiClient)b_2.c(this.appComponent.apiClient()));
         MembersInjectors.setAuthClient(activity, (AuthClient)b_2.c(this.appComponent.authClient()));
         MembersInjectors.setAccountDataSource(activity, (AccountDataSource)b_2.c(this.appComponent.accountDataSource()));
         MembersInjectors.setPreferencesRepository(activity, (PreferencesRepository)b_2.c(this.appComponent.preferencesRepository()));
         MembersInjectors.setResourceProvider(activity, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         MembersInjectors.setAppPreferences(activity, (AppPreferences)b_2.c(this.appComponent.appPreferences()));
         MembersInjectors.setAuthProviderType(activity, (AuthProviderType)b_2.c(this.appComponent.authProviderType()));
         MembersInjectors.setAuthRepository(activity, (AuthRepository)b_2.c(this.appComponent.authRepository()));
         MembersInjectors.setFeatureFlags(activity, (FeatureFlags)b_2.c(this.appComponent.featureFlags()));
         MembersInjectors.setAnalyticsManager(activity, (AnalyticsManager)b_2.c(this.appComponent.analyticsManager()));
         MembersInjectors.setReceiptRepository(activity, (ReceiptRepository)b_2.c(this.appComponent.receiptRepository()));
         MembersInjectors.setCacheRepository(activity, (CacheRepository)b_2.c(this.appComponent.cacheRepository()));
         MembersInjectors.setUserRepository(activity, (UserRepository)b_2.c(this.appComponent.userRepository()));
         MembersInjectors.setClientConfigDataSource(activity, (ClientConfigDataSource)b_2.c(this.appComponent.clientConfigDataSource()));
         MembersInjectors.setThemeProvider(activity, (ThemeProvider)b_2.c(this.appComponent.themeProvider()));
         MembersInjectors.setStreamRepository(activity, (StreamRepository)b_2.c(this.appComponent.streamRepository()));
         MembersInjectors.setProfileRepository(activity, (ProfileRepository)b_2.c(this.appComponent.profileRepository()));
         MembersInjectors.setRentalsViewModel(activity, (RentalsViewModel)b_2.c(this.appComponent.rentalsViewModel()));
         MembersInjectors.setAnalyticsSource(activity, (AnalyticsSource)b_2.c(this.appComponent.analyticsSource()));
         // The activity-specific step runs after the shared block, so every MembersInjectors field
         // of the activity is already set when AuthComponentFactory receives it.
         AuthComponentFactory.injectAuthComponent(activity, (UserSessionRepository)b_2.c(this.appComponent.userSessionRepository()));
         return activity;
      }

      private ExoPlayerFragment injectExoPlayerMembers(ExoPlayerFragment fragment) {
         PlayerFragmentBinder.setPlaybackManager(fragment, (PlaybackManager)b_2.c(this.appComponent.playbackManager()));
         PlayerFragmentBinder.setAnalyticsManager(fragment, (AnalyticsManager)b_2.c(this.appComponent.analyticsManager()));
         PlayerFragmentBinder.setAccountDataSource(fragment, (AccountDataSource)b_2.c(this.appComponent.accountDataSource()));
         PlayerFragmentBinder.setFeatureFlags(fragment, (FeatureFlags)b_2.c(this.appComponent.featureFlags()));
         PlayerFragmentBinder.setResourceProvider(fragment, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         PlayerFragmentBinder.setAnalyticsSource(fragment, (AnalyticsSource)b_2.c(this.appComponent.analyticsSource()));
         // ExoPlayerFragment is filled by two binders in turn. FeatureFlags and ResourceProvider
         // are requested from appComponent once for each binder, so each binder gets whatever
         // those provision methods return on that call.
         ExoPlayerFragmentInjector.setFeatureFlags(fragment, (FeatureFlags)b_2.c(this.appComponent.featureFlags()));
         // From here on, the cast type decides what each slot receives, not the setter name.
         // setVideoController gets the ResourceProvider, setAnalytics the ExternalPlayerManager,
         // setContentStore the StreamRepository and setCache the AnalyticsSource. When changing a
         // binding, match on the type.
         ExoPlayerFragmentInjector.setVideoController(fragment, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         ExoPlayerFragmentInjector.setAnalytics(fragment, (ExternalPlayerManager)b_2.c(this.appComponent.externalPlayerManager()));
         ExoPlayerFragmentInjector.setContentStore(fragment, (StreamRepository)b_2.c(this.appComponent.streamRepository()));
         ExoPlayerFragmentInjector.setProgressHandler(fragment, (ProgressHandler)b_2.c(this.appComponent.progressHandler()));
         ExoPlayerFragmentInjector.setCache(fragment, (AnalyticsSource)b_2.c(this.appComponent.analyticsSource()));
         return fragment;
      }

      private PlayerViewModelBase injectPlayerFragmentMembers(PlayerViewModelBase fragment) {
         MembersInjectors.setSettingsRepository(fragment, (SettingsRepository)b_2.c(this.appComponent.settingsRepository()));
         MembersInjectors.setApiClient(fragment, (ApiClient)b_2.c(this.appComponent.apiClient()));
         MembersInjectors.setAuthClient(fragment, (AuthClient)b_2.c(this.appComponent.authClient()));
         MembersInjectors.setAccountDataSource(fragment, (AccountDataSource)b_2.c(this.appComponent.accountDataSource()));
         MembersInjectors.setPreferencesRepository(fragment, (PreferencesRepository)b_2.c(this.appComponent.preferencesRepository()));
         MembersInjectors.setResourceProvider(fragment, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         MembersInjectors.setAppPreferences(fragment, (AppPreferences)b_2.c(this.appComponent.appPreferences()));
         MembersInjectors.setAuthProviderType(fragment, (AuthProviderType)b_2.c(this.appComponent.authProviderType()));
         MembersInjectors.setAuthRepository(fragment, (AuthRepository)b_2.c(this.appComponent.authRepository()));
         MembersInjectors.setFeatureFlags(fragment, (FeatureFlags)b_2.c(this.appComponent.featureFlags()));
         MembersInjectors.setAnalyticsManager(fragment, (AnalyticsManager)b_2.c(this.appComponent.analyticsManager()));
         MembersInjectors.setReceiptRepository(fragment, (ReceiptRepository)b_2.c(this.appComponent.receiptRepository()));
         MembersInjectors.setCacheRepository(fragment, (CacheRepository)b_2.c(this.appComponent.cacheRepository()));
         MembersInjectors.setUserRepository(fragment, (UserRepository)b_2.c(this.appComponent.userRepository()));
         MembersInjectors.setClientConfigDataSource(fragment, (ClientConfigDataSource)b_2.c(this.appComponent.clientConfigDataSource()));
         MembersInjectors.setThemeProvider(fragment, (ThemeProvider)b_2.c(this.appComponent.themeProvider()));
         MembersInjectors.setStreamRepository(fragment, (StreamRepository)b_2.c(this.appComponent.streamRepository()));
         MembersInjectors.setProfileRepository(fragment, (ProfileRepository)b_2.c(this.appComponent.profileRepository()));
         MembersInjectors.setRentalsViewModel(fragment, (RentalsViewModel)b_2.c(this.appComponent.rentalsViewModel()));
         MembersInjectors.setAnalyticsSource(fragment, (AnalyticsSource)b_2.c(this.appComponent.analyticsSource()));
         // The same applies to PlayerViewModelBinder. setApiClient receives the ClientRepository,
         // setEpgRepository the UserRepository and setSessionRepository the StreamRepository, so
         // go by the cast when editing these.
         PlayerViewModelBinder.setPlayerController(fragment, (PlaybackManager)b_2.c(this.appComponent.playbackManager()));
         PlayerViewModelBinder.setAccessRules(fragment, (FeatureFlags)b_2.c(this.appComponent.featureFlags()));
         PlayerViewModelBinder.setDeviceInfo(fragment, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         PlayerViewModelBinder.setApiClient(fragment, (ClientRepository)b_2.c(this.appComponent.clientRepository()));
         PlayerViewModelBinder.setEpgRepository(fragment, (UserRepository)b_2.c(this.appComponent.userRepository()));
         PlayerViewModelBinder.setSessionRepository(fragment, (StreamRepository)b_2.c(this.appComponent.streamRepository()));
         return fragment;
      }

      private MediaFragment injectMediaFragmentMembers(MediaFragment fragment) {
         MembersInjectors.setSettingsRepository(fragment, (SettingsRepository)b_2.c(this.appComponent.settingsRepository()));
         MembersInjectors.setApiClient(fragment, (ApiClient)b_2.c(this.appComponent.apiClient()));
         MembersInjectors.setAuthClient(fragment, (AuthClient)b_2.c(this.appComponent.authClient()));
         MembersInjectors.setAccountDataSource(fragment, (AccountDataSource)b_2.c(this.appComponent.accountDataSource()));
         MembersInjectors.setPreferencesRepository(fragment, (PreferencesRepository)b_2.c(this.appComponent.preferencesRepository()));
         MembersInjectors.setResourceProvider(fragment, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         MembersInjectors.setAppPreferences(fragment, (AppPreferences)b_2.c(this.appComponent.appPreferences()));
         MembersInjectors.setAuthProviderType(fragment, (AuthProviderType)b_2.c(this.appComponent.authProviderType()));
         MembersInjectors.setAuthRepository(fragment, (AuthRepository)b_2.c(this.appComponent.authRepository()));
         MembersInjectors.setFeatureFlags(fragment, (FeatureFlags)b_2.c(this.appComponent.featureFlags()));
         MembersInjectors.setAnalyticsManager(fragment, (AnalyticsManager)b_2.c(this.appComponent.analyticsManager()));
         MembersInjectors.setReceiptRepository(fragment, (ReceiptRepository)b_2.c(this.appComponent.receiptRepository()));
         MembersInjectors.setCacheRepository(fragment, (CacheRepository)b_2.c(this.appComponent.cacheRepository()));
         MembersInjectors.setUserRepository(fragment, (UserRepository)b_2.c(this.appComponent.userRepository()));
         MembersInjectors.setClientConfigDataSource(fragment, (ClientConfigDataSource)b_2.c(this.appComponent.clientConfigDataSource()));
         MembersInjectors.setThemeProvider(fragment, (ThemeProvider)b_2.c(this.appComponent.themeProvider()));
         MembersInjectors.setStreamRepository(fragment, (StreamRepository)b_2.c(this.appComponent.streamRepository()));
         MembersInjectors.setProfileRepository(fragment, (ProfileRepository)b_2.c(this.appComponent.profileRepository()));
         MembersInjectors.setRentalsViewModel(fragment, (RentalsViewModel)b_2.c(this.appComponent.rentalsViewModel()));
         MembersInjectors.setAnalyticsSource(fragment, (AnalyticsSource)b_2.c(this.appComponent.analyticsSource()));
         // The media fragment adds one dependency beyond the shared block: the OfferRepository
         // handed to AuthSession.
         AuthSession.injectSession(fragment, (OfferRepository)b_2.c(this.appComponent.offerRepository()));
         return fragment;
      }

      /**
       * Unlike the other fragments, the live program details screen gets only these four
       * dependencies and none of the shared MembersInjectors block.
       */
      private LiveProgramDetailsFragment injectLiveProgramMembers(LiveProgramDetailsFragment fragment) {
         LiveProgramMembersInjector.setExternalPlayerManager(fragment, (ExternalPlayerManager)b_2.c(this.appComponent.externalPlayerManager()));
         LiveProgramMembersInjector.setFeatureFlags(fragment, (FeatureFlags)b_2.c(this.appComponent.featureFlags()));
         LiveProgramMembersInjector.setResourceProvider(fragment, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         LiveProgramMembersInjector.setAccountDataSource(fragment, (AccountDataSource)b_2.c(this.appComponent.accountDataSource()));
         return fragment;
      }

      private BaseDialogFragment injectDialogMembers(BaseDialogFragment dialog) {
         MembersInjectors.setSettingsRepository(dialog, (SettingsRepository)b_2.c(this.appComponent.settingsRepository()));
         MembersInjectors.setApiClient(dialog, (ApiClient)b_2.c(this.appComponent.apiClient()));
         MembersInjectors.setAuthClient(dialog, (AuthClient)b_2.c(this.appComponent.authClient()));
         MembersInjectors.setAccountDataSource(dialog, (AccountDataSource)b_2.c(this.appComponent.accountDataSource()));
         MembersInjectors.setPreferencesRepository(dialog, (PreferencesRepository)b_2.c(this.appComponent.preferencesRepository()));
         MembersInjectors.setResourceProvider(dialog, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         MembersInjectors.setAppPreferences(dialog, (AppPreferences)b_2.c(this.appComponent.appPreferences()));
         MembersInjectors.setAuthProviderType(dialog, (AuthProviderType)b_2.c(this.appComponent.authProviderType()));
         MembersInjectors.setAuthRepository(dialog, (AuthRepository)b_2.c(this.appComponent.authRepository()));
         MembersInjectors.setFeatureFlags(dialog, (FeatureFlags)b_2.c(this.appComponent.featureFlags()));
         MembersInjectors.setAnalyticsManager(dialog, (AnalyticsManager)b_2.c(this.appComponent.analyticsManager()));
         MembersInjectors.setReceiptRepository(dialog, (ReceiptRepository)b_2.c(this.appComponent.receiptRepository()));
         MembersInjectors.setCacheRepository(dialog, (CacheRepository)b_2.c(this.appComponent.cacheRepository()));
         MembersInjectors.setUserRepository(dialog, (UserRepository)b_2.c(this.appComponent.userRepository()));
         MembersInjectors.setClientConfigDataSource(dialog, (ClientConfigDataSource)b_2.c(this.appComponent.clientConfigDataSource()));
         MembersInjectors.setThemeProvider(dialog, (ThemeProvider)b_2.c(this.appComponent.themeProvider()));
         MembersInjectors.setStreamRepository(dialog, (StreamRepository)b_2.c(this.appComponent.streamRepository()));
         MembersInjectors.setProfileRepository(dialog, (ProfileRepository)b_2.c(this.appComponent.profileRepository()));
         MembersInjectors.setRentalsViewModel(dialog, (RentalsViewModel)b_2.c(this.appComponent.rentalsViewModel()));
         MembersInjectors.setAnalyticsSource(dialog, (AnalyticsSource)b_2.c(this.appComponent.analyticsSource()));
         // The dialog's section fields receive ThemeProvider, ResourceProvider, AccountDataSource
         // and AuthRepository again, through separate requests to appComponent rather than reusing
         // the values set above.
         SectionMembersInjector.setThemeProvider(dialog, (ThemeProvider)b_2.c(this.appComponent.themeProvider()));
         SectionMembersInjector.setResourceProvider(dialog, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         SectionMembersInjector.setAccountDataSource(dialog, (AccountDataSource)b_2.c(this.appComponent.accountDataSource()));
         SectionMembersInjector.setAuthRepository(dialog, (AuthRepository)b_2.c(this.appComponent.authRepository()));
         return dialog;
      }

      private SearchViewModel injectSettingsMembers(SearchViewModel viewModel) {
         MembersInjectors.setSettingsRepository(viewModel, (SettingsRepository)b_2.c(this.appComponent.settingsRepository()));
         MembersInjectors.setApiClient(viewModel, (ApiClient)b_2.c(this.appComponent.apiClient()));
         MembersInjectors.setAuthClient(viewModel, (AuthClient)b_2.c(this.appComponent.authClient()));
         MembersInjectors.setAccountDataSource(viewModel, (AccountDataSource)b_2.c(this.appComponent.accountDataSource()));
         MembersInjectors.setPreferencesRepository(viewModel, (PreferencesRepository)b_2.c(this.appComponent.preferencesRepository()));
         MembersInjectors.setResourceProvider(viewModel, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         MembersInjectors.setAppPreferences(viewModel, (AppPreferences)b_2.c(this.appComponent.appPreferences()));
         MembersInjectors.setAuthProviderType(viewModel, (AuthProviderType)b_2.c(this.appComponent.authProviderType()));
         MembersInjectors.setAuthRepository(viewModel, (AuthRepository)b_2.c(this.appComponent.authRepository()));
         MembersInjectors.setFeatureFlags(viewModel, (FeatureFlags)b_2.c(this.appComponent.featureFlags()));
         MembersInjectors.setAnalyticsManager(viewModel, (AnalyticsManager)b_2.c(this.appComponent.analyticsManager()));
         MembersInjectors.setReceiptRepository(viewModel, (ReceiptRepository)b_2.c(this.appComponent.receiptRepository()));
         MembersInjectors.setCacheRepository(viewModel, (CacheRepository)b_2.c(this.appComponent.cacheRepository()));
         MembersInjectors.setUserRepository(viewModel, (UserRepository)b_2.c(this.appComponent.userRepository()));
         MembersInjectors.setClientConfigDataSource(viewModel, (ClientConfigDataSource)b_2.c(this.appComponent.clientConfigDataSource()));
         MembersInjectors.setThemeProvider(viewModel, (ThemeProvider)b_2.c(this.appComponent.themeProvider()));
         MembersInjectors.setStreamRepository(viewModel, (StreamRepository)b_2.c(this.appComponent.streamRepository()));
         MembersInjectors.setProfileRepository(viewModel, (ProfileRepository)b_2.c(this.appComponent.profileRepository()));
         MembersInjectors.setRentalsViewModel(viewModel, (RentalsViewModel)b_2.c(this.appComponent.rentalsViewModel()));
         MembersInjectors.setAnalyticsSource(viewModel, (AnalyticsSource)b_2.c(this.appComponent.analyticsSource()));
         // CacheRepository is requested a second time for the view model here, in addition to the
         // shared block above.
         SettingsMembersInjector.setConfigHelper(viewModel, (ConfigHelper)b_2.c(this.appComponent.configHelper()));
         SettingsMembersInjector.setCacheRepository(viewModel, (CacheRepository)b_2.c(this.appComponent.cacheRepository()));
         SettingsMembersInjector.setUserSessionRepository(viewModel, (UserSessionRepository)b_2.c(this.appComponent.userSessionRepository()));
         return viewModel;
      }

      /**
       * A style target gets only the ResourceProvider, through PlaybackInjector. applyStyle is the
       * sole path here.
       */
      private StyleTarget injectFeatureMembers(StyleTarget target) {
         PlaybackInjector.injectMember(target, (ResourceProvider)b_2.c(this.appComponent.resourceProvider()));
         return target;
      }

      /**
       * The public inject methods discard the returned instance. The caller already holds it and
       * it is filled in place.
       */
      @Override
      public void injectMediaFragment(MediaFragment fragment) {
         this.injectMediaFragmentMembers(fragment);
      }

      @Override
      public void injectDialogFragment(BaseDialogFragment dialog) {
         this.injectDialogMembers(dialog);
      }

      @Override
      public void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment fragment) {
         this.injectLiveProgramMembers(fragment);
      }

      @Override
      public void injectPlayerFragment(PlayerViewModelBase fragment) {
         this.injectPlayerFragmentMembers(fragment);
      }

      @Override
      public void injectActivity(BaseActivity activity) {
         this.injectActivityMembers(activity);
      }

      @Override
      public void injectSettingsFragment(SearchViewModel viewModel) {
         this.injectSettingsMembers(viewModel);
      }

      @Override
      public void injectExoPlayerFragment(ExoPlayerFragment fragment) {
         this.injectExoPlayerMembers(fragment);
      }

      @Override
      public void applyStyle(StyleTarget target) {
         this.injectFeatureMembers(target);
      }
   }
}
