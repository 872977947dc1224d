/*
 * Lists text labels for a picker, drawing the entry at selectedIndex in bold with the full text
 * colour and the rest in normal weight with a faded colour. A tap on a label reports its position
 * to the listener given at construction, and a tap on the row wrapper reports a wrapper click.
 */
package com.welmeren.presentation.sections;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

public class SeriesPickerAdapter extends RecyclerView.Adapter {
    private List<String> labels;
    /**
     * Index drawn highlighted; if it lies outside the list, no row is highlighted.
     */
    private int selectedIndex;
    private final ItemClickedListener itemListener;

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    interface ItemClickedListener {
        void onItemClicked(int position);
        void onWrapperClicked();
    }

    public SeriesPickerAdapter(List<String> labels, int selectedIndex, ItemClickedListener listener) {
        this.labels = labels;
        this.selectedIndex = selectedIndex;
        this.itemListener = listener;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_picker_dialog_item_layout, parent, false);

        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder viewHolder, final int position) {
        viewHolder.textView.setText(labels.get(position));
        viewHolder.textView.setTypeface(null, position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
        // Takes the colour's string form and replaces its first "ff" with "66"; for an opaque
        // value written as #ffRRGGBB this lowers the alpha from 0xff to 0x66, about 40% opacity.
        String translucentColor = viewHolder.itemView.getResources().getString(com.welmeren.common.R.color.textColorPrimary).replaceFirst("ff", "66");
        int textColor = position == selectedIndex ? viewHolder.itemView.getResources().getColor(com.welmeren.common.R.color.textColorPrimary) : Color.parseColor(translucentColor);
        viewHolder.textView.setTextColor(textColor);
        viewHolder.textView.invalidate();
        // Each label reports the position it was bound at, and the wrapper click carries no
        // position.
        viewHolder.textView.setOnClickListener(view -> onItemClick(position, view));
        viewHolder.wrapper.setOnClickListener(this::onWrapperClick);
    }

    private void onItemClick(final int position, View view) {
        itemListener.onItemClicked(position);
    }

    private void onWrapperClick(View v) {
        itemListener.onWrapperClicked();
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        View wrapper;

        public ViewHolder(View view) {
            super(view);

            // Both ids must exist in the item layout, since bindItem uses the two fields without
            // null checks.
            textView = (TextView) view.findViewById(com.welmeren.R.id.text1);
            wrapper = view.findViewById(com.welmeren.R.id.season_picker_item_wrapper);
        }
    }
}
