/*
 * Hooks an ItemTouchHelper to a RecyclerView so that swiping a row left or right reports that
 * row's adapter position to an ItemTouchHelperAdapter; dragging rows is turned off.
 */
package com.welmeren.presentation.downloads;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;

/**
 * Swiping a downloads row sideways hands it to its list's onItemDismiss.
 */
class SwipeToDismissCallback extends ItemTouchHelper.SimpleCallback {
    private final ItemTouchHelperAdapter adapter;

    SwipeToDismissCallback(ItemTouchHelperAdapter adapter) {
        // Drag flags of 0 disable reordering, and both horizontal directions count as a swipe.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    static void attach(RecyclerView recyclerView, ItemTouchHelperAdapter adapter) {
        new ItemTouchHelper(new SwipeToDismissCallback(adapter)).attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row's position is pending,
        // and that value is passed on unchanged.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
