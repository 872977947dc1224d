/*
 * Wraps a DefaultTimeBar built from the same attributes and forwards every TimeBar call to it,
 * adding a live mode, a vertical mode and a saved player position. Live mode disables the inner
 * bar and hides its scrubber. setEnabled combines the caller's flag with the live flag, so
 * enabling the frame does not turn scrubbing back on while live. show and hide change both the
 * frame's visibility and the scrubber, and hide leaves the frame visible in vertical mode.
 */
package com.welmeren.common.presentation.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.TimeBar;

/**
 * The player's time bar: a DefaultTimeBar in a frame, so the controls can fade it as a group. For
 * live items the bar shows progress only and cannot be scrubbed.
 */
public class SsTimeBar extends FrameLayout implements TimeBar {

    private static final long SCRUBBER_ANIMATION_MS = 250;

    private final DefaultTimeBar bar;
    private boolean live;
    private boolean vertical;
    private long currentPlayerPosition;

    public SsTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner bar is built from this view's own attributes, so time bar styling set on this
        // view in XML applies to it.
        bar = new DefaultTimeBar(context, attrs);
        // The attributes also carry this view's id, which the inner bar would pick up. Clearing it
        // keeps lookups by that id on the frame.
        bar.setId(View.NO_ID);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The content position when a scrub starts, kept so a cancelled scrub can return to it.
     */
    public void setCurrentPlayerPosition(long position) {
        currentPlayerPosition = position;
    }

    public long getCurrentPlayerPosition() {
        return currentPlayerPosition;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void show(boolean animate) {
        setVisibility(View.VISIBLE);
        // showScrubber takes a duration in milliseconds, so a call without animation shows the
        // scrubber at once, with 0.
        bar.showScrubber(animate ? SCRUBBER_ANIMATION_MS : 0);
    }

    /**
     * The vertical player keeps its bar, only the scrubber goes.
     */
    public void hide(boolean animate) {
        bar.hideScrubber(animate);
        if (!vertical) {
            // INVISIBLE rather than GONE keeps the frame's space in the layout, so the controls
            // around it do not shift.
            setVisibility(View.INVISIBLE);
        }
    }

    public void reset() {
        bar.setPosition(0);
        bar.setBufferedPosition(0);
        bar.setDuration(0);
        // Also zeroes the saved scrub position, so a cancelled scrub after a reset returns to 0.
        currentPlayerPosition = 0;
    }

    public void setLive(boolean live, boolean animate) {
        this.live = live;
        // A disabled inner bar takes no scrub input, so a live item shows progress only.
        bar.setEnabled(!live);
        if (live) {
            bar.hideScrubber(animate);
        } else {
            bar.showScrubber(animate ? SCRUBBER_ANIMATION_MS : 0);
        }
    }

    public boolean isLive() {
        return live;
    }

    public void setAdMarkerColor(int color) {
        bar.setAdMarkerColor(color);
    }

    public void setPlayedAdMarkerColor(int color) {
        bar.setPlayedAdMarkerColor(color);
    }

    @Override
    public void addListener(OnScrubListener listener) {
        bar.addListener(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        bar.removeListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Both conditions must hold. A call with true while live leaves the inner bar disabled, so
        // the controls cannot switch scrubbing back on during a live item.
        bar.setEnabled(enabled && !live);
    }

    @Override
    public void setKeyTimeIncrement(long time) {
        bar.setKeyTimeIncrement(time);
    }

    @Override
    public void setKeyCountIncrement(int count) {
        bar.setKeyCountIncrement(count);
    }

    @Override
    public void setPosition(long position) {
        bar.setPosition(position);
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        bar.setBufferedPosition(bufferedPosition);
    }

    @Override
    public void setDuration(long duration) {
        bar.setDuration(duration);
    }

    @Override
    public long getPreferredUpdateDelay() {
        // Passed through, so the controls poll at the rate the inner bar asks for.
        return bar.getPreferredUpdateDelay();
    }

    @Override
    public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {
        bar.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, adGroupCount);
    }
}
