/*
 * Adds download handling, the choice of offline mode, the startup delay and the Chromecast app ID
 * to the base startup flow. Its fields are filled through StartUpInjector and
 * StartUpViewModelInjector before initialize reads them.
 */
package com.welmeren.presentation.startup;

import base.BaseStartUpViewModel;

import component.BaseComponent;

import app.rentals2.PreferencesRepository;

import di.StartUpInjector;

import app.prefs.FeatureFlags;

import app.theme.ThemeProvider;

import tv.accedo.ott.flow.demand.africa.R;

import util.ConnectionInfo;
import utils.PermissionUtils;
import com.welmeren.common.utils.ResourceProvider;

public class StartUpViewModel extends BaseStartUpViewModel {

    ThemeProvider downloadManager;
    ResourceProvider config;
    PreferencesRepository settings;
    ConnectionInfo connectionInfo;
    protected FeatureFlags networkState;


    @Override
    protected void initDownloads() {
        // Downloads are restored and then resumed, and only when the enable_downloads flag is on;
        // the activity calls this once the notification step is done.
        if (config.getBoolean(R.bool.enable_downloads)) {
            downloadManager.restoreDownloads();
            downloadManager.resumeDownloads();
        }
    }

    /**
     * The component must be a StartUpInjector or the cast throws ClassCastException. Injection
     * comes before initialize because initialize reads connectionInfo and networkState.
     */
    @Override
    public void inject(BaseComponent appComponent) {
        ((StartUpInjector) appComponent).injectViewModel(this);
        initialize();
    }

    @Override
    public void initialize() {
        // Offline mode starts only when there is no connection and offline mode is enabled; with
        // no connection and the flag off, the normal base init still runs.
        if (!PermissionUtils.isConnected(connectionInfo.getConnection()) && networkState.isOfflineModeEnabled()) {
            startOfflineMode();
        } else {
            super.initialize();
        }
    }

    @Override
    protected void resetDownloads() {
        downloadManager.clearDownloads();
    }

    @Override
    protected int getStartupDelay() {
        // Taken from the preferences repository on each call.
        return settings.getStartupDelay();
    }

    public String getChromecastAppId() {
        return config.getConfigString(R.string.chromecast_app_id);
    }
}
