/*
 * Wraps Media3's PlayerView, exposes its controller show and hide calls under shorter names, and
 * animates a drawer child between closed and open. The drawer's state is a single open fraction.
 * animateDrawerTo runs a ValueAnimator from the current fraction to 0 or 1, and every frame goes
 * through applyOpenFraction. That method stores the fraction, shifts the drawer sideways, sets its
 * visibility and reports the value to the listener. Changing the open mode reapplies the current
 * fraction at once.
 */
package com.welmeren.common.presentation.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.media3.ui.PlayerView;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The player surface with its controls and a side drawer (the channel changer list) that slides
 * in over the picture.
 */
public class SsPlayerView extends PlayerView {

    public enum DrawerOpenMode {
        LTR,
        RTL
    }

    public interface OpenListener {
        /**
         * value is the open fraction, 0 closed to 1 fully open.
         */
        void onOpenChanged(float value, boolean isRtl);
    }

    private static final long DRAWER_ANIMATION_MS = 250;

    private final View drawer;
    private DrawerOpenMode drawerOpenMode = DrawerOpenMode.RTL;
    private OpenListener openListener;
    private float openFraction;
    private ValueAnimator drawerAnimator;

    public SsPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Looked up once, right after the superclass constructor. If no view has this id, drawer
        // stays null and every drawer call does nothing, though applyOpenFraction still records
        // the fraction.
        drawer = findViewById(R.id.channelChangerRecycler);
    }

    public boolean isControllerShowing() {
        return isControllerFullyVisible();
    }

    public void showControls() {
        showController();
    }

    public void hideControls() {
        hideController();
    }

    public void setOpenListener(OpenListener openListener) {
        this.openListener = openListener;
    }

    public void setDrawerOpenMode(DrawerOpenMode drawerOpenMode) {
        this.drawerOpenMode = drawerOpenMode;
        applyOpenFraction(openFraction);
    }

    public boolean isDrawerOpen() {
        // Any fraction above 0 counts as open, so toggling during a close calls closeDrawer again
        // instead of reversing the animation.
        return openFraction > 0f;
    }

    public void toggleDrawer() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }

    public void openDrawer() {
        animateDrawerTo(1f);
    }

    public void closeDrawer() {
        animateDrawerTo(0f);
    }

    private void animateDrawerTo(float target) {
        if (drawer == null) {
            return;
        }
        if (drawerAnimator != null) {
            // Cancelling the running animation first stops two animators from writing the fraction
            // at once. The new one starts from wherever the old one stopped.
            drawerAnimator.cancel();
        }
        drawerAnimator = ValueAnimator.ofFloat(openFraction, target);
        drawerAnimator.setDuration(DRAWER_ANIMATION_MS);
        drawerAnimator.addUpdateListener(animation -> applyOpenFraction((float) animation.getAnimatedValue()));
        drawerAnimator.start();
    }

    /**
     * RTL slides the drawer in from the right edge, LTR from the left.
     */
    private void applyOpenFraction(float fraction) {
        openFraction = fraction;
        if (drawer == null) {
            return;
        }
        boolean rtl = drawerOpenMode == DrawerOpenMode.RTL;
        int width = drawer.getWidth();
        drawer.setVisibility(fraction > 0f ? View.VISIBLE : View.GONE);
        // The offset is the width times the closed part. With a width of 300 and a fraction of
        // 0.25, RTL gives +225 and LTR gives -225, and at fraction 1 the offset is 0. The width is
        // read on each call, so before layout it is 0 and the drawer is not shifted.
        drawer.setTranslationX((rtl ? 1 : -1) * width * (1f - fraction));
        if (openListener != null) {
            openListener.onOpenChanged(fraction, rtl);
        }
    }
}
