/*
 * Copies each startup dependency it is given into the matching field of a BaseStartUpViewModel,
 * one static method per dependency, with no checks: a null argument is stored as null and a second
 * call replaces the value of the first.
 */
package base;

import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import app.rentals2.AuthClient;
import app.rentals2.PreferencesRepository;

/**
 * Sets the fields BaseStartUpViewModel reads, as the startup component calls it.
 */
public final class BaseStartUpViewModelInjector {
    /**
     * No instances are needed: every method is static and acts only on the view model passed in.
     */
    private BaseStartUpViewModelInjector() {
    }

    public static void injectAccountDataSource(BaseStartUpViewModel instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectPreferencesRepository(BaseStartUpViewModel instance, PreferencesRepository preferencesRepository) {
        instance.preferencesRepository = preferencesRepository;
    }

    public static void injectAuthClient(BaseStartUpViewModel instance, AuthClient authClient) {
        instance.authClient = authClient;
    }

    public static void injectAppPreferences(BaseStartUpViewModel instance, AppPreferences appPreferences) {
        // One object fills two fields here, so appPreferences and userPreferences hold the same
        // instance and code reading either sees the same state.
        instance.appPreferences = appPreferences;
        instance.userPreferences = appPreferences;
    }

    public static void injectResourceProvider(BaseStartUpViewModel instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void injectFeatureFlags(BaseStartUpViewModel instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }
}
