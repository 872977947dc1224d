/*
 * Handset application class built on SSApplication. It returns platform-specific values, mostly
 * read from string resources, and adds setup steps. initComponents builds the handset component
 * from the inherited appComponent and hands it to AnalyticsInitializer. onCreate runs the
 * AppInitializer, CrashReporterInitializer and ConfigInitializer in that order, after the
 * superclass's own onCreate.
 */
package com.welmeren;

import analytics.AnalyticsInitializer;

import android.content.Context;

import appinit.AppInitializer;

import com.welmeren.common.SSApplication;

import config.ConfigInitializer;

import crash.CrashReporterInitializer;

import ui.styleable.AppComponentContract;

import tv.accedo.ott.flow.demand.africa.R;

public class HandsetApp
extends SSApplication {
    @Override
    public String[] getVersionInfo(Context context) {
        // Two entries: the version name first, then the version code, both read from the given
        // context's string resources.
        return new String[]{context.getString(R.string.vName), context.getString(R.string.vCode)};
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        // This runs after super.initComponents(). setModule rejects a null appComponent, so the
        // inherited field must already be set at this point.
        AppComponentContract handsetComponent = DaggerHandsetAppComponent.builder().setModule(appComponent).build();
        AnalyticsInitializer.getInstance().setComponent(handsetComponent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
        CrashReporterInitializer.init(this);
        ConfigInitializer.init(this);
    }

    @Override
    public String getPlatformName() {
        return "mobile";
    }

    @Override
    public String getStartupUrl() {
        return getString(R.string.startup_url);
    }

    @Override
    public String getVersionName(Context context) {
        return context.getResources().getString(R.string.versionName);
    }
}
