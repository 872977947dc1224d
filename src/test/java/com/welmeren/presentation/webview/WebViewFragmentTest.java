/*
 * Each test builds a WebViewFragment through one of its newInstance factories, shows it with show,
 * and reads the WebView's shadow for the last loaded URL and the extra HTTP headers sent with it.
 */
package com.welmeren.presentation.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The web view screen loads the page it was opened with (delete-account page, article, web tab).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    @Test
    public void theConfiguredPageLoads() {
        WebView webView = show(WebViewFragment.newInstance("http://127.0.0.1:8080/pages/delete-account"));

        assertEquals("http://127.0.0.1:8080/pages/delete-account", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void anArticleIsRequestedWithItsArticleHeadersAndConsentStorage() {
        HashMap<String, String> articleMap = new HashMap<>();
        articleMap.put("asset-id", "42");
        // An entry with a null value goes in beside asset-id; the header count asserted below is
        // 1, so that entry must not reach the request.
        articleMap.put("empty", null);

        // With true as the second argument the assertions below also expect DOM storage to be
        // enabled on the WebView's settings.
        WebView webView = show(WebViewFragment.newInstance("http://127.0.0.1:8080/articles/42", true, articleMap));

        assertEquals("http://127.0.0.1:8080/articles/42", shadowOf(webView).getLastLoadedUrl());
        assertEquals("42", shadowOf(webView).getLastAdditionalHttpHeaders().get("asset-id"));
        assertEquals(1, shadowOf(webView).getLastAdditionalHttpHeaders().size());
        assertEquals(true, webView.getSettings().getDomStorageEnabled());
    }

    @Test
    public void anEmptyAddressLoadsNothing() {
        // For an empty address no load is recorded, so the last loaded URL stays null.
        WebView webView = show(WebViewFragment.newInstance(""));

        assertNull(shadowOf(webView).getLastLoadedUrl());
        // The progress view is found through the WebView's parent, as a sibling of the WebView.
        assertEquals(View.GONE, ((View) webView.getParent()).findViewById(R.id.web_view_progress).getVisibility());
    }

    private static WebView show(WebViewFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so requireView in show does not throw for
        // a view not yet created.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment.requireView().findViewById(R.id.web_view);
    }
}
