/*
 * Starts activities from one activity. withAnimation stores a transition that applies to every
 * later start until it is replaced. A null options bundle gives the platform's default transition.
 */
package com.welmeren.presentation.base.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.base.navigation.animation.AnimationBundleBuilder;

/**
 * Starts activities from the given activity, with the transition chosen through withAnimation.
 */
public class IntentDispatcher {

    private final Activity activity;

    /**
     * Null means the default transition; once set, it stays for all later dispatches.
     */
    private ActivityAnimation animation;

    public IntentDispatcher(Activity activity) {
        this.activity = activity;
    }

    public IntentDispatcher withAnimation(ActivityAnimation animation) {
        this.animation = animation;
        return this;
    }

    public void dispatch(Intent intent) {
        startActivity(intent);
    }

    public void startActivity(Intent intent) {
        Bundle options = null;
        // Only the slide-up transition builds options; any other value starts with none.
        if (animation == ActivityAnimation.SLIDE_UP_FROM_BOTTOM) {
            options = new AnimationBundleBuilder(activity).makeSlideUpBundle();
        }
        activity.startActivity(intent, options);
    }
}
