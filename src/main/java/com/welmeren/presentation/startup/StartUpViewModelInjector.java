/*
 * Static setters for StartUpViewModel's package-private fields. They sit in the same package
 * because the fields are not public. StartUpComponent calls each setter once per view model during
 * injection.
 */
package com.welmeren.presentation.startup;

import app.rentals2.PreferencesRepository;

import app.prefs.FeatureFlags;

import app.theme.ThemeProvider;

import util.ConnectionInfo;
import com.welmeren.common.utils.ResourceProvider;

public abstract class StartUpViewModelInjector {

    /**
     * Stores the given ThemeProvider as downloadManager, and initDownloads and resetDownloads call
     * download methods on it.
     */
    public static void injectDownloadManager(StartUpViewModel target, ThemeProvider provider) {
        target.downloadManager = provider;
    }

    /**
     * Holds the flags that initialize checks for offline mode.
     */
    public static void injectNetworkState(StartUpViewModel target, FeatureFlags featureFlags) {
        target.networkState = featureFlags;
    }

    public static void injectConfig(StartUpViewModel target, ResourceProvider provider) {
        target.config = provider;
    }

    public static void injectSettings(StartUpViewModel target, PreferencesRepository provider) {
        target.settings = provider;
    }

    /**
     * Holds the ConnectionInfo that initialize reads to test connectivity.
     */
    public static void injectConnectionInfo(StartUpViewModel target, ConnectionInfo provider) {
        target.connectionInfo = provider;
    }

}
