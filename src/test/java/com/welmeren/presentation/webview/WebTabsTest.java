/*
 * Each test hosts a web screen in a bare FragmentActivity built by Robolectric, runs the main
 * looper, finds the WebView by walking the window's view tree, and checks the URL that the
 * WebView's shadow recorded as last loaded. The articles test also takes the next started activity
 * from the application's shadow to check that a deep-linked article opens in WebViewActivity. The
 * art pad test first calls the activity's own start helper, then builds the real activity from the
 * intent that call queued.
 */
package com.welmeren.presentation.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.welmeren.presentation.artpad.ArtPadActivity;
import com.welmeren.presentation.sections.ArticlesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The web view tab and the art pad load the page configured for them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {

    @Test
    public void theWebViewTabLoadsItsConfiguredPage() {
        // setup() drives the activity through create, start and resume, so the fragment added next
        // lands in a live window.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HyperlinkedFragment.newInstance("http://127.0.0.1:8080/pages/hyperlink"))
                .commitNow();
        // Runs anything posted to the main looper while the fragment was created, so its load has
        // been recorded before the shadow is asked.
        ShadowLooper.idleMainLooper();

        assertEquals("http://127.0.0.1:8080/pages/hyperlink", shadowOf(webViewOf(activity)).getLastLoadedUrl());
    }

    @Test
    public void theArticlesTabLoadsItsPageAndADeepLinkedArticleOpensOverIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ArticlesFragment.newInstance("http://127.0.0.1:8080/clients/abc/articles",
                        Uri.parse("app://articles?publishedUrl=http%3A%2F%2F127.0.0.1%3A8080%2Farticles%2F42")))
                .commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals("http://127.0.0.1:8080/clients/abc/articles", shadowOf(webViewOf(activity)).getLastLoadedUrl());
        // Started activities are only recorded under Robolectric; this takes the oldest recorded
        // intent off the queue.
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/articles/42", article.getStringExtra("ENDPOINT"));
    }

    @Test
    public void theArtPadLoadsItsConfiguredPage() {
        Activity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Nothing is launched here: the intent is only recorded, and the next two lines pick it up
        // and build ArtPadActivity from it, keeping its extras.
        ArtPadActivity.start(main, "http://127.0.0.1:8080/artpad");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentActivity artPad = Robolectric.buildActivity(ArtPadActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("http://127.0.0.1:8080/artpad", shadowOf(webViewOf(artPad)).getLastLoadedUrl());
    }

    /** The web view of the (possibly nested) web view fragment on screen. */
    private static WebView webViewOf(FragmentActivity activity) {
        // Starting at the decor view reaches WebViews inside fragments nested in other fragments,
        // since all their views hang under the window.
        return find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first in child index order, so the first WebView met wins; a subtree without any
     * WebView yields null.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
