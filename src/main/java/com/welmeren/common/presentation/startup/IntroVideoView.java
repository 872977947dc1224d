package com.welmeren.common.presentation.startup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The video view in which the start screen plays its intro (splash) video. */
public class IntroVideoView extends VideoView {

    public IntroVideoView(Context context) {
        super(context);
    }

    public IntroVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
