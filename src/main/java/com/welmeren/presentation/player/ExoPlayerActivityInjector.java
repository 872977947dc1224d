/*
 * Static setters that assign the activity's two package-visible fields directly;
 * DaggerPlayerComponent calls both while injecting ExoPlayerActivity.
 */
package com.welmeren.presentation.player;

import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

public abstract class ExoPlayerActivityInjector{

    public static void setPlayer(ExoPlayerActivity activity, FeatureFlags playerConfig) {
        activity.playerConfig = playerConfig;
    }

    public static void setEventListener(ExoPlayerActivity activity, AppPreferences sessionCounter) {
        activity.sessionCounter = sessionCounter;
    }
}
