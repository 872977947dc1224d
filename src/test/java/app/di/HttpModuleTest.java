/*
 * Checks that the HTTP client built by HttpModule adds the API key and language query parameters,
 * the user agent, and the bearer token of the stored session to outgoing requests. A JDK
 * HttpServer on a free local port records each request's URI, Authorization header and User-Agent
 * header, and answers 204 with no body. The test makes three synchronous calls, changing the
 * stored token between them, and then compares the recorded rows in order of arrival.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;
import app.prefs.StartUpFileStore;
import app.token.AuthToken;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpModuleTest {
    /**
     * One entry per request, in arrival order: [0] is the path with its query, [1] is the
     * Authorization header or null, [2] is the User-Agent header. The handler records before it
     * answers, so each row exists by the time execute returns.
     */
    private final List<String[]> received = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back after start to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String[]{exchange.getRequestURI().toString(),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("User-Agent")});
            // A length of -1 means no response body, which is what a 204 needs.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void apiCallsCarryKeyLanguageAndTheSignedInUsersToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = context.getSharedPreferences("http-test", Context.MODE_PRIVATE);
        AppPreferences appPreferences = new AppPreferences(preferences, new StartUpFileStore(preferences));
        HttpModule module = new HttpModule();
        // The auth interceptor and the client share this AppPreferences instance, so changing the
        // stored token between calls changes what the next request carries.
        OkHttpClient client = module.createHttpClient(module.createLoggingInterceptor(), module.createCache(context),
                new AuthToken(appPreferences), module.createAuthInterceptor(appPreferences, "c=1", context, "agent/1"),
                appPreferences);

        appPreferences.setMmAuthToken("token-1");
        call(client, new Request.Builder().url(base + "/sections?page=1").build());
        // The No-Params header marks this request to go out without key and lang, as the second
        // assertion expects.
        call(client, new Request.Builder().url(base + "/startup.json").header("No-Params", "1").build());
        // With an empty token no Authorization header is sent, so the third row's header is null.
        appPreferences.setMmAuthToken("");
        call(client, new Request.Builder().url(base + "/sections").build());

        String lang = java.util.Locale.getDefault().getLanguage();
        // Parameters are appended after the existing query: page=1 stays first, then key, then
        // lang. lang is read from the default locale at run time, so the expected text matches
        // whatever locale the tests run in.
        assertEquals("/sections?page=1&key=local-api-key&lang=" + lang, received.get(0)[0]);
        assertEquals("Bearer token-1", received.get(0)[1]);
        assertEquals("agent/1", received.get(0)[2]);
        assertEquals("/startup.json", received.get(1)[0]);
        assertNull(received.get(2)[1]);
    }

    /**
     * The response is closed by try-with-resources, so each connection is released before the next
     * call.
     */
    private static void call(OkHttpClient client, Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            assertEquals(204, response.code());
        }
    }
}
