/*
 * Shows a list of tiles in a RecyclerView grid and picks one item layout, portrait or standard,
 * for the whole adapter. Callers pass lists to submitList, which copies each list and hands it to
 * an AsyncListDiffer. The differ's current list then drives both getItemCount and
 * onBindViewHolder. Each bind fills in the title, date and image, and adds the free, lock and
 * language labels only when showLabels is set. It also wires the image click to the listener given
 * at construction.
 */
package com.welmeren.presentation.sections;

import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

public class NewSeriesGridAdapter extends RecyclerView.Adapter<NewSeriesGridAdapter.ViewHolder> {

    /**
     * Receives the tile whose image was clicked; it is set once in the constructor.
     */
    private ItemClickedListener itemClickedListener;

    private final boolean showLabels;

    private final ResourceProvider resourceProvider;

    /**
     * Chooses the portrait item layout in onCreateViewHolder; its value comes from the isTv
     * argument.
     */
    private final boolean portrait;


    public NewSeriesGridAdapter(boolean isTv, boolean showLabels, ResourceProvider resourceProvider, ItemClickedListener itemClickedListener) {
        this.portrait = isTv;
        this.showLabels = showLabels;
        this.resourceProvider = resourceProvider;
        this.itemClickedListener = itemClickedListener;
    }

    /**
     * Works out list changes and sends the resulting inserts, moves and removals to this adapter;
     * its current list is the only data the adapter reads.
     */
    private final AsyncListDiffer<TileItemUiModel> differ = new AsyncListDiffer<>(this,
            new DiffUtil.ItemCallback<TileItemUiModel>() {

                @Override
                public boolean areItemsTheSame(TileItemUiModel oldItem, TileItemUiModel newItem) {
                    // Tiles match by id, so a tile keeps its row across submissions while its id
                    // stays the same; getId of the old item must not be null here.
                    return oldItem.getId().equals(newItem.getId());
                }

                @Override
                public boolean areContentsTheSame(TileItemUiModel oldItem, TileItemUiModel newItem) {
                    // Contents always compare as equal, so a tile whose id is in both the old and
                    // new lists is not rebound when the new list arrives.
                    return true;
                }
            }
    );

    public void submitList(List<TileItemUiModel> list) {
        // Copies the list, so later changes the caller makes to its own list do not reach the
        // differ; a null list throws here.
        ArrayList<TileItemUiModel> newList = new ArrayList<>(list);
        differ.submitList(newList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.welmeren.R.id.series_item_image_card)
        ImageView tileImage;

        @BindView(com.welmeren.R.id.item_placeholder_text)
        TextView placeHolderText;

        @BindView(com.welmeren.R.id.lockpad_label)
        AppCompatImageView lockpadLabel;

        @BindView(com.welmeren.R.id.title_tv)
        TextView titleView;

        @BindView(com.welmeren.R.id.dateTv)
        TextView dateView;

        @BindView(com.welmeren.R.id.free_label_icon)
        TextView freeLabelTv;

        @BindView(com.welmeren.R.id.language_label_group)
        LinearLayout languageLabelGroup;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public NewSeriesGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (portrait) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_series_grid_recycler_item_layout_portrait, parent, false);

        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_series_grid_recycler_item_layout, parent, false);

        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads from the differ's current list, which is the same list getItemCount measures, so
        // position stays within its size.
        TileItemUiModel item = differ.getCurrentList().get(position);
        if (item.showTitle) {
            holder.titleView.setText(item.getTitle());
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // The date uses the same showTitle flag as the title, so the two are shown or hidden
        // together.
        if (item.showTitle) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(com.welmeren.common.utils.Utils.formatDate(item.getDate(), resourceProvider));
        } else {
            holder.dateView.setVisibility(View.GONE);
        }

        //labels

        if (showLabels) {
            // Free and lock labels are set again on each bind because a recycled holder may still
            // show another tile's state; when showLabels is false, none of the label views are
            // changed.
            holder.freeLabelTv.setVisibility(item.isFree ? View.VISIBLE : View.GONE);
            holder.freeLabelTv.setText(resourceProvider.getString(com.welmeren.common.R.string.free_text));

            holder.lockpadLabel.setVisibility(item.isLocked ? View.VISIBLE : View.GONE);

            // Clears the previous tile's language chips before adding new ones; without this a
            // recycled holder would keep piling up chips.
            holder.languageLabelGroup.removeAllViews();

            // Language chips are built only when the tv resource flag does not disable them, the
            // tile has a non-empty language string, and the tile type is not SERIES.
            if (!resourceProvider.getBoolean(com.welmeren.common.R.bool.disable_language_tags_tv) && !TextUtils.isEmpty(item.getLanguages()) && item.getTileType() != TileType.SERIES) {
                // The language string is split on semicolons and each part becomes one styled
                // chip; because each chip is added at index 0, "en;fr;pt" ends up as children pt,
                // fr, en.
                for (final String string : item.getLanguages().split(";")) {
                    TextView bt = new TextView(new ContextThemeWrapper(holder.languageLabelGroup.getContext(), R.style.free_label_full));
                    // setPadding takes raw pixels, so these are 8 pixels on each side, not
                    // density-scaled.
                    bt.setPadding(8, 0, 8, 0);
                    LinearLayout.LayoutParams b = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // getDimension returns pixels as a float and the cast truncates, so 7.5
                    // becomes 7.
                    b.rightMargin = (int) bt.getContext().getResources().getDimension(com.welmeren.common.R.dimen.tile_icon_margin);
                    bt.setText(string);
                    bt.setLayoutParams(b);
                    holder.languageLabelGroup.addView(bt, 0);
                }
            }
        }

        // The placeholder always gets the title, whatever showTitle says.
        holder.placeHolderText.setText(item.getTitle());

        // Glide ties the load to the image view, so a new request here replaces any earlier one on
        // a recycled view.
        Glide.with(holder.tileImage)
                .asDrawable()
                .load(item.getImageUrl())
                .into(holder.tileImage);

        // The lambda captures this bind's item, so a recycled holder reports the tile it currently
        // shows.
        holder.tileImage.setOnClickListener(v -> onTileClicked(item, v));
    }

    private void onTileClicked(TileItemUiModel item, View v) {
        itemClickedListener.onItemClicked(item);
    }


    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public interface ItemClickedListener {
        void onItemClicked(TileItemUiModel item);
    }

}
