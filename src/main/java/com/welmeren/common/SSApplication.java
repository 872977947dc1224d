package com.welmeren.common;

import android.app.Application;
import android.content.Context;

import app.di.AppModule;
import app.di.DaggerAppComponent;

import core.AppComponent;

/**
 * Base application: builds the application graph once, in onCreate, and hands it to every screen
 * through the static accessors below.
 */
public abstract class SSApplication extends Application {
    protected AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }

    /**
     * Builds appComponent. Subclasses call super first and then build what depends on it.
     */
    protected void initComponents() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder().setAppModule(new AppModule(this)).build();
        }
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    public static SSApplication get(Context context) {
        return (SSApplication) context.getApplicationContext();
    }

    public static SSApplication from(Context context) {
        return get(context);
    }

    public static AppComponent getAppComponent(Context context) {
        return get(context).appComponent;
    }

    public static AppComponent getApplicationComponent(Context context) {
        return getAppComponent(context);
    }

    /** Version name first, then version code. */
    public abstract String[] getVersionInfo(Context context);

    public abstract String getPlatformName();

    public abstract String getStartupUrl();

    public abstract String getVersionName(Context context);

    public String getAppId() {
        return getPackageName();
    }

    public String getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    public String getAppBuild(Context context) {
        String[] versionInfo = getVersionInfo(context);
        return versionInfo[0] + " (" + versionInfo[1] + ")";
    }
}
