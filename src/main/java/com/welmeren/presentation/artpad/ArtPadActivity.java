/*
 * Shows a web page full screen. start puts the URL into the intent; onCreate builds a bare
 * FrameLayout container and places a WebViewFragment for that URL in it. The up arrow closes the
 * screen.
 */
package com.welmeren.presentation.artpad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welmeren.presentation.webview.WebViewFragment;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The art pad: the drawing page configured in the competition settings (artpad URL), full
 * screen in a WebViewFragment.
 */
public class ArtPadActivity extends AppCompatActivity {

    /**
     * Intent extra key that carries the page URL from start to onCreate.
     */
    private static final String URL = "url";

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, ArtPadActivity.class).putExtra(URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id so the fragment transaction can target it and the restored
        // fragment can find it again.
        container.setId(R.id.fragment_container);
        setContentView(container);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the existing fragment itself; adding another
        // would put a second page on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, WebViewFragment.newInstance(getIntent().getStringExtra(URL)))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes, returning to whichever screen opened the pad.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
