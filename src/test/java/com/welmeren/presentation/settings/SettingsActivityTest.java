/*
 * Robolectric tests of SettingsActivity against a local backend started once for the class on port
 * 8080. Each test first runs the app's start through AppLauncher, which loads the configuration
 * the settings list is built from, and all screens are closed after every test. Preferences are
 * looked up by their string resource id turned into text, and the list fragment is found in the
 * activity's fragment container. Asynchronous outcomes are awaited with AppLauncher.awaitCondition
 * up to its timeout instead of being checked at once. Signed-in cases get tokens straight from the
 * auth API and store them before opening the settings.
 */
package com.welmeren.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.auth.AccountFragment3;
import com.welmeren.auth.EmailValidationDialog;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.presentation.startup.AppLauncher;
import com.welmeren.presentation.webview.WebViewActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import core.AppComponent;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The settings list as a guest after the start: log in, downloads, the legal pages and the
 * version; a legal page opens in the web view. Signed in, the account item opens the account,
 * which asks a user whose e-mail is not verified to verify it; back from logging out, the list
 * is the guest's and ends with the version.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Started once before any test, since the start and every login talk to it.
        Backend.ensureRunning(8080);
    }

    @After
    public void closeScreens() {
        // Closing every screen after each test keeps one test's activities from leaking into the
        // next.
        AppLauncher.closeAll();
    }

    /** The start as the launcher runs it, which loads the settings. */
    private static void startTheApp() throws Exception {
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        // The start must produce an activity within the timeout, or the test fails here.
        assertNotNull(AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS));
    }

    /** The settings opened after the start by a user signed in on this device. */
    private static ActivityController<? extends Activity> signedInSettings(String email, String password) throws Exception {
        startTheApp();
        AppComponent app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        // Logs in through the auth API directly and blocks for the first response, bypassing any
        // login screen.
        MMAuthLoginResponse tokens = app.authRepository().authApi.login(email, password, "android").blockingFirst();
        app.appPreferences().setMmAuthToken(tokens.getAccessToken());
        // Both tokens are stored before the settings are opened, so the list is built for a
        // signed-in user.
        app.appPreferences().setMmAuthRefreshToken(tokens.getRefreshToken());
        // Started through the launcher and returned as its controller, so a caller can pause and
        // resume it later.
        return AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    private static PreferenceFragmentCompat list(FragmentActivity settings) {
        // The list fragment sits in the fragment container and is cast to a preference fragment.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void itsItemsOpenWhatTheyName() throws Exception {
        // The settings (with their legal pages) are those the start loaded.
        startTheApp();

        FragmentActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat list = list(settings);
        // A preference's key is its string resource id as text; a guest's list holds the login
        // item.
        assertNotNull(list.findPreference(String.valueOf(R.string.login)));
        Preference terms = list.findPreference(String.valueOf(R.string.terms_title));
        assertNotNull(terms);

        terms.performClick();
        // The click starts a separate web view activity, read back here as the next intent
        // recorded on the application.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The address handed to the page is the terms link from the client configuration the start
        // loaded.
        assertEquals(SSApplication.getAppComponent(settings).clientConfigDataSource().getPolicies().getTerms(),
                page.getStringExtra("ENDPOINT"));
        // Only a lower bound on the row count is checked, so extra legal pages still pass.
        assertTrue(list.getPreferenceScreen().getPreferenceCount() >= 5);
    }

    @Test
    public void signedInTheAccountItemOpensTheAccountAndAsksAnUnverifiedUserToVerify() throws Exception {
        FragmentActivity settings = (FragmentActivity) signedInSettings("bo@example.com", "free-pass").get();
        PreferenceFragmentCompat list = list(settings);
        list.findPreference(String.valueOf(R.string.account_title)).performClick();

        // The account screen appears asynchronously, so its presence is polled rather than checked
        // at once.
        assertTrue(AppLauncher.awaitCondition(() -> {
            Fragment auth = settings.getSupportFragmentManager().findFragmentByTag("auth");
            // The account screen is a child of the fragment tagged auth, so it is looked up in
            // that fragment's child manager.
            Fragment shown = auth == null ? null : auth.getChildFragmentManager().findFragmentById(R.id.authFragmentContainer);
            return shown instanceof AccountFragment3 && shown.getView() != null;
        }, AppLauncher.TIMEOUT_MS));
        assertTrue(AppLauncher.awaitCondition(() -> {
            // The verification dialog is among the activity's top-level fragments; the first one
            // with a view decides the result by its title text.
            for (Fragment shown : settings.getSupportFragmentManager().getFragments()) {
                if (shown instanceof EmailValidationDialog && shown.getView() != null) {
                    return "Verify your e-mail".equals(((TextView) shown.getView().findViewById(R.id.verifyEmailTitle)).getText().toString());
                }
            }
            return false;
        }, AppLauncher.TIMEOUT_MS));
    }

    @Test
    public void backFromLoggingOutTheLastRowIsTheVersion() throws Exception {
        ActivityController<? extends Activity> screen = signedInSettings("ada@example.com", "secret123");
        PreferenceFragmentCompat list = list((FragmentActivity) screen.get());

        list.findPreference(String.valueOf(R.string.settings_logout_item)).performClick();
        // The logout row only records an intent; starting it through the launcher makes the logout
        // screen actually run.
        Activity logout = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        logout.findViewById(R.id.logoutBtn).performClick();
        assertTrue(AppLauncher.awaitCondition(logout::isFinishing, AppLauncher.TIMEOUT_MS));
        // Back on the list, and once more (its rows are then made again from those shown).
        screen.pause().resume();
        assertTrue(AppLauncher.awaitCondition(() -> list.findPreference(String.valueOf(R.string.login)) != null, AppLauncher.TIMEOUT_MS));
        screen.pause().resume();

        RecyclerView rows = list.getListView();
        // Waits until the last adapter position has a bound holder, since
        // findViewHolderForAdapterPosition gives null until that row is laid out.
        assertTrue(AppLauncher.awaitCondition(() -> rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1) != null, AppLauncher.TIMEOUT_MS));
        View last = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        TextView title = last.findViewById(R.id.title);
        // The version row shows no title, or an empty one; its text is carried in the summary.
        assertTrue(title.getVisibility() != View.VISIBLE || title.getText().length() == 0);
        assertTrue(((TextView) last.findViewById(R.id.summary)).getText().toString().startsWith("Version"));
    }

    @Test
    public void signingInFromItsLogInRowShowsTheAccountItems() throws Exception {
        startTheApp();
        FragmentActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat list = list(settings);

        list.findPreference(String.valueOf(R.string.login)).performClick();
        // signInOnAuthDialog reports whether the sign-in on the dialog went through.
        assertTrue(AppLauncher.signInOnAuthDialog(settings, "ada@example.com", "secret123"));
        assertTrue(AppLauncher.awaitCondition(() -> list.findPreference(String.valueOf(R.string.account_title)) != null, AppLauncher.TIMEOUT_MS));
        // Once signed in, the login row is gone from the list.
        assertNull(list.findPreference(String.valueOf(R.string.login)));
    }
}
