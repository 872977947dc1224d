package com.welmeren.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import webauth.WebAuthFragment;

/**
 * On a device with a web view the sign-in is the auth server's web page: it is loaded from the
 * configured address (the stand-in serves a sign-in form there), and the token the page hands to
 * the app's JavaScript interface signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthDialogWebLoginTest {

    private AuthDialogTestSupport auth;

    @Before
    public void openTheLoginStep() throws IOException {
        auth = new AuthDialogTestSupport(true);
        auth.open(Collections.singletonList("premium"), AuthViewModel.AuthStep.LOGIN);
    }

    @Test
    public void thePagesTokenSignsTheUserIn() throws Exception {
        assertTrue(auth.screen() instanceof WebAuthFragment);
        WebView page = (WebView) auth.screen().getView();
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("http://127.0.0.1:8080/mm-auth/login?flow=login&responseType=token&platform="));
        // The stand-in answers that address with the sign-in form, whose script reports to the interface.
        HttpURLConnection form = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        assertEquals(200, form.getResponseCode());
        String html = new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<form") && html.contains("AndroidCallbacks.userLoggedIn(tokens)"));

        // The page signs in with the auth server and hands the app its tokens.
        MMAuthLoginResponse tokens = auth.app.authRepository().authApi.login("ada@example.com", "secret123", "android").blockingFirst();
        Object callbacks = shadowOf(page).getJavascriptInterface("AndroidCallbacks");
        Method userLoggedIn = callbacks.getClass().getMethod("userLoggedIn", String.class);
        userLoggedIn.setAccessible(true);
        userLoggedIn.invoke(callbacks, "{\"access_token\":\"" + tokens.getAccessToken() + "\",\"refresh_token\":\"" + tokens.getRefreshToken() + "\"}");
        AuthDialogTestSupport.await(() -> !auth.results.isEmpty());

        assertEquals(Boolean.TRUE, auth.results.get(0)[0]);
        assertEquals(tokens.getAccessToken(), auth.app.appPreferences().getMmAuthToken());
        assertEquals("ada@example.com", auth.app.appPreferences().getUserEmail());
    }
}
