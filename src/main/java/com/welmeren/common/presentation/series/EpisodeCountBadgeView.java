/*
 * Inflates a badge layout into this ConstraintLayout when it is built, then shows an episode count
 * in its text view, set either from an int or from a string the caller has already formatted.
 */
package com.welmeren.common.presentation.series;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

public class EpisodeCountBadgeView extends ConstraintLayout {

    private static final int LAYOUT = LayoutIds.episodeCountBadge;

    protected ConstraintLayout container;
    protected TextView countText;
    protected ImageView badgeIcon;

    public EpisodeCountBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    /**
     * Runs from the constructor. The three lookups must follow inflate, because the child views
     * exist only once inflate has attached them to this view.
     */
    private void initView(Context context, AttributeSet attributeSet, int i) {
        inflate(context, LAYOUT, this);
        container = findViewById(ViewIds.episodeCountContainer);
        countText = findViewById(ViewIds.episodeCountText);
        badgeIcon = findViewById(ViewIds.episodeCountIcon);
    }

    public void setEpisodeCount(int count) {
        countText.setText(String.valueOf(count));
    }
    public void setEpisodeCount(String countString) {
        countText.setText(countString);
    }
}
