/*
 * Animates a two-panel details layout. Each toggle changes the first panel's height and moves the
 * second panel's height by the same amount, both over 200 ms. isCollapsed carries the state
 * between toggles, and animatePanels reads it before toggle flips it, so that order must stay. The
 * first panel's full height comes from measuring and summing its visible descendants.
 */
package com.welmeren.presentation.details;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welmeren.common.utils.ResourceProvider;

import tv.accedo.ott.flow.demand.africa.R;

public class DetailsAnimHelper {

    private ResourceProvider resourceProvider;
    /**
     * Starts false, so the first toggle grows the first panel to its content height and hides
     * more.
     */
    private boolean isCollapsed = false;

    public DetailsAnimHelper(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    /**
     * Collapse and expand animation.
     */
    public void toggle(LinearLayout first, ViewGroup second, View more)   {
        if (isCollapsed)   {
            animatePanels(first, second);
            isCollapsed = false;
            more.setVisibility(View.VISIBLE);

        }    else    {
            animatePanels(first, second);
            more.setVisibility(View.GONE);
            isCollapsed = true;
        }
    }

    /**
     * This measures the height of the expandable view
     */
    private int measureContentHeight(ViewGroup expandedView)   {
        expandedView.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        // Visibility is saved here and restored after the loop, so the panel is VISIBLE only while
        // its children are measured.
        int expandedViewVisibility = expandedView.getVisibility();

        int contentHeight = 0;

        expandedView.setVisibility(View.VISIBLE);

        int childCount = expandedView.getChildCount();
        for (int i = 0; i < childCount; i++)   {
            View childView = expandedView.getChildAt(i);
            int childMeasuredHeight = 0;

            // Visible nested groups are summed recursively. GONE views and groups are
            // skipped.
            if (childView instanceof ViewGroup && childView.getVisibility() != View.GONE) {
                // recursively measure this view first
                childMeasuredHeight = measureContentHeight((ViewGroup) childView);

            }    else    {
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }   else  {
                    // Leaf views are measured no wider than the panel, and INVISIBLE views still
                    // count; nested groups add only their children's heights, not their own
                    // padding.
                    childView.measure(
                            View.MeasureSpec.makeMeasureSpec(expandedView.getWidth(), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.UNSPECIFIED);
                    childMeasuredHeight = childView.getMeasuredHeight();
                }
            }
            contentHeight += childMeasuredHeight;
        }
        expandedView.setVisibility(expandedViewVisibility);

        return contentHeight;
    }

    private void animatePanels(View first, View second)  {
        // Minimum height of the first panel. With it at 100, content at 300 and the second panel
        // at 500, a toggle from false sends the first panel to 300 and the second to 500 - 100 +
        // 300 = 700. The next toggle sends them back to 100 and 100 + 700 - 300 = 500.
        int ff = (int) resourceProvider.getDimension(R.dimen.collapse_panel_min_height);

        int cHeight;
        if (isCollapsed) {
            cHeight = ff;
        } else {
            cHeight = measureContentHeight((ViewGroup) first);
        }

        int eHeight;

        if (isCollapsed)    {
            eHeight = ff + second.getHeight() - first.getHeight();
        }
            else  {
            eHeight = (second.getHeight() - ff + measureContentHeight((ViewGroup) first));
        }

        first.setPivotX(0f);
        first.setPivotY(0f);
        second.setPivotY(0);
        second.setPivotX(0f);
        ValueAnimator collapse = ValueAnimator.ofInt(first.getHeight(), cHeight);
        ValueAnimator expand = ValueAnimator.ofInt(second.getMeasuredHeight(),eHeight);
        collapse.addUpdateListener(animation -> updateCollapseHeight(first, animation));
        expand.addUpdateListener(animation -> updateExpandHeight(second, animation));
        expand.setDuration(200);
        collapse.setDuration(200);
        collapse.start();
        expand.start();
    }


    /**
     * Setting the layout params on each frame makes the view lay out again at the animated height.
     */
    private static void updateCollapseHeight(View view, ValueAnimator valueAnimator)   {
        int value = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = value;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same update as updateCollapseHeight, applied to the second panel.
     */
    private static void updateExpandHeight(View view, ValueAnimator valueAnimator)   {
        int value = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = value;
        view.setLayoutParams(layoutParams);
    }
}
