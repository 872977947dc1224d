package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One dot per carousel page; the dot of the current page is fully opaque, the others faded.
 */
public class PaginationView extends LinearLayout {

    private final int dotDrawableRes;

    private int currentPage;

    public PaginationView(Context context, int dotDrawableRes) {
        super(context);
        this.dotDrawableRes = dotDrawableRes;
        setOrientation(HORIZONTAL);
    }

    public void setPageCount(int count) {
        removeAllViews();
        // A single page needs no indicator.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
                dot.setImageResource(dotDrawableRes);
                addView(dot);
            }
        }
        setCurrentPage(Math.min(currentPage, Math.max(count - 1, 0)));
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == page ? 1f : 0.4f);
        }
    }
}
