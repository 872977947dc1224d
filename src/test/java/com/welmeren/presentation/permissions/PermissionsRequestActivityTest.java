/*
 * Covers two ways into the permission prompt. The first test launches the app with location
 * denied, so the startup routes to the prompt; after accept, the grant and the result are
 * delivered by hand. The second test builds the prompt directly through open(), from a bare
 * Activity, and declines. Both end by reading the next started intent, which must be the main
 * screen.
 */
package com.welmeren.presentation.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.welmeren.common.SSApplication;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The permission prompt before the system's: the start opens it while location is not granted;
 * it explains, asks (or is declined, which is kept), then goes on to the main screen with the deep
 * link it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsRequestActivityTest {

    /**
     * Coarse and fine location in this order; the assertArrayEquals checks below compare the order
     * too.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private static Activity open() {
        // A bare Activity serves only as the caller that start() needs.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsRequestActivity.start(from, new Intent(Intent.ACTION_VIEW, Uri.parse("app://tab?id=1")), LOCATION,
                PermissionsRequestActivity.PermissionType.LOCATION);
        // Under Robolectric, start() only queues the intent, so the prompt screen is built from it
        // by hand.
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PermissionsRequestActivity.class, prompt).setup().get();
    }

    @After
    public void closeScreens() {
        AppLauncher.closeAll();
    }

    @Test
    public void theStartAsksForLocationWhenNotGrantedAndAcceptedGoesOnToTheMainScreen() throws Exception {
        Backend.ensureRunning(8080);
        AppLauncher.allowNotifications();
        // Denied before the launch, so the startup finds location not granted and opens the
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        AppLauncher.launch();
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertEquals(PermissionsRequestActivity.class.getName(), next.getComponent().getClassName());

        Activity prompt = AppLauncher.start(next).get();
        // The system's own prompt is no screen of the app's manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Accept asks the system for both permissions; Robolectric records the request instead of
        // showing a dialog.
        prompt.findViewById(R.id.permission_request_accept).performClick();
        assertArrayEquals(LOCATION, shadowOf(prompt).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // No system dialog answers here, so the result is delivered directly; 0 is
        // PackageManager.PERMISSION_GRANTED, and request code 1 is passed as it stands.
        prompt.onRequestPermissionsResult(1, LOCATION, new int[] {0, 0});
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declinedItIsKeptAndTheMainScreenOpensWithTheDeepLink() {
        Activity prompt = open();
        // The prompt was started for the LOCATION type, so it shows the location title.
        assertEquals(prompt.getString(R.string.permission_request_location_title),
                ((TextView) prompt.findViewById(R.id.permission_request_title)).getText().toString());

        prompt.findViewById(R.id.permission_request_decline).performClick();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The deep link handed to start() is carried unchanged into the main screen's intent.
        assertEquals("app://tab?id=1", main.getDataString());
        // Declining stores the permissions that were asked for in the app's preferences.
        assertArrayEquals(LOCATION, SSApplication.getAppComponent(prompt).appPreferences().getPermissionsRequested());
    }

}
