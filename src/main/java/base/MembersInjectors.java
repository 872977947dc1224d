/*
 * Writes dependencies straight into the fields of a BaseViewModel or a BaseFragment, one
 * assignment per method with no null check, so passing null clears a field and calling twice keeps
 * the last value. Java picks the BaseViewModel or BaseFragment overload from the static type of
 * the first argument at compile time, so a reference typed as BaseViewModel reaches only the view
 * model fields. The target fields must be visible from package base for these assignments to
 * compile. Both targets share most field names, but only the view model gets a seriesRepository or
 * rentalsRepository method here.
 */
package base;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import com.welmeren.common.data.repositories.RentalsRepository;

import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;
import app.rentals2.AuthClient;
import app.rentals2.AuthRepository;
import app.rentals2.CacheRepository;
import app.rentals2.PreferencesRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.ReceiptRepository;
import app.rentals2.RentalsViewModel;
import app.rentals2.SeriesRepository;
import app.rentals2.SettingsRepository;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;

import app.theme.ThemeProvider;

import login.AuthProviderType;

import com.welmeren.presentation.base.BaseFragment;

import viewmodel.BaseViewModel;

/**
 * Sets the injected fields of BaseViewModel and BaseFragment, as the generated components call it: injectX and setX
 * store the value in the field X of the target.
 */
public class MembersInjectors {
    /**
     * Protected rather than private, so the class can be extended, though none of its static
     * methods needs an instance.
     */
    protected MembersInjectors() {
    }

    /**
     * View model half: from here down to injectSeriesRepository every method takes a
     * BaseViewModel; the BaseFragment half starts at the second injectUserRepository.
     */
    public static void injectUserRepository(BaseViewModel instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void setUserRepository(BaseViewModel instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectThemeProvider(BaseViewModel instance, ThemeProvider themeProvider) {
        instance.themeProvider = themeProvider;
    }

    public static void setThemeProvider(BaseViewModel instance, ThemeProvider themeProvider) {
        instance.themeProvider = themeProvider;
    }

    public static void injectReceiptRepository(BaseViewModel instance, ReceiptRepository receiptRepository) {
        instance.receiptRepository = receiptRepository;
    }

    public static void setReceiptRepository(BaseViewModel instance, ReceiptRepository receiptRepository) {
        instance.receiptRepository = receiptRepository;
    }

    public static void injectProfileRepository(BaseViewModel instance, ProfileRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }

    public static void setProfileRepository(BaseViewModel instance, ProfileRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }

    /**
     * A startup view model gets preferencesRepository through BaseStartUpViewModelInjector
     * instead; both classes are called by name, so neither method hides the other.
     */
    public static void injectPreferencesRepository(BaseViewModel instance, PreferencesRepository preferencesRepository) {
        instance.preferencesRepository = preferencesRepository;
    }

    public static void setPreferencesRepository(BaseViewModel instance, PreferencesRepository preferencesRepository) {
        instance.preferencesRepository = preferencesRepository;
    }

    /**
     * The flags object is stored as given; nothing here reads it, so any feature gating happens in
     * the view model that owns the field.
     */
    public static void injectFeatureFlags(BaseViewModel instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void setFeatureFlags(BaseViewModel instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectCacheRepository(BaseViewModel instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }

    public static void setCacheRepository(BaseViewModel instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }

    /**
     * Unlike the startup injector, this sets only appPreferences and leaves any userPreferences
     * field untouched.
     */
    public static void injectAppPreferences(BaseViewModel instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void setAppPreferences(BaseViewModel instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    /**
     * analyticsManager and analyticsSource are separate fields; setting one leaves the other
     * unchanged.
     */
    public static void injectAnalyticsManager(BaseViewModel instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void setAnalyticsManager(BaseViewModel instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectAccountDataSource(BaseViewModel instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void setAccountDataSource(BaseViewModel instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectSettingsRepository(BaseViewModel instance, SettingsRepository settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }

    public static void setSettingsRepository(BaseViewModel instance, SettingsRepository settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }

    public static void injectResourceProvider(BaseViewModel instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void setResourceProvider(BaseViewModel instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    /**
     * authRepository, authProviderType and authClient are set by three independent methods, and
     * nothing here ties them together, so the caller decides whether they match.
     */
    public static void injectAuthRepository(BaseViewModel instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void setAuthRepository(BaseViewModel instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    /**
     * The provider type is stored as given, with no check against the auth client or repository
     * set on the same instance.
     */
    public static void injectAuthProviderType(BaseViewModel instance, AuthProviderType authProviderType) {
        instance.authProviderType = authProviderType;
    }

    public static void setAuthProviderType(BaseViewModel instance, AuthProviderType authProviderType) {
        instance.authProviderType = authProviderType;
    }

    public static void injectAuthClient(BaseViewModel instance, AuthClient authClient) {
        instance.authClient = authClient;
    }

    public static void setAuthClient(BaseViewModel instance, AuthClient authClient) {
        instance.authClient = authClient;
    }

    public static void injectStreamRepository(BaseViewModel instance, StreamRepository streamRepository) {
        instance.streamRepository = streamRepository;
    }

    public static void setStreamRepository(BaseViewModel instance, StreamRepository streamRepository) {
        instance.streamRepository = streamRepository;
    }

    public static void injectAnalyticsSource(BaseViewModel instance, AnalyticsSource analyticsSource) {
        instance.analyticsSource = analyticsSource;
    }

    public static void setAnalyticsSource(BaseViewModel instance, AnalyticsSource analyticsSource) {
        instance.analyticsSource = analyticsSource;
    }

    /**
     * injectClientConfigDataSource, setClientConfigDataSource and injectClientConfig all write the
     * one clientConfigDataSource field, so whichever of the three runs last decides the value.
     */
    public static void injectClientConfigDataSource(BaseViewModel instance, ClientConfigDataSource clientConfigDataSource) {
        instance.clientConfigDataSource = clientConfigDataSource;
    }

    public static void setClientConfigDataSource(BaseViewModel instance, ClientConfigDataSource clientConfigDataSource) {
        instance.clientConfigDataSource = clientConfigDataSource;
    }

    /**
     * Same effect as injectClientConfigDataSource under another name; a component calling both
     * keeps the argument of the later call.
     */
    public static void injectClientConfig(BaseViewModel instance, ClientConfigDataSource clientConfigDataSource) {
        instance.clientConfigDataSource = clientConfigDataSource;
    }

    /**
     * apiClient is a separate field from BasePlayer's playbackRepository, which has the same type
     * but is set through BasePlayerInjector.
     */
    public static void injectApiClient(BaseViewModel instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    public static void setApiClient(BaseViewModel instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    /**
     * rentalsViewModel is a field of the base view model itself, so one view model holds a
     * reference to another object passed in from outside.
     */
    public static void injectRentalsViewModel(BaseViewModel instance, RentalsViewModel rentalsViewModel) {
        instance.rentalsViewModel = rentalsViewModel;
    }

    public static void setRentalsViewModel(BaseViewModel instance, RentalsViewModel rentalsViewModel) {
        instance.rentalsViewModel = rentalsViewModel;
    }

    /**
     * Only an inject form exists for seriesRepository, and only for BaseViewModel; a BaseFragment
     * gets no seriesRepository from this class.
     */
    public static void injectSeriesRepository(BaseViewModel instance, SeriesRepository seriesRepository) {
        instance.seriesRepository = seriesRepository;
    }

    /**
     * Fragment half: the same names as above, now resolved against BaseFragment's fields, so a
     * fragment and its view model are filled independently and can be given the same or different
     * objects.
     */
    public static void injectUserRepository(BaseFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void setUserRepository(BaseFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectThemeProvider(BaseFragment instance, ThemeProvider themeProvider) {
        instance.themeProvider = themeProvider;
    }

    public static void setThemeProvider(BaseFragment instance, ThemeProvider themeProvider) {
        instance.themeProvider = themeProvider;
    }

    public static void injectReceiptRepository(BaseFragment instance, ReceiptRepository receiptRepository) {
        instance.receiptRepository = receiptRepository;
    }

    public static void setReceiptRepository(BaseFragment instance, ReceiptRepository receiptRepository) {
        instance.receiptRepository = receiptRepository;
    }

    public static void injectProfileRepository(BaseFragment instance, ProfileRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }

    public static void setProfileRepository(BaseFragment instance, ProfileRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }

    public static void injectPreferencesRepository(BaseFragment instance, PreferencesRepository preferencesRepository) {
        instance.preferencesRepository = preferencesRepository;
    }

    public static void setPreferencesRepository(BaseFragment instance, PreferencesRepository preferencesRepository) {
        instance.preferencesRepository = preferencesRepository;
    }

    public static void injectFeatureFlags(BaseFragment instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void setFeatureFlags(BaseFragment instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectCacheRepository(BaseFragment instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }

    public static void setCacheRepository(BaseFragment instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }

    /**
     * As for the view model, only appPreferences is set on the fragment.
     */
    public static void injectAppPreferences(BaseFragment instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void setAppPreferences(BaseFragment instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectAnalyticsManager(BaseFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void setAnalyticsManager(BaseFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectAccountDataSource(BaseFragment instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void setAccountDataSource(BaseFragment instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectSettingsRepository(BaseFragment instance, SettingsRepository settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }

    public static void setSettingsRepository(BaseFragment instance, SettingsRepository settingsRepository) {
        instance.settingsRepository = settingsRepository;
    }

    public static void injectResourceProvider(BaseFragment instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void setResourceProvider(BaseFragment instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void injectAuthRepository(BaseFragment instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void setAuthRepository(BaseFragment instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectAuthProviderType(BaseFragment instance, AuthProviderType authProviderType) {
        instance.authProviderType = authProviderType;
    }

    public static void setAuthProviderType(BaseFragment instance, AuthProviderType authProviderType) {
        instance.authProviderType = authProviderType;
    }

    public static void injectAuthClient(BaseFragment instance, AuthClient authClient) {
        instance.authClient = authClient;
    }

    public static void setAuthClient(BaseFragment instance, AuthClient authClient) {
        instance.authClient = authClient;
    }

    public static void injectStreamRepository(BaseFragment instance, StreamRepository streamRepository) {
        instance.streamRepository = streamRepository;
    }

    public static void setStreamRepository(BaseFragment instance, StreamRepository streamRepository) {
        instance.streamRepository = streamRepository;
    }

    public static void injectAnalyticsSource(BaseFragment instance, AnalyticsSource analyticsSource) {
        instance.analyticsSource = analyticsSource;
    }

    public static void setAnalyticsSource(BaseFragment instance, AnalyticsSource analyticsSource) {
        instance.analyticsSource = analyticsSource;
    }

    /**
     * The fragment also has three methods writing clientConfigDataSource; the last call wins, as
     * in the view model half.
     */
    public static void injectClientConfigDataSource(BaseFragment instance, ClientConfigDataSource clientConfigDataSource) {
        instance.clientConfigDataSource = clientConfigDataSource;
    }

    public static void setClientConfigDataSource(BaseFragment instance, ClientConfigDataSource clientConfigDataSource) {
        instance.clientConfigDataSource = clientConfigDataSource;
    }

    /**
     * Same effect as injectClientConfigDataSource for a fragment.
     */
    public static void injectClientConfig(BaseFragment instance, ClientConfigDataSource clientConfigDataSource) {
        instance.clientConfigDataSource = clientConfigDataSource;
    }

    public static void injectApiClient(BaseFragment instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    public static void setApiClient(BaseFragment instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    /**
     * The fragment keeps its own rentalsViewModel reference, separate from any set on its view
     * model.
     */
    public static void injectRentalsViewModel(BaseFragment instance, RentalsViewModel rentalsViewModel) {
        instance.rentalsViewModel = rentalsViewModel;
    }

    public static void setRentalsViewModel(BaseFragment instance, RentalsViewModel rentalsViewModel) {
        instance.rentalsViewModel = rentalsViewModel;
    }

    /**
     * Sits after the fragment methods but targets BaseViewModel; like seriesRepository it has no
     * set form and no fragment overload.
     */
    public static void injectRentalsRepository(BaseViewModel instance, RentalsRepository rentalsRepository) {
        instance.rentalsRepository = rentalsRepository;
    }
}
