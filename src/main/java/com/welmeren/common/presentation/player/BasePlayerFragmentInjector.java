/*
 * Assigns dependencies straight into fields of a BaseExoPlayerFragment through static methods, so
 * a component can fill a fragment that it did not construct. Each set method writes one field, and
 * each inject method only delegates to the matching set method, so both names reach the same
 * assignment. The fields are written directly, so they must be visible to this package. Nothing
 * here checks for null or for a second call, which simply replaces the earlier value.
 */
package com.welmeren.common.presentation.player;

import com.welmeren.common.utils.ResourceProvider;

import com.welmeren.common.analytics.AnalyticsManager;
import app.prefs.AccountDataSource;
import app.prefs.FeatureFlags;
import app.rentals2.AnalyticsSource;
import playback.PlayerController;

/**
 * Static setters for the fields BaseExoPlayerFragment gets from a component. The inject* names
 * are the ones other components call.
 */
public abstract class BasePlayerFragmentInjector {

    /**
     * Writes the fragment's playerController field. injectPlayerController ends here, and so does
     * PlayerFragmentBinder.injectPlaybackManager, through injectPlayerController.
     */
    public static void setPlaybackNavigator(BaseExoPlayerFragment fragment, PlayerController playerController) {
        fragment.playerController = playerController;
    }

    public static void setAnalyticsManager(BaseExoPlayerFragment fragment, AnalyticsManager analyticsManager) {
        fragment.analyticsManager = analyticsManager;
    }

    public static void setAccountDataSource(BaseExoPlayerFragment fragment, AccountDataSource accountDataSource) {
        fragment.accountDataSource = accountDataSource;
    }

    public static void setFeatureFlags(BaseExoPlayerFragment fragment, FeatureFlags featureFlags) {
        // The fragment keeps the flags in its playerFeatureFlags field.
        fragment.playerFeatureFlags = featureFlags;
    }

    public static void setResourceProvider(BaseExoPlayerFragment fragment, ResourceProvider resourceProvider) {
        // The provider goes to playerResourceProvider, a separate field from any other resource
        // provider the fragment may hold.
        fragment.playerResourceProvider = resourceProvider;
    }

    public static void setAnalyticsSource(BaseExoPlayerFragment fragment, AnalyticsSource analyticsSource) {
        fragment.analyticsSource = analyticsSource;
    }

    /**
     * Delegates rather than assigning, so the way the controller is stored is kept in one place.
     */
    public static void injectPlayerController(BaseExoPlayerFragment fragment, PlayerController playerController) {
        setPlaybackNavigator(fragment, playerController);
    }

    public static void injectAnalyticsManager(BaseExoPlayerFragment fragment, AnalyticsManager analyticsManager) {
        setAnalyticsManager(fragment, analyticsManager);
    }

    public static void injectAccountDataSource(BaseExoPlayerFragment fragment, AccountDataSource accountDataSource) {
        setAccountDataSource(fragment, accountDataSource);
    }

    public static void injectFeatureFlags(BaseExoPlayerFragment fragment, FeatureFlags featureFlags) {
        setFeatureFlags(fragment, featureFlags);
    }

    public static void injectResourceProvider(BaseExoPlayerFragment fragment, ResourceProvider resourceProvider) {
        setResourceProvider(fragment, resourceProvider);
    }

    public static void injectAnalyticsSource(BaseExoPlayerFragment fragment, AnalyticsSource analyticsSource) {
        setAnalyticsSource(fragment, analyticsSource);
    }
}
