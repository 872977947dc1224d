/*
 * Base screen for the app. onCreate runs injectDependencies, then locks orientation by the
 * is_tablet flag, then calls super.onCreate, then the initViews hook. Subclasses call
 * setContentLayout to set their layout and bind ButterKnife views, and onDestroy releases that
 * binding. It also offers helpers to set up an action bar with up navigation and to build a
 * bold-spanned subtitle, and it passes results for one request code to IAPUtils.
 */
package com.welmeren.presentation.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MenuItem;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.utils.IAPUtils;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Base activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until setContentLayout runs, so screens that never call it still pass the null check in
     * onDestroy.
     */
    private Unbinder unbinder;

    // Set by the screen's component (BaseActivityInjector) before the activity uses them.
    public AppPreferences appPreferences;
    public AccountDataSource accountDataSource;
    public ResourceProvider resourceProvider;

    protected void setContentLayout(@LayoutRes int contentLayoutId) {
        setContentView(contentLayoutId);
        // Binding must follow setContentView, because ButterKnife looks views up in the layout
        // that was just set.
        unbinder = ButterKnife.bind(BaseActivity.this);
    }


    /**
     * Sets the screen's injected members (from its component); runs first in onCreate, before
     * anything reads them.
     */
    public void injectDependencies() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        // Orientation is requested before super.onCreate. Tablets get sensor landscape; all other
        // devices are locked to portrait.
        applyTabletOrientation(getResources().getBoolean(R.bool.is_tablet));
        super.onCreate(savedInstanceState);
        // This hook runs after injection and super.onCreate, so overrides can read the injected
        // fields and set content.
        initViews();
    }

    protected void applyTabletOrientation(boolean isTablet) {
        setRequestedOrientation(isTablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Init views
     */
    public void initViews() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Setup action bar with the input action bar title
     */
    protected void setupActionBar(String title) {
        // Precondition: the activity's theme must supply a support action bar, since the result is
        // used without a null check.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up behaves like back. The event still goes to super, so the return value is
        // whatever super reports.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Joins the non-empty parts with the separator string and makes channel and time bold.
     * Example: "TV1", "20:00", "1h" gives TV1·20:00·1h with the first two bold. An empty part is
     * skipped along with its separator.
     */
    protected SpannableStringBuilder buildSubtitle(String channel, String time, String duration) {

        SpannableStringBuilder builder = new SpannableStringBuilder("");
        if (!TextUtils.isEmpty(channel)) {
            builder.append(channel);
            // The span start is the length before the append. For example, "TV1" on an empty
            // builder spans 0..3, so only the newly appended text turns bold.
            builder.setSpan(new StyleSpan(Typeface.BOLD), builder.length() - channel.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(getString(com.welmeren.common.R.string.date_time_venue_separator));
        }
        if (!TextUtils.isEmpty(time)) {
            builder.append(time);
            builder.setSpan(new StyleSpan(Typeface.BOLD), builder.length() - time.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(getString(com.welmeren.common.R.string.date_time_venue_separator));
        }
        if (!TextUtils.isEmpty(duration)) {
            builder.append(duration);
        }
        return builder;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // results for this request code are handed to the in-app purchase helper
        if (requestCode == 3498) {
            IAPUtils.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
