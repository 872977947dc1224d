/*
 * Runs the auth repository's session check against a local HTTP server on a free loopback port.
 * Each test sets the status codes that the server's two endpoints return. The repository is built
 * by hand on Retrofit services pointed at that server, takes its other collaborators from the
 * application component, and starts from an old pair of stored tokens. Each request is logged as
 * its path and refresh-token header, so tests can assert which calls were made and in what order.
 */
package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.AuthenticationDataSource;
import com.welmeren.common.data.datasources.MmAuthDataSource;
import com.welmeren.common.data.datasources.MmAuthV3DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;
import app.prefs.MmAuthManager;
import app.rentals2.AuthRepository;

import core.AppComponent;

import login.AuthProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The stored session is checked with the auth server; a 401 refreshes the tokens, and a refused
 * refresh ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest {

    private HttpServer server;
    /**
     * One entry per request in arrival order, as "path header"; the header part reads "null" when
     * the request carries no refresh-token header.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Read at request time through the suppliers given to answer, so a test must set these before
     * calling the repository; a code never set stays 0.
     */
    private int checkSessionCode;
    private int refreshCode;
    private AppPreferences preferences;
    private AuthRepository authRepository;

    /**
     * The supplier is asked on every request, but the body is fixed, so the same JSON goes out
     * whatever status the test picks. The length given to sendResponseHeaders must match the bytes
     * written, and closing the stream ends the exchange.
     */
    private void answer(String path, java.util.function.IntSupplier code, String body) {
        server.createContext(path, exchange -> {
            calls.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("refresh-token"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(code.getAsInt(), bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @Before
    public void startAuthServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back below to build the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/check-session", () -> checkSessionCode, "{}");
        answer("/refresh", () -> refreshCode, "{\"access_token\":\"fresh-token\",\"refresh_token\":\"fresh-refresh\"}");
        server.start();

        // Retrofit requires the base URL to end with a slash, which is why one is appended after
        // the port.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        AppComponent app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        preferences = app.appPreferences();
        MmAuthManager authApi = new MmAuthManager(AuthProvider.LOGIN, retrofit.create(MmAuthDataSource.class),
                retrofit.create(MmAuthV3DataSource.class), preferences, "android");
        authRepository = new AuthRepository(retrofit.create(AuthenticationDataSource.class), authApi, preferences,
                app.accountDataSource(), app.resourceProvider(), "", app.receiptRepository(), app.rentalsViewModel(),
                app.themeProvider(), app.featureFlags(), app.preferencesRepository(),
                new com.welmeren.common.data.datasources.MmAuthRepo(com.welmeren.common.presentation.configuration.LoginConfiguration.LOGIN,
                        retrofit.create(MmAuthDataSource.class), retrofit.create(MmAuthV3DataSource.class), app.sharedPrefDataSource()),
                app.sharedPrefDataSource(), app.watchlistDataSource(), app.rentalsRepository(), app.downloadTracker());
        // Seeded after the repository is built, so every test starts from the same known pair,
        // which the refresh test expects to see sent.
        preferences.setMmAuthToken("old-token");
        preferences.setMmAuthRefreshToken("old-refresh");
    }

    @After
    public void stopAuthServer() {
        // A delay of 0 stops the server at once, so the next test can bind a fresh one.
        server.stop(0);
    }

    @Test
    public void a401RefreshesTheTokensAndKeepsTheSession() {
        checkSessionCode = 401;
        refreshCode = 200;

        assertTrue(authRepository.refreshLoginState().blockingFirst());
        assertEquals("fresh-token", preferences.getMmAuthToken());
        assertEquals("fresh-refresh", preferences.getMmAuthRefreshToken());
        // The first entry is the session check; the second must be the refresh, carrying the
        // seeded refresh token in its header.
        assertEquals("/refresh old-refresh", calls.get(1));
    }

    @Test
    public void aRefusedRefreshEndsTheSession() {
        checkSessionCode = 401;
        refreshCode = 401;

        // With both endpoints answering 401, the check emits false and the repository no longer
        // reports a signed-in user.
        assertFalse(authRepository.refreshLoginState().blockingFirst());
        assertFalse(authRepository.isLoggedIn());
    }

    @Test
    public void aValidSessionIsKeptWithoutARefresh() {
        checkSessionCode = 200;

        assertTrue(authRepository.refreshLoginState().blockingFirst());
        assertEquals("old-token", preferences.getMmAuthToken());
        // Only the session check was called, so no refresh took place and the seeded token
        // survived.
        assertEquals(1, calls.size());
    }
}
