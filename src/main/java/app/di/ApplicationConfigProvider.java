/*
 * Holds lazy handles to the Application and SharedPrefDataSource and, on each get(), resolves both
 * and forwards them to AppModule for an AnalyticsManager. No built instance is stored in this
 * class, so any reuse has to come from how the Provider is bound.
 */
package app.di;

import android.app.Application;

import com.welmeren.common.analytics.AnalyticsManager;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Despite its name, supplies the AnalyticsManager that AppModule.createApplicationConfig builds
 * from the Application and SharedPrefDataSource.
 */
public final class ApplicationConfigProvider implements Provider<AnalyticsManager> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<SharedPrefDataSource> configProvider;

    public ApplicationConfigProvider(AppModule appModule, Provider<Application> provider, Provider<SharedPrefDataSource> provider2) {
        this.module = appModule;
        this.applicationProvider = provider;
        this.configProvider = provider2;
    }

    public static ApplicationConfigProvider create(AppModule module, Provider<Application> application, Provider<SharedPrefDataSource> settingsStore) {
        return new ApplicationConfigProvider(module, application, settingsStore);
    }

    /**
     * Static entry point for callers that already hold both dependencies.
     */
    public static AnalyticsManager provideApplicationConfig(AppModule instance, Application application, SharedPrefDataSource settingsStore) {
        return Preconditions.checkNotNullFromProvides(instance.createApplicationConfig(application, settingsStore));
    }

    @Override
    public AnalyticsManager get() {
        // Arguments are evaluated left to right, so the Application is resolved before the
        // SharedPrefDataSource; a null from the module aborts with NullPointerException.
        return provideApplicationConfig(module, this.applicationProvider.get(), this.configProvider.get());
    }
}
