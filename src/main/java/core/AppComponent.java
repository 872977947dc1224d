package core;

import android.media.AudioManager;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.LiveEventsRepository;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.utils.DownloadTracker;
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

import playback.PlayerController;

/**
 * The application graph that SSApplication builds once (app.di.DaggerAppComponent). The screen
 * components read their dependencies through these provision methods; the getX() forms are the
 * names some screen components call them by. The screen components of the com.welmeren.common
 * line read the same graph: its members follow SystemServiceProvider below (the graph of
 * com.welmeren.common.di.component.AppComponent, whose ExoPlayer 2 player manager is not built).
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

    /** Fills the application's injected fields. */
    void inject(SSApplication application);

    void inject(DownloadTracker downloadTracker);

    StartUpRepository startUpRepository();

    SectionsRepository sectionsRepository();

    SearchRepository searchRepository();

    ShowRepository showRepository();

    PurchaseRepository purchaseRepository();

    EntitlementRepository entitlementRepository();

    RentalsRepository rentalsRepository();

    ResumePlayRepository resumePlayRepository();

    LiveEventsRepository liveEventsRepository();

    AudioManager audioManager();

    LoginType loginType();

    SharedPrefDataSource sharedPrefDataSource();

    DownloadTracker downloadTracker();

    CompetitionsRepository competitionsRepository();

    GetSectionsInteractor getSectionsInteractor();

    GetShowInteractor getShowInteractor();

    DownloadsRepository downloadsRepository();

    IsUserAllowedToWatchInteractor isUserAllowedToWatchInteractor();

    ObserveUserIdInteractor observeUserId();

    /** The same feature switches as featureFlags(). */
    FeatureFlagDataSource featureFlagDataSource();

    WatchlistDataSource watchlistDataSource();

    MoovDigitalRepository moovDigitalRepository();

    HeartBeatRepository heartBeatRepository();

    ClientBuildDataSource clientBuildDataSource();

    SaaSquatchRepo saaSquatchRepo();

    /** The app's one player (player screens, inline players, radio). */
    PlayerController playerController();

    /** The playback analytics the player screens report to. */
    AnalyticsTracker progressHandler();

    default PlayerController playbackNavigator() {
        return playerController();
    }

    default PlayerController getPlayerController() {
        return playerController();
    }

    default AnalyticsTracker getProgressHandler() {
        return progressHandler();
    }

    default AnalyticsTracker getAnalyticsTracker() {
        return progressHandler();
    }

    /** The content analytics (the Youbora repository) the cards and players report to. */
    default AnalyticsSource contentRepository() {
        return analyticsSource();
    }

    /** The playback analytics, under the name the show screen's component asks it by. */
    default AnalyticsTracker resourceLoader() {
        return progressHandler();
    }

    /** The app's one player, under the name the series screen's component asks it by. */
    default PlayerController playbackManager() {
        return playerController();
    }

    /** The player screens' strings and dimensions. */
    default ResourceProvider playerResources() {
        return resourceProvider();
    }

    /** The shows (media items) a card opens. */
    default ProfileRepository mediaRepository() {
        return profileRepository();
    }

    /** The playback requests (sessions, heartbeat, play-next) go through the api client. */
    default ApiClient playbackRepository() {
        return apiClient();
    }

    /** A video's ad setup (VAST preroll, DAI, SSAI) comes with its stream, from the stream repository. */
    default StreamRepository videoAdsSource() {
        return streamRepository();
    }

    /** The session and heartbeat client the player uses (the same as apiClient()). */
    default ApiClient contentApiClient() {
        return apiClient();
    }

    default ObserveUserIdInteractor observeUserIdInteractor() {
        return observeUserId();
    }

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

    default RentalsRepository getRentalsRepository() {
        return rentalsRepository();
    }
}
