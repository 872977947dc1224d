package com.welmeren.common.presentation.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A card whose content is cut to its rounded outline, so images reach into the corners without
 * covering them.
 */
public class ClippingCardView extends CardView {

    public ClippingCardView(Context context) {
        this(context, null);
    }

    public ClippingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
        setPreventCornerOverlap(false);
    }
}
