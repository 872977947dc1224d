/*
 * Builds the sign-in repository on both account API versions, addressed by the account service URL
 * string resource, with the app's preferences file, and checks it against the local backend on
 * port 8080. Sign-in must return a usable access token and refuse a wrong password with 401 and a
 * readable message. Token validation must refuse an expired token, and its refresh token must
 * issue a new one exactly once. Watchlist changes made with the stored access token must land on
 * that account alone.
 */
package com.welmeren.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthRepo;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.presentation.configuration.LoginConfiguration;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Sign-in jobs against the account service stand-in: the password is checked, an expired token is
 * refused and refreshed, and the watchlist belongs to the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MmAuthRepoTest {

    private Application app;
    private SharedPrefDataSource preferences;
    private MmAuthRepo auth;

    @Before
    public void startBackend() throws Exception {
        BackendTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        preferences = BackendTestSupport.preferences(app);
        auth = new MmAuthRepo(LoginConfiguration.LOGIN,
                BackendTestSupport.api(app, R.string.mm_auth_base_api_url, MmAuthDataSource.class),
                BackendTestSupport.api(app, R.string.mm_auth_base_api_url, MmAuthV3DataSource.class),
                preferences);
    }

    @Test
    public void signInChecksTheStoredPassword() throws Exception {
        MMAuthLoginResponse tokens = auth.login("ada@example.com", "secret123").blockingFirst();
        assertFalse(tokens.getAccessToken().isEmpty());
        // The user endpoint takes the token with a "Bearer " prefix, and the account it returns
        // must be the one that signed in.
        assertEquals("ada@example.com", auth.getUser("Bearer " + tokens.getAccessToken()).blockingFirst().email);

        try {
            auth.login("ada@example.com", "wrong-password").blockingFirst();
            fail("a wrong password must be refused");
        } catch (HttpException e) {
            assertEquals(401, e.code());
            // The refusal body is parsed with the same lenient Gson the clients use; OkHttp allows
            // an error body to be read only once, so it is read a single time here.
            MMAuthLoginResponse refusal = BackendTestSupport.gson()
                    .fromJson(e.response().errorBody().string(), MMAuthLoginResponse.class);
            assertEquals("These credentials do not match our records.", refusal.getMessage());
        }
    }

    @Test
    public void anExpiredTokenIsRefusedAndTheRefreshTokenRenewsIt() {
        // The store keeps old sessions of Ada's whose access tokens have expired (this one is used here alone).
        assertEquals(401, auth.validateToken("Bearer at-ada-2023").blockingFirst().code());

        // refreshToken and validateToken emit the Retrofit Response itself, so a refused call
        // shows up as a status code rather than an error, which is why the codes are read
        // directly.
        Response<MMAuthRefreshTokenResponse> refreshed = auth.refreshToken("rt-ada-2023").blockingFirst();
        assertTrue(refreshed.isSuccessful());
        String access = refreshed.body().getAccessToken();
        assertNotEquals("at-ada-2023", access);
        assertEquals(200, auth.validateToken("Bearer " + access).blockingFirst().code());
        // A refresh token works once.
        assertEquals(401, auth.refreshToken("rt-ada-2023").blockingFirst().code());
    }

    @Test
    public void theWatchlistIsKeptPerUser() {
        APIDataSource api = BackendTestSupport.api(app, R.string.base_metadata_url, APIDataSource.class);
        // The watchlist source reads the access token from these preferences, so changing the
        // stored token below changes the account it acts for.
        WatchlistDataSource watchlist = new WatchlistDataSource(api, preferences, app.getString(R.string.client_auth_id));

        preferences.setAccessToken(auth.login("bo@example.com", "free-pass").blockingFirst().getAccessToken());
        watchlist.addToWatchlist("vod", "vod-1").blockingFirst();
        // Read straight from the API with the same stored token, so the result shows what the
        // server holds for this account.
        List<WatchListModel> bo = api.getWatchlist("Bearer " + preferences.getAccessToken(), "local-client")
                .blockingFirst().getResponse();
        assertEquals(1, bo.size());
        assertEquals("vod-1", bo.get(0).contentId);

        // Kept because the next sign-in overwrites the stored token, and the first account's token
        // is needed again to undo its change.
        String boToken = preferences.getAccessToken();
        preferences.setAccessToken(auth.login("ada@example.com", "secret123").blockingFirst().getAccessToken());
        List<WatchListModel> ada = api.getWatchlist("Bearer " + preferences.getAccessToken(), "local-client")
                .blockingFirst().getResponse();
        // The second account sees only its own entry, not the one just added for the first
        // account.
        assertEquals("vod-2", ada.get(0).contentId);
        assertEquals(1, ada.size());

        preferences.setAccessToken(boToken);
        // Restoring the first token makes the removal act on the first account, which leaves its
        // watchlist empty as the last check expects.
        watchlist.removeFromWatchlist("vod-1").blockingFirst();
        assertTrue(api.getWatchlist("Bearer " + boToken, "local-client").blockingFirst().getResponse().isEmpty());
    }
}
