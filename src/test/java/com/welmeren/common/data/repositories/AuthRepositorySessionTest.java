/*
 * Runs against the HandsetApp component and the local backend on port 8080, writing tokens
 * straight into the shared preferences before calling the component's auth repository. A session
 * check with an expired access token and a good refresh token must succeed and leave the new token
 * in both preference stores. A check with unknown tokens must report an HTTP error code. Logout
 * must leave both the repository and the account data source signed out, with no refresh token
 * stored.
 */
package com.welmeren.common.data.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

import backend.Backend;

import core.AppComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The com.welmeren.common screens reach the session through the application's one auth
 * repository: their session check renews an expired token, and their logout ends the session the
 * rest of the app sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class AuthRepositorySessionTest {

    private AppComponent app;
    private SharedPrefDataSource preferences;

    @Before
    public void setUp() throws Exception {
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        preferences = app.sharedPrefDataSource();
    }

    @Test
    public void theSessionCheckRenewsAnExpiredTokenWithItsRefreshToken() {
        AuthRepository auth = app.authRepository();
        // Bo's stored session has expired; its refresh token is still good.
        preferences.setAccessToken("at-bo-2024");
        preferences.setRefreshToken("rt-bo-2024");

        int code = auth.validateSession().blockingFirst();

        // The code is passed as the failure message, so a refused check shows the status it
        // returned; anything below 400 counts as success.
        assertTrue(String.valueOf(code), code < 400);
        assertNotEquals("at-bo-2024", preferences.getAccessToken());
        // The renewed token must reach the app preferences as well as the shared preferences, so
        // both token stores agree after the check.
        assertEquals(preferences.getAccessToken(), app.appPreferences().getMmAuthToken());
        assertTrue(app.authRepository().isLoggedIn());
    }

    @Test
    public void aSessionCheckWithAnUnknownRefreshTokenReportsTheRefusal() {
        preferences.setAccessToken("at-nobody");
        preferences.setRefreshToken("rt-nobody");

        // The emitted value is an HTTP status, so any code of 400 or above counts as the refusal.
        assertTrue(app.authRepository().validateSession().blockingFirst() >= 400);
    }

    @Test
    public void loggingOutEndsTheSessionForEveryScreen() {
        preferences.setAccessToken("at-someone");
        preferences.setRefreshToken("rt-someone");
        // Stored tokens alone are enough for the repository to report a signed-in session, which
        // the logout below must undo.
        assertTrue(app.authRepository().isLoggedIn());

        assertTrue(app.authRepository().logout().blockingFirst());

        assertFalse(app.authRepository().isLoggedIn());
        assertFalse(app.accountDataSource().isLoggedIn());
        // Logout clears the stored refresh token, so no later check can renew the session.
        assertNull(preferences.getRefreshToken());
    }
}
