package app.di;

import android.app.Application;

import com.welmeren.common.analytics.AnalyticsManager;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

import vd.a_2;

/**
 * Despite its name, supplies the AnalyticsManager that AppModule.createApplicationConfig builds
 * from the Application and SharedPrefDataSource.
 */
public final class ApplicationConfigProvider implements a_2<AnalyticsManager> {
    private final AppModule module;

    private final a_2<Application> applicationProvider;

    private final a_2<SharedPrefDataSource> configProvider;

    public ApplicationConfigProvider(AppModule appModule, a_2<Application> provider, a_2<SharedPrefDataSource> provider2) {
        this.module = appModule;
        this.applicationProvider = provider;
        this.configProvider = provider2;
    }

    public static ApplicationConfigProvider create(AppModule module, a_2<Application> application, a_2<SharedPrefDataSource> settingsStore) {
        return new ApplicationConfigProvider(module, application, settingsStore);
    }

    /**
     * Uses the fully qualified uc.b_2 where the other providers import it. It is the same class.
     */
    public static AnalyticsManager provideApplicationConfig(AppModule instance, Application application, SharedPrefDataSource settingsStore) {
        return uc.b_2.d(instance.createApplicationConfig(application, settingsStore));
    }

    @Override
    public AnalyticsManager get() {
        return provideApplicationConfig(module, this.applicationProvider.get(), this.configProvider.get());
    }
}
