package app.di;

import android.app.Application;

import app.analytics.AnalyticsManager;

import app.prefs.AppPreferences;

import vd.a_2;

/**
 * Despite its name, supplies the AnalyticsManager that AppModule.createApplicationConfig builds
 * from the Application and AppPreferences.
 */
public final class ApplicationConfigProvider implements a_2<AnalyticsManager> {
    private final AppModule module;

    private final a_2<Application> applicationProvider;

    private final a_2<AppPreferences> configProvider;

    public ApplicationConfigProvider(AppModule appModule, a_2<Application> provider, a_2<AppPreferences> provider2) {
        this.module = appModule;
        this.applicationProvider = provider;
        this.configProvider = provider2;
    }

    public static ApplicationConfigProvider create(AppModule module, a_2<Application> application, a_2<AppPreferences> settingsStore) {
        return new ApplicationConfigProvider(module, application, settingsStore);
    }

    /**
     * Uses the fully qualified uc.b_2 where the other providers import it. It is the same class.
     */
    public static AnalyticsManager provideApplicationConfig(AppModule instance, Application application, AppPreferences settingsStore) {
        return uc.b_2.d(instance.createApplicationConfig(application, settingsStore));
    }

    @Override
    public AnalyticsManager get() {
        return provideApplicationConfig(module, this.applicationProvider.get(), this.configProvider.get());
    }
}
