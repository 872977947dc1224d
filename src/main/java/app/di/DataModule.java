/*
 * Constructs the app's repositories, clients and managers from data sources, preferences and
 * resource helpers, one method per product. The static factories in this package call these
 * methods and null-check the result; the methods keep no state, so every call returns a new
 * object. Several pass arguments to constructors in a different order than they receive them, and
 * two (purchaseRepository, stringsRepository) also read a string resource to supply an extra
 * constructor argument.
 */
package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.ExternalProductDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.utils.DownloadTracker;

import com.welmeren.common.analytics.AnalyticsManager;

import login.AuthProvider;

import utils.PermissionUtils;
import com.welmeren.common.utils.ResourceProvider;
import app.common.Settings;

import network.UserAgentProvider;

import retrofit2.Retrofit;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;
import app.prefs.MmAuthManager;
import app.prefs.MmAuthV3Manager;

import app.rentals2.AccountRepository;
import app.rentals2.ApiClient;
import app.rentals2.ApiRepository;
import app.rentals2.AuthClient;
import app.rentals2.AuthRepository;
import app.rentals2.BillingRepository;
import app.rentals2.CacheRepository;
import app.rentals2.PreferencesRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.ReceiptRepository;
import app.rentals2.AnalyticsSource;
import app.rentals2.RentalsViewModel;
import app.rentals2.SeriesRepository;
import app.rentals2.SessionRepository;
import app.rentals2.SettingsRepository;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;

import app.resources.ids.StringIds;

import app.theme.ThemeProvider;

public class DataModule {
    /**
     * Wraps the entitlement source in an ApiClient; EntitlementRepositoryFactory calls it.
     */
    public ApiClient entitlementRepository(EntitlementDataSource entitlementDataSource) {
        return new ApiClient(entitlementDataSource);
    }

    /**
     * Wraps the external product source in an AuthClient; this method does no null check on the
     * source.
     */
    public AuthClient externalProductRepository(ExternalProductDataSource externalProductDataSource) {
        return new AuthClient(externalProductDataSource);
    }

    /**
     * The constructor takes accountDataSource second, before resourceProvider and featureFlags,
     * and as its last argument the string that resourceProvider resolves for
     * StringIds.purchaseSetting, looked up once when the repository is built.
     */
    public SettingsRepository purchaseRepository(PurchaseDataSource purchaseDataSource, ResourceProvider resourceProvider, FeatureFlags featureFlags, AccountDataSource accountDataSource) {
        return new SettingsRepository(purchaseDataSource, accountDataSource, resourceProvider, featureFlags, resourceProvider.getString(StringIds.purchaseSetting));
    }

    public ApiRepository apiRepository(APIDataSource APIDataSource) {
        return new ApiRepository(APIDataSource);
    }

    /**
     * Returns a SeriesRepository built from the API source and resources; ApiSessionFactory calls
     * it.
     */
    public SeriesRepository apiSession(APIDataSource APIDataSource, ResourceProvider resourceProvider) {
        return new SeriesRepository(APIDataSource, resourceProvider);
    }

    /**
     * AnalyticsRepositoryFactory calls it; the arguments reach the ProfileRepository constructor
     * in the same order.
     */
    public ProfileRepository analyticsRepository(APIDataSource APIDataSource, AppPreferences settingsStore, FirebaseAnalytics firebaseAnalytics, ResourceProvider resourceProvider) {
        return new ProfileRepository(APIDataSource, settingsStore, firebaseAnalytics, resourceProvider);
    }

    /**
     * The testKey string is handed on unchanged as the repository's last argument; this module
     * does not derive it.
     */
    public PreferencesRepository keyedApiRepository(APIDataSource APIDataSource, AppPreferences settingsStore, AccountDataSource accountDataSource, String testKey) {
        return new PreferencesRepository(APIDataSource, settingsStore, accountDataSource, testKey);
    }

    /**
     * Reorders its inputs for the constructor: youboraAnalytics moves to second place, ahead of
     * resourceProvider, featureFlags and accountDataSource, while analyticsClient, appPreferences
     * and userAgentProvider stay at the end.
     */
    public StreamRepository streamRepository(StreamDataSource streamDataSource, ResourceProvider resourceProvider, FeatureFlags featureFlags, AccountDataSource accountDataSource, AnalyticsSource youboraAnalytics, AnalyticsManager analyticsClient, AppPreferences appPreferences, UserAgentProvider userAgentProvider) {
        return new StreamRepository(streamDataSource, youboraAnalytics, resourceProvider, featureFlags, accountDataSource, analyticsClient, appPreferences, userAgentProvider);
    }

    /**
     * Passes all eight inputs to AnalyticsSource in the order received, including the
     * caller-supplied getYouboraAccountCode string.
     */
    public AnalyticsSource youboraSession(Context context, Settings appSetting, YouboraDataSource updateYouboraDataSource, ResourceProvider resourceProvider, AppPreferences appPreferences, ClientConfigDataSource clientConfigDataSource, AccountDataSource accountDataStore, String getYouboraAccountCode) {
        return new AnalyticsSource(context, appSetting, updateYouboraDataSource, resourceProvider, appPreferences, clientConfigDataSource, accountDataStore, getYouboraAccountCode);
    }

    /**
     * Forwards sixteen dependencies to AuthRepository in the order received, getAnalyticsProvider
     * being a plain String, so adding or moving one means editing this signature, the constructor
     * and whatever supplies the arguments together.
     */
    public AuthRepository authenticationRepository(AuthenticationDataSource authenticationDataSource, MmAuthManager mmAuthManager, AppPreferences settingsStore, AccountDataSource accountDataStore, ResourceProvider resourceProvider, String getAnalyticsProvider, ReceiptRepository streamSession, RentalsViewModel purchaseSession, ThemeProvider appConfiguration, FeatureFlags resourcesHelper, PreferencesRepository keyedApiRepository, MmAuthRepo mmAuthRepo, SharedPrefDataSource sharedPrefDataSource, WatchlistDataSource watchlistDataSource, RentalsRepository rentalsRepository, DownloadTracker downloadTracker) {
        return new AuthRepository(authenticationDataSource, mmAuthManager, settingsStore, accountDataStore, resourceProvider, getAnalyticsProvider, streamSession, purchaseSession, appConfiguration, resourcesHelper, keyedApiRepository, mmAuthRepo, sharedPrefDataSource, watchlistDataSource, rentalsRepository, downloadTracker);
    }

    /**
     * Receives a Retrofit.Builder rather than a built Retrofit; the builder is handed on as is.
     */
    public SessionRepository sessionRepository(Retrofit.Builder retrofitBuilder, ResourceProvider resourceProvider, AppPreferences appPreferences) {
        return new SessionRepository(retrofitBuilder, resourceProvider, appPreferences);
    }

    /**
     * Same inputs as sessionRepository, but preferences come before resources in the constructor
     * call.
     */
    public BillingRepository billingRepository(Retrofit.Builder retrofitBuilder, AppPreferences appPreferences, ResourceProvider resourceProvider) {
        return new BillingRepository(retrofitBuilder, appPreferences, resourceProvider);
    }

    /**
     * Returns an AccountRepository backed by the API source.
     */
    public AccountRepository userRepository(APIDataSource APIDataSource) {
        return new AccountRepository(APIDataSource);
    }

    /**
     * The manager sends the platform name (Utils.getPlatform(), read once, while it is built) with
     * each call; the context is not used.
     */
    public MmAuthManager mmAuthManager(AuthProvider mcpAuth, MmAuthDataSource mmAuthDataSource, MmAuthV3DataSource mmAuthV3DataSource, AppPreferences appPreferences, Context context) {
        return new MmAuthManager(mcpAuth, mmAuthDataSource, mmAuthV3DataSource, appPreferences, com.welmeren.common.utils.Utils.getPlatform());
    }

    /**
     * Reads StringIds.cacheSetting through the Context's Resources rather than the
     * ResourceProvider used elsewhere, and passes the resolved string to the repository; a missing
     * resource id makes getString throw Resources.NotFoundException.
     */
    public CacheRepository stringsRepository(APIDataSource APIDataSource, Context context) {
        return new CacheRepository(APIDataSource, context.getResources().getString(StringIds.cacheSetting));
    }

    /**
     * Builds the v3 manager from its data source and preferences only.
     */
    public MmAuthV3Manager mmAuthV3Manager(MmAuthV3DataSource mmAuthV3DataSource, AppPreferences settingsStore) {
        return new MmAuthV3Manager(mmAuthV3DataSource, settingsStore);
    }

    /**
     * Returns a UserRepository from the API source and resources.
     */
    public UserRepository catalogRepository(APIDataSource APIDataSource, ResourceProvider resourceProvider) {
        return new UserRepository(APIDataSource, resourceProvider);
    }

}
