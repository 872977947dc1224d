/*
 * Shows a scrollable list of labels in a styled dialog, scrolled to the selected one after layout.
 * A chosen position is reported together with the dialog to the given listener, which decides
 * whether to dismiss it. A tap that reaches the list itself, moving less than the touch slop on
 * both axes, closes the dialog.
 */
package com.welmeren.presentation.sections;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

public class SeriesPickerDialog extends AlertDialog {
    private List<String> items;
    private final int selectedPosition;
    private float touchSlop;
    /**
     * Records the down point and dismisses on an up that stays within touchSlop of it on both
     * axes, so drags and scrolls keep the dialog open.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        float downX;
        float downY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(downX - event.getX()) < touchSlop && Math.abs(downY - event.getY()) < touchSlop) {
                        dismiss();
                    }
            }

            // Returning false leaves the event to the list, so scrolling still works.
            return false;
        }
    };
    private final ItemSelectedListener itemSelectedListener;

    public interface ItemSelectedListener {
        void onItemSelected(int position, Dialog dialog);
    }

    public SeriesPickerDialog(Context context, List<String> items, int selectedIndex, ItemSelectedListener listener) {
        super(context, R.style.SeriesPickerDialog);
        this.items = items;
        this.selectedPosition = selectedIndex;
        this.itemSelectedListener = listener;

        // 4dp converted to pixels, for example 8px on a screen with density 2.
        touchSlop = TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.series_picker_dialog_layout);

        final RecyclerView listView = (RecyclerView) findViewById(com.welmeren.R.id.series_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Wrapper clicks are ignored here; only label clicks reach itemSelectedListener.
        listView.setAdapter(new SeriesPickerAdapter(items, selectedPosition, new SeriesPickerAdapter.ItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                itemSelectedListener.onItemSelected(position, SeriesPickerDialog.this);
            }

            @Override
            public void onWrapperClicked() {

            }
        }));

        // Posted so the scroll runs after the list has been attached and laid out.
        listView.post(() -> {
            scrollToSelected(listView);
        });

        listView.setOnTouchListener(touchListener);
    }

    private void scrollToSelected(RecyclerView listView) {
        listView.scrollToPosition(selectedPosition);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);

        // This only affects dialogs not yet created: calling setCancelable(false) before the dialog is
        // shown removes tap-to-dismiss, while a listener already set on the list stays active.
        if (!flag) {
            touchListener = null;
        }
    }
}
