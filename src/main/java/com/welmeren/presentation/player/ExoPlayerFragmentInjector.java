/*
 * Static setters that write dependencies straight into an ExoPlayerFragment's package-visible
 * fields; DaggerPlayerComponent uses them during fragment injection. The set-prefixed methods
 * assign fields. The inject-prefixed methods either forward to those setters, so both names write
 * the same field, or pass the value on to PlayerFragmentBinder or BasePlayerFragmentInjector in
 * the common player package. No method here checks for null, so values must be validated before
 * they arrive, as DaggerPlayerComponent does.
 */
package com.welmeren.presentation.player;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import app.rentals2.AnalyticsSource;
import app.rentals2.PreferencesRepository;
import app.rentals2.SeriesRepository;
import app.rentals2.StreamRepository;

import com.welmeren.common.presentation.player.BasePlayerFragmentInjector;
import com.welmeren.common.presentation.player.PlayerFragmentBinder;

import core.AnalyticsTracker;
import com.welmeren.common.utils.ResourceProvider;

public abstract class ExoPlayerFragmentInjector {

    /**
     * Each setter writes the field named on the left of its assignment, whatever the setter or
     * parameter is called.
     */
    public static void setPlaybackUi(ExoPlayerFragment activity, ExternalPlayerManager playbackNavigator) {
        activity.playerNavigator = playbackNavigator;
    }

    public static void setVideoController(ExoPlayerFragment activity, FeatureFlags playerConfig) {
        activity.featureFlags = playerConfig;
    }

    public static void setAnalytics(ExoPlayerFragment activity, ResourceProvider resourceProvider) {
        activity.resourceProvider = resourceProvider;
    }

    public static void setContentStore(ExoPlayerFragment activity, StreamRepository sessionRepository) {
        activity.sessionRepository = sessionRepository;
    }

    /**
     * DaggerPlayerComponent passes module.progressHandler() here, and the value lands in the
     * analyticsTracker field.
     */
    public static void setProgressHandler(ExoPlayerFragment activity, AnalyticsTracker analyticsTracker) {
        activity.analyticsTracker = analyticsTracker;
    }

    public static void setCache(ExoPlayerFragment activity, AnalyticsSource adsManager) {
        activity.adsManager = adsManager;
    }

    /** The same setters under the names the show screen's component calls them. */
    public static void injectFeatureFlags(ExoPlayerFragment activity, FeatureFlags featureFlags) {
        setVideoController(activity, featureFlags);
    }

    public static void injectResourceProvider(ExoPlayerFragment activity, ResourceProvider resourceProvider) {
        setAnalytics(activity, resourceProvider);
    }

    public static void injectExternalPlayerManager(ExoPlayerFragment activity, ExternalPlayerManager externalPlayerManager) {
        setPlaybackUi(activity, externalPlayerManager);
    }

    public static void injectStreamRepository(ExoPlayerFragment activity, StreamRepository streamRepository) {
        setContentStore(activity, streamRepository);
    }

    public static void injectResourceLoader(ExoPlayerFragment activity, AnalyticsTracker analyticsTracker) {
        setProgressHandler(activity, analyticsTracker);
    }

    public static void injectAnalyticsSource(ExoPlayerFragment activity, AnalyticsSource analyticsSource) {
        setCache(activity, analyticsSource);
    }

    /** The names the series screen's component calls. */
    public static void injectAppPreferences(ExoPlayerFragment activity, AppPreferences appPreferences) {
        // These forward to PlayerFragmentBinder instead of assigning a field in this class.
        PlayerFragmentBinder.injectAppPreferences(activity, appPreferences);
    }

    public static void injectPreferencesRepository(ExoPlayerFragment activity, PreferencesRepository preferencesRepository) {
        PlayerFragmentBinder.injectPreferencesRepository(activity, preferencesRepository);
    }

    /**
     * Unlike injectResourceProvider, which writes this class's resourceProvider field through
     * setAnalytics, this method routes through BasePlayerFragmentInjector.
     */
    public static void injectPlayerResources(ExoPlayerFragment activity, ResourceProvider playerResources) {
        BasePlayerFragmentInjector.injectResourceProvider(activity, playerResources);
    }

    public static void injectSeriesRepository(ExoPlayerFragment activity, SeriesRepository seriesRepository) {
        PlayerFragmentBinder.injectSeriesRepository(activity, seriesRepository);
    }
}
