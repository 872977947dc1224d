/*
 * Static setters that a details screen's component calls on the activity during
 * injectDependencies, which BaseDetailsActivity.initViews runs before the subclass builds its
 * views. Each setter writes one public field of the given activity and does nothing else, so a
 * null argument is stored as it is and a second call replaces the first value. No setter reads
 * another field, so the order of calls does not matter, but all of them must have run before the
 * shared helpers use their fields.
 */
package cardactions;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;
import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;
import app.rentals2.AuthClient;
import app.rentals2.AuthRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.SeriesRepository;

/**
 * Sets the members of a details screen (BaseDetailsActivity) that its screen component hands in.
 */
public final class ContentNotAvailableBinding {
    /**
     * Holds only static setters and is never instantiated.
     */
    private ContentNotAvailableBinding() {
    }

    public static void injectProfileRepository(BaseDetailsActivity instance, ProfileRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }

    public static void injectSeriesRepository(BaseDetailsActivity instance, SeriesRepository seriesRepository) {
        instance.seriesRepository = seriesRepository;
    }

    public static void injectFeatureFlags(BaseDetailsActivity instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    /**
     * setupEpisodeList hands this provider to every tile grid it builds, so it must be set before
     * a grid is set up.
     */
    public static void injectResourceProvider(BaseDetailsActivity instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    /**
     * addToWatchlistWithAuth asks this source whether the user is signed in before choosing
     * between adding at once and opening the auth dialog.
     */
    public static void injectAccountDataSource(BaseDetailsActivity instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectAuthRepository(BaseDetailsActivity instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectExternalPlayerManager(BaseDetailsActivity instance, ExternalPlayerManager externalPlayerManager) {
        instance.externalPlayerManager = externalPlayerManager;
    }

    public static void injectAnalyticsManager(BaseDetailsActivity instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectAnalyticsSource(BaseDetailsActivity instance, AnalyticsSource analyticsSource) {
        instance.analyticsSource = analyticsSource;
    }

    public static void injectAuthClient(BaseDetailsActivity instance, AuthClient authClient) {
        instance.authClient = authClient;
    }

    public static void injectApiClient(BaseDetailsActivity instance, ApiClient apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectAppPreferences(BaseDetailsActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
