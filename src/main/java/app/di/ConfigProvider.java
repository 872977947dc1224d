package app.di;

import android.content.Context;

import com.welmeren.common.analytics.AnalyticsManager;

import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;

import app.storage.Storage;

import app.theme.ThemeProvider;

import uc.b_2;

import vd.a_2;

/**
 * Supplies the ThemeProvider that AppModule.createConfiguration builds from six dependencies.
 */
public final class ConfigProvider implements a_2<ThemeProvider> {
    private final AppModule module;

    private final a_2<Context> contextProvider;

    /**
     * Field names do not follow their types. settingsProvider yields the AnalyticsManager,
     * analyticsProvider the ResourceProvider, and trackingProvider the Storage.
     */
    private final a_2<AnalyticsManager> settingsProvider;

    private final a_2<AppPreferences> configProvider;

    private final a_2<AccountDataSource> sessionProvider;

    private final a_2<ResourceProvider> analyticsProvider;

    private final a_2<Storage> trackingProvider;

    public ConfigProvider(AppModule appModule, a_2<Context> provider, a_2<AnalyticsManager> provider2, a_2<AppPreferences> provider3, a_2<AccountDataSource> provider4, a_2<ResourceProvider> provider5, a_2<Storage> provider6) {
        this.module = appModule;
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.configProvider = provider3;
        this.sessionProvider = provider4;
        this.analyticsProvider = provider5;
        this.trackingProvider = provider6;
    }

    public static ConfigProvider create(AppModule module, a_2<Context> context, a_2<AnalyticsManager> settingsClient, a_2<AppPreferences> settingsStore, a_2<AccountDataSource> sessionStore, a_2<ResourceProvider> analyticsProvider, a_2<Storage> trackingStorage) {
        return new ConfigProvider(module, context, settingsClient, settingsStore, sessionStore, analyticsProvider, trackingStorage);
    }

    /**
     * Argument order must match createConfiguration: context, analytics manager, preferences,
     * account data, resources, storage.
     */
    public static ThemeProvider provideConfiguration(AppModule instance, Context context, AnalyticsManager settingsClient, AppPreferences settingsStore, AccountDataSource sessionStore, ResourceProvider analyticsProvider, Storage trackingStorage) {
        return b_2.d(instance.createConfiguration(context, settingsClient, settingsStore, sessionStore, analyticsProvider, trackingStorage));
    }

    /**
     * Each call resolves all six dependencies and builds a new configuration. Nothing is kept
     * here.
     */
    @Override
    public ThemeProvider get() {
        return provideConfiguration(module, this.contextProvider.get(), this.settingsProvider.get(), this.configProvider.get(), this.sessionProvider.get(), this.analyticsProvider.get(), this.trackingProvider.get());
    }
}
