package com.welmeren.auth;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import core.AppComponent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Opens the auth dialog as the screens do (AuthDialogMobile over an activity), signed out and after
 * the start-up data is loaded, against the backend stand-in on the port the app's addresses name;
 * records what the dialog reports.
 */
final class AuthDialogTestSupport {

    final AppComponent app;
    final AppCompatActivity activity;
    /** Each result the dialog reported: {loggedIn, entitlements, skipped}. */
    final List<Object[]> results = new ArrayList<>();

    /** webView: whether the device has a web view (the sign-in pages are then web pages). */
    AuthDialogTestSupport(boolean webView) throws IOException {
        Backend.ensureRunning(8080);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, webView);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        app.authRepository().clearSession();
        // What the start loads before any screen can open the dialog.
        app.preferencesRepository().getStartUpFile().blockingFirst();
        app.preferencesRepository().fetchCountryCode().blockingFirst();
        app.preferencesRepository().fetchSettings().blockingFirst();
        app.authRepository().fetchAuthConfig().blockingFirst();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    void open(List<String> entitlements, AuthViewModel.AuthStep step) {
        AuthDialogMobile.showWithEntitlements(activity.getSupportFragmentManager(), entitlements, step,
                (loggedIn, list, skipped) -> results.add(new Object[] {loggedIn, list, skipped}));
        await(() -> screen() != null && screen().getView() != null);
    }

    AuthDialogMobile dialog() {
        return (AuthDialogMobile) activity.getSupportFragmentManager().findFragmentByTag("auth");
    }

    /** The step's screen shown in the dialog. */
    Fragment screen() {
        AuthDialogMobile dialog = dialog();
        return dialog == null ? null : dialog.getChildFragmentManager().findFragmentById(R.id.authFragmentContainer);
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
