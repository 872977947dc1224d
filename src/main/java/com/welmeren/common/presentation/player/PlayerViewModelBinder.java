/*
 * Static setters that write a PlayerViewModelBase's collaborator fields directly, which the
 * package-private fields allow because both classes share a package. The inject* methods are a
 * second set of names: three forward to set* methods and reach the same fields, and three assign
 * fields directly. The class is abstract and has only static methods, so it is used without an
 * instance.
 */
package com.welmeren.common.presentation.player;

import com.welmeren.common.utils.ResourceProvider;

import playback.PlayerController;
import app.prefs.FeatureFlags;
import app.rentals2.ApiClient;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;

public abstract class PlayerViewModelBinder {

    /**
     * No null check; the value is stored as given and used on the model's next call.
     */
    public static void setPlayerController(PlayerViewModelBase viewModel, PlayerController playerController) {
        viewModel.playerController = playerController;
    }

    public static void setAccessRules(PlayerViewModelBase viewModel, FeatureFlags accessRules) {
        viewModel.accessRules = accessRules;
    }

    public static void setApiClient(PlayerViewModelBase viewModel, ApiClient apiClient) {
        viewModel.apiClient = apiClient;
    }

    public static void setDeviceInfo(PlayerViewModelBase viewModel, ResourceProvider deviceInfo) {
        viewModel.deviceInfo = deviceInfo;
    }

    /**
     * Fills the field that startEpgPolling loads the EPG from.
     */
    public static void setEpgRepository(PlayerViewModelBase viewModel, UserRepository epgRepository) {
        viewModel.epgRepository = epgRepository;
    }

    public static void setSessionRepository(PlayerViewModelBase viewModel, StreamRepository sessionRepository) {
        viewModel.sessionRepository = sessionRepository;
    }


    /** The names the series screen's component calls. */
    public static void injectPlaybackManager(PlayerViewModelBase viewModel, PlayerController playerController) {
        setPlayerController(viewModel, playerController);
    }

    public static void injectAppPreferences(PlayerViewModelBase viewModel, app.prefs.AppPreferences appPreferences) {
        viewModel.appPreferences = appPreferences;
    }

    public static void injectResourceProvider(PlayerViewModelBase viewModel, ResourceProvider resourceProvider) {
        setDeviceInfo(viewModel, resourceProvider);
    }

    /**
     * Sets the ApiClient under the series screen's name; it serves session checks, product-free
     * heartbeat calls and playback requests.
     */
    public static void injectPlaybackRepository(PlayerViewModelBase viewModel, ApiClient apiClient) {
        setApiClient(viewModel, apiClient);
    }

    public static void injectAnalyticsSource(PlayerViewModelBase viewModel, app.rentals2.AnalyticsSource analyticsSource) {
        viewModel.analyticsSource = analyticsSource;
    }

    public static void injectPreferencesRepository(PlayerViewModelBase viewModel, app.rentals2.PreferencesRepository preferencesRepository) {
        viewModel.preferencesRepository = preferencesRepository;
    }
}
