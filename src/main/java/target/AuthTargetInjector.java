package target;

import app.prefs.AccountDataSource;

import targets.AuthTarget;

/**
 * Sets the AuthTarget's own members, as the auth component calls it.
 */
public final class AuthTargetInjector {

    private AuthTargetInjector() {
    }

    public static void injectAccountDataSource(AuthTarget instance, AccountDataSource accountDataSource) {
        instance.authAccountDataSource = accountDataSource;
    }
}
