package core;

import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import com.welmeren.common.analytics.AnalyticsManager;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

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
import app.rentals2.SessionRepository;
import app.rentals2.SettingsRepository;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;

import app.theme.ThemeProvider;

import login.AuthProviderType;

/**
 * The application graph that SSApplication builds once (app.di.DaggerAppComponent). The screen
 * components read their dependencies through these provision methods; the getX() forms are the
 * names some screen components call them by.
 */
public interface AppComponent {
    ResourceProvider resourceProvider();

    FeatureFlags featureFlags();

    AccountDataSource accountDataSource();

    AppPreferences appPreferences();

    AnalyticsManager analyticsManager();

    AnalyticsSource analyticsSource();

    AuthRepository authRepository();

    ThemeProvider themeProvider();

    UserRepository userRepository();

    CacheRepository cacheRepository();

    PreferencesRepository preferencesRepository();

    StreamRepository streamRepository();

    ReceiptRepository receiptRepository();

    AuthClient authClient();

    ProfileRepository profileRepository();

    ClientConfigDataSource clientConfigDataSource();

    SettingsRepository settingsRepository();

    ApiClient apiClient();

    RentalsViewModel rentalsViewModel();

    SeriesRepository seriesRepository();

    AuthProviderType authProviderType();

    ExternalPlayerManager externalPlayerManager();

    SessionRepository sessionRepository();

    SystemServiceProvider systemServiceProvider();

    default ResourceProvider getResourceProvider() {
        return resourceProvider();
    }

    default FeatureFlags getFeatureFlags() {
        return featureFlags();
    }

    default AccountDataSource getAccountDataSource() {
        return accountDataSource();
    }

    default AppPreferences getAppPreferences() {
        return appPreferences();
    }

    default AnalyticsManager getAnalyticsManager() {
        return analyticsManager();
    }

    default AnalyticsSource getAnalyticsSource() {
        return analyticsSource();
    }

    default AuthRepository getAuthRepository() {
        return authRepository();
    }

    default ThemeProvider getThemeProvider() {
        return themeProvider();
    }

    default UserRepository getUserRepository() {
        return userRepository();
    }

    default CacheRepository getCacheRepository() {
        return cacheRepository();
    }

    default PreferencesRepository getPreferencesRepository() {
        return preferencesRepository();
    }

    default StreamRepository getStreamRepository() {
        return streamRepository();
    }

    default ReceiptRepository getReceiptRepository() {
        return receiptRepository();
    }

    default AuthClient getAuthClient() {
        return authClient();
    }

    default ProfileRepository getProfileRepository() {
        return profileRepository();
    }

    default ClientConfigDataSource getClientConfigDataSource() {
        return clientConfigDataSource();
    }

    default SettingsRepository getSettingsRepository() {
        return settingsRepository();
    }

    default ApiClient getApiClient() {
        return apiClient();
    }

    default AuthProviderType getAuthProviderType() {
        return authProviderType();
    }

    default ExternalPlayerManager getExternalPlayerManager() {
        return externalPlayerManager();
    }

    default SeriesRepository getSeriesRepository() {
        return seriesRepository();
    }
}
