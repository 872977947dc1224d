package com.welmeren.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.welmeren.common.SSApplication;
import com.welmeren.presentation.startup.AppLauncher;
import com.welmeren.presentation.webview.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The settings list as a guest after the start: log in, downloads, the legal pages and the
 * version; a legal page opens in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.ensureRunning(8080);
    }

    @Test
    public void itsItemsOpenWhatTheyName() throws Exception {
        // The settings (with their legal pages) are those the start loaded.
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        assertNotNull(AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS));

        FragmentActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertNotNull(list.findPreference(String.valueOf(R.string.login)));
        Preference terms = list.findPreference(String.valueOf(R.string.terms_title));
        assertNotNull(terms);

        terms.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(SSApplication.getAppComponent(settings).clientConfigDataSource().getPolicies().getTerms(),
                page.getStringExtra("ENDPOINT"));
        assertTrue(list.getPreferenceScreen().getPreferenceCount() >= 5);
    }

    @Test
    public void signingInFromItsLogInRowShowsTheAccountItems() throws Exception {
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        assertNotNull(AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS));
        FragmentActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        list.findPreference(String.valueOf(R.string.login)).performClick();
        assertTrue(AppLauncher.signInOnAuthDialog(settings, "ada@example.com", "secret123"));
        assertTrue(AppLauncher.awaitCondition(() -> list.findPreference(String.valueOf(R.string.account_title)) != null, AppLauncher.TIMEOUT_MS));
        assertNull(list.findPreference(String.valueOf(R.string.login)));
    }
}
