/*
 * Supplies the application-level objects of the graph, all derived from the single SSApplication
 * passed to the constructor: the application, its application context, and objects constructed
 * from that context, from SharedPreferences or from each other. The create methods construct a new
 * object on every call. DaggerAppComponent calls them from providers that keep the first result,
 * so each object exists once per component.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import app.common.Settings;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;

import app.storage.Storage;

import app.theme.ThemeProvider;

/**
 * Application-level providers of the application graph: the application and its context, and the
 * objects built from them.
 */
public class AppModule {
    private final SSApplication application;

    /**
     * The only state this module holds; every other object here is reached from it.
     */
    public AppModule(SSApplication application) {
        this.application = application;
    }

    Application provideApplication() {
        return application;
    }

    Context provideContext() {
        // The application context lives as long as the process, so objects cached for the whole
        // graph can keep it without holding a screen.
        return application.getApplicationContext();
    }

    Resources createResources(Context context) {
        return context.getResources();
    }

    Settings createSettings(Context context) {
        return new Settings(context);
    }

    SharedPrefDataSource createSharedPrefDataSource(SharedPreferences preferences) {
        // A new wrapper on every call; the graph calls this once, so every consumer shares one
        // SharedPrefDataSource over one SharedPreferences.
        return new SharedPrefDataSource(preferences);
    }

    ResourceProvider createResourceProvider(Context context, SharedPrefDataSource sharedPrefDataSource) {
        // Needs the SharedPrefDataSource first, so the graph builds that before the
        // ResourceProvider.
        return new ResourceProvider(context, sharedPrefDataSource);
    }

    ClientConfigDataSource createClientConfigDataSource(ResourceProvider resourceProvider, SharedPrefDataSource sharedPrefDataSource) {
        return new ClientConfigDataSource(resourceProvider, sharedPrefDataSource);
    }

    /**
     * Despite its name, builds the AnalyticsManager (ApplicationConfigProvider).
     */
    AnalyticsManager createApplicationConfig(Application application, SharedPrefDataSource settingsStore) {
        // Receives the Application itself rather than the context from provideContext, with the
        // shared SharedPrefDataSource passed in under the parameter name settingsStore.
        return new AnalyticsManager(application, settingsStore);
    }

    ExternalPlayerManager createExternalPlayerManager(Context context) {
        return new ExternalPlayerManager(context);
    }

    SystemServiceProvider createSystemServiceProvider(Context context) {
        return new SystemServiceProvider(context);
    }

    Storage createStorage(Context context) {
        return new Storage(context);
    }

    /**
     * Despite its name, builds the ThemeProvider (ConfigProvider).
     */
    ThemeProvider createConfiguration(Context context, AnalyticsManager settingsClient, AppPreferences settingsStore, AccountDataSource sessionStore, ResourceProvider analyticsProvider, Storage trackingStorage) {
        // Only the context is handed to the ThemeProvider constructor.
        return new ThemeProvider(context);
    }
}
