/*
 * Produces the ThemeProvider by resolving six dependencies (Context, AnalyticsManager,
 * AppPreferences, AccountDataSource, ResourceProvider, Storage) and passing them to
 * AppModule.createConfiguration. Nothing is cached, so each get() resolves every provider again
 * and asks the module for a fresh result.
 */
package app.di;

import android.content.Context;

import com.welmeren.common.analytics.AnalyticsManager;

import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;

import app.storage.Storage;

import app.theme.ThemeProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProvider implements Provider<ThemeProvider> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    /**
     * Each field is bound by constructor position: settingsProvider carries the AnalyticsManager,
     * analyticsProvider the ResourceProvider and trackingProvider the Storage.
     */
    private final Provider<AnalyticsManager> settingsProvider;

    private final Provider<AppPreferences> configProvider;

    private final Provider<AccountDataSource> sessionProvider;

    private final Provider<ResourceProvider> analyticsProvider;

    private final Provider<Storage> trackingProvider;

    /**
     * Parameters provider through provider6 must arrive in the order Context, AnalyticsManager,
     * AppPreferences, AccountDataSource, ResourceProvider, Storage; their distinct generic types
     * make a misordering fail to compile.
     */
    public ConfigProvider(AppModule appModule, Provider<Context> provider, Provider<AnalyticsManager> provider2, Provider<AppPreferences> provider3, Provider<AccountDataSource> provider4, Provider<ResourceProvider> provider5, Provider<Storage> provider6) {
        this.module = appModule;
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.configProvider = provider3;
        this.sessionProvider = provider4;
        this.analyticsProvider = provider5;
        this.trackingProvider = provider6;
    }

    public static ConfigProvider create(AppModule module, Provider<Context> context, Provider<AnalyticsManager> settingsClient, Provider<AppPreferences> settingsStore, Provider<AccountDataSource> sessionStore, Provider<ResourceProvider> analyticsProvider, Provider<Storage> trackingStorage) {
        return new ConfigProvider(module, context, settingsClient, settingsStore, sessionStore, analyticsProvider, trackingStorage);
    }

    public static ThemeProvider provideConfiguration(AppModule instance, Context context, AnalyticsManager settingsClient, AppPreferences settingsStore, AccountDataSource sessionStore, ResourceProvider analyticsProvider, Storage trackingStorage) {
        return Preconditions.checkNotNullFromProvides(instance.createConfiguration(context, settingsClient, settingsStore, sessionStore, analyticsProvider, trackingStorage));
    }

    @Override
    public ThemeProvider get() {
        // Dependencies are resolved left to right in field order; a null ThemeProvider throws
        // NullPointerException.
        return provideConfiguration(module, this.contextProvider.get(), this.settingsProvider.get(), this.configProvider.get(), this.sessionProvider.get(), this.analyticsProvider.get(), this.trackingProvider.get());
    }
}
