/*
 * setUp logs in against the local backend by calling the auth API directly. It then stores the
 * access and refresh tokens and the email in the app preferences, so the auth repository reports a
 * session without the login screen. The test builds LogoutActivity, clicks logout and idles the
 * main looper until the screen is finishing, for up to 15 seconds. It then checks the result code
 * and that the session is gone.
 */
package com.welmeren.presentation.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;

import backend.Backend;
import core.AppComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Logging out from the logout screen (opened from the settings): the session ends on the device
 * and the screen returns to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private AppComponent app;

    @Before
    public void signIn() throws Exception {
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        // blockingFirst waits on the test thread for the first login response, so the tokens exist
        // before the preferences are written.
        MMAuthLoginResponse tokens = app.authRepository().authApi.login("ada@example.com", "secret123", "android").blockingFirst();
        app.appPreferences().setMmAuthToken(tokens.getAccessToken());
        app.appPreferences().setMmAuthRefreshToken(tokens.getRefreshToken());
        app.appPreferences().setUserEmail("ada@example.com");
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheCaller() {
        // Confirms that the stored tokens and email count as logged in, so the later false really
        // comes from the logout.
        assertTrue(app.authRepository().isLoggedIn());
        Activity screen = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        TextView button = screen.findViewById(R.id.logoutBtn);

        button.performClick();
        long end = System.currentTimeMillis() + 15000;
        // Idles the main looper in a loop so the logout's posted callbacks can run, and fails once
        // 15000 ms have passed.
        while (!screen.isFinishing()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        // RESULT_OK must be set for the caller before the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(app.authRepository().isLoggedIn());
    }
}
