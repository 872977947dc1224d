/*
 * Shows a list of tiles in a RecyclerView through TileViewHolder, all in one layout chosen from
 * the adapter's DisplayType. getItemCount() stays 0 until setData() supplies the items, the
 * account source and the resource provider, so binding never runs without them. Feature flags
 * decide whether free labels and episode info appear, and the play icon is always off.
 */
package com.welmeren.presentation.sections.tiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.sections.TileViewHolder;

import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

public class BasicTilesAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData(); the adapter only reads this list.
     */
    private List<TileItemUiModel> items;
    private OnTileClickListener listener;
    private final FeatureFlagDataSource featureFlagDataSource;
    private final DisplayType displayType;

    private AccountDataSource accountDataSource;

    private ResourceProvider resourceProvider;


    public BasicTilesAdapter(OnTileClickListener listener, FeatureFlagDataSource featureFlagDataSource, DisplayType displayType) {
        this.listener = listener;
        this.featureFlagDataSource = featureFlagDataSource;
        this.displayType = displayType;
    }

    /**
     * The view type is a DisplayType ordinal; both 2x3 types inflate tile_view_2x3 and every other
     * type inflates tile_view_grid.
     */
    public TileViewHolder createTileViewHolder(final ViewGroup parent, final int i) {
        // i must be a valid ordinal, as getItemViewType() returns; any other value throws
        // ArrayIndexOutOfBoundsException.
        switch (DisplayType.values()[i]) {
            case LARGE_GRID_2x3:
            case SMALL_GRID_2x3:
                View view2x3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_view_2x3, parent, false);
                return new TileViewHolder(view2x3);
            default:
                View view2x1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_view_grid, parent, false);
                return new TileViewHolder(view2x1);
        }
    }

    public void bindTileViewHolder(TileViewHolder tileViewHolder, int i) {
        // freeLabel is the negation of featureFlagDataSource.isFreeLabelHidden(). The play icon is always hidden
        // for these tiles.
        tileViewHolder.bind(accountDataSource, !featureFlagDataSource.isFreeLabelHidden(), items.get(i), featureFlagDataSource.isEpisodeCountEnabled(), false, listener, resourceProvider);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, the ordinal of the constructor's display type, so
        // only one layout is used per adapter.
        return this.displayType.ordinal();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        return createTileViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates TileViewHolder instances.
        bindTileViewHolder((TileViewHolder) viewHolder, position);
    }

    /**
     * Replaces the whole list and the sources used while binding, then redraws every row, as no
     * finer change is reported.
     */
    public void setData(List<TileItemUiModel> items, AccountDataSource accountDataSource, ResourceProvider resourceProvider) {
        this.items = items;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        notifyDataSetChanged();
    }
    
}
