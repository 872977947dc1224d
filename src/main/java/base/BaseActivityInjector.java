/*
 * Static setters that write injected dependencies straight into BaseActivity's fields.
 */
package base;

import com.welmeren.presentation.base.BaseActivity;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;

/**
 * Sets the injected fields of BaseActivity, as the generated components call it.
 */
public final class BaseActivityInjector {
    /**
     * Private, so the class is never instantiated.
     */
    private BaseActivityInjector() {
    }

    public static void injectAppPreferences(BaseActivity instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    public static void injectAccountDataSource(BaseActivity instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    /**
     * Writes the same field as injectAccountDataSource; whichever runs last sets the value.
     */
    public static void setAccountDataSource(BaseActivity instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }
}
