/*
 * Creates Bundles of activity transition options through ActivityOptionsCompat, ready to hand to
 * an activity start. Custom enter and exit animations are built with the stored context, and the
 * named presets each pair two fixed animation resources.
 */
package com.welmeren.presentation.base.navigation.animation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Animation utility class
 */

public class AnimationBundleBuilder {
    private final Context context;

    public AnimationBundleBuilder(Context context) {
        this.context = context;
    }

    public Bundle makeCustomBundle(int enterAnimationId, int exitAnimationId) {
        return ActivityOptionsCompat.makeCustomAnimation(context, enterAnimationId, exitAnimationId).toBundle();
    }

    /**
     * Scales up from the view's top-left corner over the view's current size, so before layout
     * both sizes are 0.
     */
    public Bundle makeScaleUpFromView(View view) {
        return makeScaleUpBundle(view, view.getWidth(), view.getHeight());
    }

    /**
     * Takes an activity instead of the stored context because a scene transition is built from the
     * calling activity and its shared element.
     */
    public Bundle makeSceneTransitionBundle(Activity activity, View sharedElement, String sharedElementTransitionName) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementTransitionName).toBundle();
    }

    public Bundle makeScaleUpBundle(View view, int width, int height) {
        return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, width, height).toBundle();
    }

    /**
     * Builds the options directly instead of through makeCustomBundle, with the same kind of
     * result.
     */
    public Bundle makeSlideUpBundle() {
        return ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_up_bottom, R.anim.zoom_out).toBundle();
    }

    public Bundle makeEnterFromRightBundle() {
        return makeCustomBundle(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    public Bundle makeSlideInRightBundle() {
        return makeCustomBundle(R.anim.slide_in_right, R.anim.zoom_out);
    }

    public Bundle makeEnterFromLeftBundle() {
        return makeCustomBundle(R.anim.enter_from_left, R.anim.exit_to_left);
    }

    public Bundle makeFadeBundle() {
        return makeCustomBundle(R.anim.fade_in, R.anim.fade_out);
    }
}
