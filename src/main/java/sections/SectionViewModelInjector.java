/*
 * Fills four members of a SectionViewModel (theme, resources, account data source, auth
 * repository) by writing each field directly, with no null check and no state of its own. Each
 * inject method is the one that writes; each set method only forwards to its inject twin, so both
 * names have the same effect. The four setters touch separate fields, so they may run in any
 * order, and calling one again replaces the earlier value.
 */
package sections;

import com.welmeren.common.utils.ResourceProvider;

import app.injection.SectionViewModel;
import app.prefs.AccountDataSource;
import app.rentals2.AuthRepository;
import app.theme.ThemeProvider;

/**
 * Sets the members the show details view model reads besides those of every view model.
 */
public final class SectionViewModelInjector {
    /**
     * Private so the class is used only through its static setters.
     */
    private SectionViewModelInjector() {
    }

    public static void injectThemeProvider(SectionViewModel instance, ThemeProvider themeProvider) {
        instance.themeProvider = themeProvider;
    }

    public static void injectResourceProvider(SectionViewModel instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void injectAccountDataSource(SectionViewModel instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectAuthRepository(SectionViewModel instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    /** The same setters under the names the player component calls them. */
    public static void setThemeProvider(SectionViewModel instance, ThemeProvider themeProvider) {
        // Forwards to the inject setter, so any change made there applies under both names.
        injectThemeProvider(instance, themeProvider);
    }

    public static void setResourceProvider(SectionViewModel instance, ResourceProvider resourceProvider) {
        injectResourceProvider(instance, resourceProvider);
    }

    public static void setAccountDataSource(SectionViewModel instance, AccountDataSource accountDataSource) {
        injectAccountDataSource(instance, accountDataSource);
    }

    public static void setAuthRepository(SectionViewModel instance, AuthRepository authRepository) {
        injectAuthRepository(instance, authRepository);
    }
}
