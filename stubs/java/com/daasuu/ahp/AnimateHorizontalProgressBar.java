package com.daasuu.ahp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the AnimateHorizontalProgressBar library (no registry serves it): a plain
 * horizontal progress bar without the animation.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** Back to an empty bar. */
    public void reset() {
        setProgress(0);
    }

    /** Sets the progress at once; the library animates it. */
    public void setProgressWithAnim(int progress) {
        setProgress(progress);
    }
}
