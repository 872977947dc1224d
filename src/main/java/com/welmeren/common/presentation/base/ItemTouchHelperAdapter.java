package com.welmeren.common.presentation.base;

/**
 * A list whose rows can be swiped away or deleted from the row itself.
 */
public interface ItemTouchHelperAdapter {

    /** A row was swiped away or its delete icon tapped; the list's screen decides whether it goes. */
    void onItemDismiss(int position);
}
