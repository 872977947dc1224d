/*
 * Base activity whose subclasses run their setup in initialize before the framework's onCreate,
 * bind views with ButterKnife through setContentViewAndBind, and have the binding released in
 * onDestroy; results for one request code are forwarded to IAPUtils.
 */
package com.welmeren.common.presentation.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.utils.IAPUtils;

/**
 * A {@link FragmentActivity} that binds its views with ButterKnife.
 */

public abstract class BaseFragmentActivity extends FragmentActivity {


    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclass setup happens before saved fragments are
        // restored and must not touch bound views.
        initialize();
        super.onCreate(savedInstanceState);
    }

    public abstract void initialize();

    protected void setContentViewAndBind(int resource) {
        setContentView(resource);
        this.unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unbinder stays null if setContentViewAndBind was never called, so it is checked
        // before unbinding.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // results for this request code are handled by IAPUtils
        if (requestCode == 3498) {
            IAPUtils.handleActivityResult(requestCode, resultCode, data);
        }
    }

}
