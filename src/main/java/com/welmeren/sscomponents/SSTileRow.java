/*
 * Builds a vertical row in code. A header line holds the heading on the left and a hidden
 * show-more label on the right, above a horizontal RecyclerView. setData copies the items into a
 * list that the inner TileAdapter reads. The adapter hands holder creation and binding to the
 * subclass's createViewHolder and bindViewHolder. A click on show-more calls onShowMore, which
 * does nothing unless a subclass overrides it.
 */
package com.welmeren.sscomponents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * A row with a heading, an optional show-more control and a horizontal list of tiles. Subclasses
 * create and bind the tile holders.
 */
public abstract class SSTileRow extends LinearLayout {

    private final TextView heading;

    private final TextView showMore;

    private final RecyclerView recyclerView;

    /**
     * Items are held as Object, so bindViewHolder receives them untyped and each subclass casts to
     * its own tile type.
     */
    private final List<Object> items = new ArrayList<>();

    public SSTileRow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        heading = new TextView(context);
        // A width of 0 with weight 1 gives the heading all the width left over after the show-more
        // label.
        header.addView(heading, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        showMore = new TextView(context);
        // Stays hidden unless a subclass shows it through getShowMore.
        showMore.setVisibility(GONE);
        // Keeps the show-more dot clear of the label's last letter.
        showMore.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.spacing_small));
        showMore.setOnClickListener(view -> onShowMore());
        header.addView(showMore, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new TileAdapter());
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // This runs inside SSTileRow's constructor, before a subclass's own field initializers and
        // constructor body. An override must therefore not rely on the subclass's fields.
        setupViews();
    }

    /**
     * Called once the heading, show-more control and list exist.
     */
    protected void setupViews() {
    }

    protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindViewHolder(RecyclerView.ViewHolder holder, Object item);

    /**
     * Called when the show-more control is clicked.
     */
    protected void onShowMore() {
    }

    public TextView getHeading() {
        return heading;
    }

    public void setHeading(String text) {
        heading.setText(text);
        // Setting text also makes the heading visible, so a heading that was hidden shows again.
        heading.setVisibility(VISIBLE);
    }

    /**
     * Same as setHeading.
     */
    public void setLabel(String text) {
        setHeading(text);
    }

    public TextView getShowMore() {
        return showMore;
    }

    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Rebinds every tile with no diffing; a null list leaves the row empty.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class TileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return SSTileRow.this.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The position indexes items directly, so the list must only change together with a
            // notification to the adapter.
            SSTileRow.this.bindViewHolder(holder, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
