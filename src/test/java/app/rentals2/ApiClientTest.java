/*
 * Runs against the local Backend on port 8080 through the app's real component. An empty token
 * makes checkSession false. After a refresh from the stored refresh token, checkSession is true, a
 * heartbeat session is opened and one beat is sent. A plain OkHttp request then reads back what
 * the service recorded for that session.
 */
package app.rentals2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.models.HeartBeatSession;

import app.prefs.AppPreferences;

import backend.Backend;

import core.AppComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The entitlement service accepts a signed-in session only, and keeps the playback heartbeat on
 * the session it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class ApiClientTest {

    private AppComponent app;

    @Before
    public void setUp() throws Exception {
        // The backend must answer on port 8080 before any client in the component makes a call.
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theHeartbeatRunsOnTheSessionOfASignedInUser() throws Exception {
        AppPreferences preferences = app.appPreferences();
        preferences.setMmAuthToken("");
        assertFalse(app.apiClient().checkSession().blockingGet());

        // The stored session has expired; its refresh token gets a fresh one.
        preferences.setMmAuthToken("at-ada-2024");
        preferences.setMmAuthRefreshToken("rt-ada-2024");
        // blockingFirst takes only the first emission, which must be true once the refresh has
        // yielded a new session.
        assertTrue(app.authRepository().refreshLoginState().blockingFirst());

        ApiClient apiClient = app.apiClient();
        assertTrue(apiClient.checkSession().blockingGet());
        apiClient.setHeartBeatUrl("http://127.0.0.1:8080/entitlements/heartbeat");
        // The last argument, 30, is the first position recorded for the session. The beat below
        // adds 90, which gives the [30,90] checked at the end.
        String sessionId = apiClient.openHeartBeatSession("vod-2", "show", "android", 30)
                .blockingGet().getResponse().getSessionId();
        APIResponse<HeartBeatSession> beat = apiClient.sendHeartBeat("vod-2", 90).blockingFirst();

        assertTrue(sessionId.startsWith("hb-"));
        assertEquals(sessionId, beat.getResponse().getSessionId());
        assertEquals(90, beat.getResponse().getPosition());
        // The service keeps the session's positions as they came.
        okhttp3.Request recorded = new okhttp3.Request.Builder()
                .url("http://127.0.0.1:8080/entitlements/heartbeat?session_id=" + sessionId)
                .header("Authorization", "Bearer " + preferences.getMmAuthToken()).build();
        // This client is built outside the component, so the bearer header is added by hand with
        // the refreshed token now in preferences.
        assertTrue(new okhttp3.OkHttpClient().newCall(recorded).execute().body().string()
                .contains("\"positions\":[30,90]"));
    }
}
