/*
 * Each test launches the manifest's launcher activity against the local backend on port 8080,
 * sometimes after changing what the backend answers through Answers. It then follows the intent
 * the start produces, either asserting the next screen's class or first driving the startup
 * screen's own dialogs and views. Within a test the app component and its preferences persist
 * across launches, so the splash-video test reads the same stored path across three launches.
 * After each test the altered answers are cleared and every screen opened through
 * AppLauncher.start is destroyed, keeping one test's backend changes and screens out of the next.
 */
package com.welmeren.presentation.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welmeren.common.SSApplication;
import com.welmeren.presentation.force_upgrade.ForceUpgradeActivity;
import com.welmeren.presentation.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Answers;
import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The start, from the launcher against the backend stand-in: into the main screen on its home
 * tab; a refused request, retry, then in; a minimum version above the app's: force upgrade; a
 * geo-blocked country: the block message; a splash video the main screen stored plays at the next
 * start; the consent setting asks for consent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @BeforeClass
    public static void backend() throws Exception {
        // All requests of the start go to port 8080, so the backend is brought up there once,
        // before the first test.
        Backend.ensureRunning(8080);
    }

    @After
    public void clearAnswers() {
        // Resets every answer a test changed or refused, so no such change reaches the next test;
        // the screens are closed after.
        Answers.clear();
        AppLauncher.closeAll();
    }

    @Test
    public void startupOpensTheMainScreenOnItsHomeTab() throws Exception {
        AppLauncher.allowNotifications();
        Activity splash = AppLauncher.launch().get();
        // The splash shows its loading text, not the migration offer.
        assertEquals(View.GONE, splash.findViewById(R.id.migrate_layout).getVisibility());
        // awaitStartedActivity runs the main looper until startup starts another screen or 20
        // seconds pass; null means startup went nowhere.
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The auth forms are kept for the auth screens.
        assertNotNull(SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).authRepository().getAuthConfig().getData().get("login"));

        ActivityController<? extends Activity> main = AppLauncher.start(next);
        BottomNavigationView tabs = main.get().findViewById(R.id.bottom_navigation);
        // The home tab is the first menu item, so its id must be the selected one.
        assertEquals(tabs.getMenu().getItem(0).getItemId(), tabs.getSelectedItemId());
        // Opening on the home tab also means a fragment tagged "home" was added.
        assertNotNull(((androidx.fragment.app.FragmentActivity) main.get()).getSupportFragmentManager().findFragmentByTag("home"));
    }

    @Test
    public void aRefusedStartupShowsRetryAndRetryGoesIn() throws Exception {
        // The backend refuses the startup.json request as set here, which makes startup show an
        // alert dialog instead of moving on.
        Answers.refuse("startup.json", 1);
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        assertTrue(AppLauncher.awaitCondition(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), AppLauncher.TIMEOUT_MS));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button retries, and the retried start is expected to reach the main screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMinimumVersionAboveTheAppsShowsForceUpgrade() throws Exception {
        // A minimum version of 999 in the settings is above the app's version code, so the version
        // rule sends startup to the force-upgrade screen instead of the main screen.
        Answers.change("/metadata/settings", "{\"response\":{\"min_version_android_mobile\":999}}", 1);
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertNotNull(next);
        assertEquals(ForceUpgradeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineTheUserIsToldAndDismissingGoesIn() throws Exception {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no connection, so startup
        // shows its offline alert.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        assertTrue(AppLauncher.awaitCondition(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), AppLauncher.TIMEOUT_MS));

        // Dismissing the alert, with the network still reported absent, still lets startup go on
        // to the main screen.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aGeoBlockedCountryShowsTheBlockMessage() throws Exception {
        Answers.change("startup.json", "{\"geo_blocked\":true}", 1);
        AppLauncher.allowNotifications();
        Activity startUp = AppLauncher.launch().get();
        TextView message = startUp.findViewById(R.id.tv_geo_block);
        // The message is filled only after the startup answer arrives, so the check waits for it
        // to be both visible and non-empty.
        assertTrue(AppLauncher.awaitCondition(() -> message.getVisibility() == View.VISIBLE && message.getText().length() > 0, AppLauncher.TIMEOUT_MS));
        assertEquals(startUp.getString(R.string.geo_check_failed), message.getText().toString());
        // The country and the address come from the country-code and startup answers.
        assertEquals(startUp.getString(R.string.geo_check_failed_extra, startUp.getString(R.string.app_name), "ZA", "127.0.0.1"),
                ((TextView) startUp.findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void aUserOfTheOlderAccountsIsShownMigrationAndSigningInThereGoesIn() throws Exception {
        // A login token stored before launch makes startup offer migration instead of its loading
        // text.
        SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).appPreferences().setLoginToken("older-account-token");
        AppLauncher.allowNotifications();
        androidx.fragment.app.FragmentActivity startUp = (androidx.fragment.app.FragmentActivity) AppLauncher.launch().get();
        TextView login = startUp.findViewById(R.id.btn_migrate_login);
        assertTrue(AppLauncher.awaitCondition(login::isShown, AppLauncher.TIMEOUT_MS));
        assertEquals("Sign in", login.getText().toString());
        assertEquals("Welcome back", ((TextView) startUp.findViewById(R.id.tv_migration_title)).getText().toString());

        login.performClick();
        // Clicking sign in opens the auth dialog; the helper waits for its login form, fills the
        // e-mail and password fields in order, and submits.
        assertTrue(AppLauncher.signInOnAuthDialog(startUp, "ada@example.com", "secret123"));
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredSplashVideoPlaysAtTheNextStartAndTheMainScreenFollowsIt() throws Exception {
        // The settings name a portrait splash video; once started, the main screen stores it under
        // a local path.
        Answers.change("/metadata/settings", "{\"response\":{\"remote_splash_video_config\":{\"portrait\":\"http://127.0.0.1:8080/media/vod-1/init.mp4\"}}}", 1);
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        AppLauncher.start(AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS));
        app.prefs.AppPreferences preferences = SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).appPreferences();
        // The file is written off the main thread, so the check polls until the stored path points
        // at a non-empty file.
        assertTrue(AppLauncher.awaitCondition(() -> new java.io.File(preferences.getSplashVideoPath()).length() > 0, AppLauncher.TIMEOUT_MS));
        // Screens are destroyed before the second launch so that it behaves as a fresh start of
        // the same app.
        AppLauncher.closeAll();

        Activity startUp = AppLauncher.launch().get();
        org.robolectric.shadows.ShadowVideoView video = org.robolectric.Shadows.shadowOf((android.widget.VideoView) startUp.findViewById(R.id.splash_video));
        assertEquals(preferences.getSplashVideoPath(), video.getVideoURIString());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, startUp.findViewById(R.id.loading_text_view).getVisibility());
        // Robolectric does not play video, so the completion callback is invoked by hand with no
        // player; completion is what lets startup move on.
        video.getOnCompletionListener().onCompletion(null);
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The server's settings name no video any more: the main screen drops the stored one, and
        // the start after it plays none.
        AppLauncher.start(next);
        // The stored path becomes an empty string once the main screen has dropped the video.
        assertTrue(AppLauncher.awaitCondition(() -> preferences.getSplashVideoPath().isEmpty(), AppLauncher.TIMEOUT_MS));
        AppLauncher.closeAll();
        Activity plain = AppLauncher.launch().get();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.loading_text_view).getVisibility());
        // With no stored video, the splash sets no URI on its VideoView and shows its loading text
        // instead.
        assertNull(org.robolectric.Shadows.shadowOf((android.widget.VideoView) plain.findViewById(R.id.splash_video)).getVideoURIString());
    }

    @Test
    public void withTheConsentSettingTheMainScreenOpensAndKeepsTheConsentAnswer() throws Exception {
        // The settings turn the consent tool on, with an init URL on the local backend.
        Answers.change("/metadata/settings", "{\"response\":{\"mail_online_cmp\":{\"init_url\":\"http://127.0.0.1:8080/cmp\",\"enabled\":true}}}", 1);
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        Activity main = AppLauncher.start(AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS)).get();
        assertNotNull(main.findViewById(R.id.bottom_navigation));
        // Opening the main screen with this setting leaves "UNKNOWN" as the consent data, read
        // back from the preferences.
        assertEquals("UNKNOWN", SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).appPreferences().getCmpData());
    }
}
