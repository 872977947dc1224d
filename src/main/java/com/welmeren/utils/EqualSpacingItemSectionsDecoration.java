/*
 * Pads grid items of a RecyclerView equally on all four sides, choosing by the item's view type
 * and leaving other types unpadded.
 */
package com.welmeren.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.R;
import com.welmeren.common.data.models.DisplayType;

public class EqualSpacingItemSectionsDecoration extends RecyclerView.ItemDecoration {

    public EqualSpacingItemSectionsDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemViewType = parent.getAdapter().getItemViewType(parent.getLayoutManager().getPosition(view));
        // The view type is used as an index into DisplayType.values(), so the adapter must return
        // enum ordinals; any other value throws.
        switch (DisplayType.values()[itemViewType]) {
            case LARGE_GRID:
            case LARGE_GRID_2x3:
            case SMALL_GRID:
            case SMALL_GRID_2x3:
                applySpacing(outRect,
                        view.getResources().getDimensionPixelSize(R.dimen.spacing_medium));
                break;
        }
    }

    private void applySpacing(Rect outRect, int space) {
        // Half per side makes neighbours add up to the full gap: 16px gives 8 per side, 16 between
        // items and 8 at outer edges; 15 gives 7.
        int halfSpace = space / 2;
        outRect.left = halfSpace;
        outRect.right = halfSpace;
        outRect.bottom = halfSpace;
        outRect.top = halfSpace;
    }
}
