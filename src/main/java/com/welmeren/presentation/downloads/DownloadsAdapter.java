/*
 * Renders the top-level downloads list, where each item is either a single show or a series,
 * chosen by whether it is a DownloadShowUiModel. submitItems diffs incoming items against the
 * current list, dispatches the changes, and then keeps the new list. Binding reads that list by
 * position together with a shared edit-mode flag. Taps and swipes go to the show listener or the
 * series listener by item kind, and the fragment's handlers call removeItem once a deletion goes
 * ahead.
 */
package com.welmeren.presentation.downloads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;

import java.util.ArrayList;
import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private static final int TYPE_SHOW = 1;
    private static final int TYPE_SERIES = 2;

    /**
     * Current rows; positions given to the listeners and to removeItem index into this list.
     */
    private List<DownloadItemUiModel> items = new ArrayList<>();
    /**
     * Flipped by toggleEditMode and passed to both row kinds on every bind.
     */
    private boolean editMode = false;

    private final DownloadedItemListener.DownloadedShowListener showListener;
    private final DownloadedItemListener.DownloadedSeriesListener seriesListener;

    public DownloadsAdapter(DownloadedItemListener.DownloadedShowListener showListener,
                            DownloadedItemListener.DownloadedSeriesListener seriesListener) {
        this.showListener = showListener;
        this.seriesListener = seriesListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every non-show view type becomes a series row, mirroring getItemViewType.
        if (viewType == TYPE_SHOW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_show_item, parent, false);
            return new DownloadShowViewHolder(view, this.showListener, this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_series_item, parent, false);
            return new DownloadSeriesViewHolder(view, this.seriesListener, this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty payloads select the full bindSeries path for series rows.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position,
                                 @NonNull List<Object> payloads) {
        int viewType = getItemViewType(position);
        // Show rows are fully rebound whatever the payload.
        if (viewType == TYPE_SHOW) {
            ((DownloadShowViewHolder) holder)
                    .bindShow((DownloadShowUiModel) this.items.get(position), this.editMode);
        } else if (viewType == TYPE_SERIES) {
            // Without payloads a series row is bound in full. With any payload, such as
            // "SERIES_PAYLOAD" from the diff, only updateDetails runs on the existing row. Both
            // paths receive the current edit mode.
            if (payloads.isEmpty()) {
                ((DownloadSeriesViewHolder) holder)
                        .bindSeries((DownloadSeriesUiModel) items.get(position), this.editMode);
            } else {
                ((DownloadSeriesViewHolder) holder)
                        .updateDetails((DownloadSeriesUiModel) items.get(position), this.editMode);
            }
        }
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a DownloadShowUiModel is cast to DownloadSeriesUiModel when it is
        // bound.
        if (this.items.get(position) instanceof DownloadShowUiModel) {
            return TYPE_SHOW;
        } else {
            return TYPE_SERIES;
        }
    }

    /**
     * The diff runs on the calling thread while items still holds the old list, so the assignment
     * must follow dispatchUpdatesTo. The newItems object itself is stored, so a later removeItem
     * changes that same list.
     */
    public void submitItems(List<DownloadItemUiModel> newItems) {
        DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return DownloadsAdapter.this.items.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Identity needs the same kind and an equal id; a show and a series that share an
                // id are different rows.
                if (DownloadsAdapter.this.items.get(oldItemPosition) instanceof DownloadShowUiModel
                        && newItems.get(newItemPosition) instanceof  DownloadShowUiModel) {
                    return ((DownloadShowUiModel)DownloadsAdapter.this.items.get(oldItemPosition)).getId()
                            .equals(((DownloadShowUiModel)newItems.get(newItemPosition)).getId());
                } else if (DownloadsAdapter.this.items.get(oldItemPosition) instanceof DownloadSeriesUiModel
                        && newItems.get(newItemPosition) instanceof  DownloadSeriesUiModel) {
                    return ((DownloadSeriesUiModel)DownloadsAdapter.this.items.get(oldItemPosition)).getId()
                            .equals(((DownloadSeriesUiModel)newItems.get(newItemPosition)).getId());

                } else{
                    return false;
                }
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Relies on the models' equals. For a same-id pair that differs, DiffUtil then
                // asks getChangePayload.
                return DownloadsAdapter.this.items.get(oldItemPosition).equals(
                        newItems.get(newItemPosition)
                );
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                // A changed show gets "SHOW_PAYLOAD" and a changed series gets "SERIES_PAYLOAD";
                // only the series branch of onBindViewHolder acts on a payload.
                if (DownloadsAdapter.this.items.get(oldItemPosition) instanceof DownloadShowUiModel
                        && newItems.get(newItemPosition) instanceof  DownloadShowUiModel) {
                    return "SHOW_PAYLOAD";
                } else if (DownloadsAdapter.this.items.get(oldItemPosition) instanceof DownloadSeriesUiModel
                        && newItems.get(newItemPosition) instanceof  DownloadSeriesUiModel) {
                    return "SERIES_PAYLOAD";
                }
                return null;
            }
        }).dispatchUpdatesTo(this);
        this.items = newItems;
    }

    void toggleEditMode() {
        // notifyDataSetChanged rebinds with empty payloads, so series rows take the full
        // bindSeries path with the new flag.
        this.editMode = !this.editMode;
        notifyDataSetChanged();
    }

    @Override
    public void onItemDismiss(int position) {
        // The listener is only told about the swipe; the row stays in items until the listener
        // calls removeItem.
        if (this.items.get(position) instanceof DownloadShowUiModel) {
            this.showListener.onShowDeleted(position, (DownloadShowUiModel) this.items.get(position));
        } else  if (this.items.get(position) instanceof DownloadSeriesUiModel) {
            this.seriesListener.onSeriesDeleted(position, (DownloadSeriesUiModel) this.items.get(position));
        }
    }

    public void removeItem(int position) {
        // Removes without a diff, so position must still be valid in the current list.
        this.items.remove(position);
        notifyItemRemoved(position);
    }
}
