package com.welmeren.presentation.player;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

import app.prefs.FeatureFlags;

import app.rentals2.AnalyticsSource;
import app.rentals2.StreamRepository;

import core.AnalyticsTracker;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Static setters that write straight into ExoPlayerFragment fields. Method names do not follow the
 * field they fill. For example, setCache stores an AnalyticsSource in adsManager and setAnalytics
 * stores a ResourceProvider.
 */
public abstract class ExoPlayerFragmentInjector {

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

    public static void setProgressHandler(ExoPlayerFragment activity, AnalyticsTracker analyticsTracker) {
        activity.analyticsTracker = analyticsTracker;
    }

    public static void setCache(ExoPlayerFragment activity, AnalyticsSource adsManager) {
        activity.adsManager = adsManager;
    }
}
