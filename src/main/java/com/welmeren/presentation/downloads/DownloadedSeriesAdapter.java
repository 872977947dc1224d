/*
 * Renders the downloaded items of one series as a list that mixes header rows and show rows,
 * picking the row kind by whether an item is a DownloadShowUiModel. submitItems diffs the incoming
 * list against the current one, dispatches the changes, and then stores the new list, which the
 * bind methods read by position. A shared edit-mode flag is handed to each show row when it is
 * bound. A swiped show row is only reported to the listener, whose handler in the fragment calls
 * removeItem.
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
import com.welmeren.common.presentation.models.DownloadHeaderUiModel;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;

import java.util.ArrayList;
import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

public class DownloadedSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    private static final int TYPE_SHOW_ITEM = 1;
    private static final int TYPE_HEADER = 2;

    /**
     * Current rows in display order; replaced by submitItems and shortened by removeItem, so
     * positions given to the listener index into this list.
     */
    private List<DownloadItemUiModel> items = new ArrayList<>();
    /**
     * Flipped by toggleEditMode and read only when a show row is bound; headers ignore it.
     */
    private boolean editMode = false;

    private final DownloadedItemListener.DownloadedShowListener listener;

    public DownloadedSeriesAdapter(DownloadedItemListener.DownloadedShowListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than TYPE_SHOW_ITEM gets a header row, matching getItemViewType.
        if (viewType == TYPE_SHOW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_show_item, parent, false);
            return new DownloadShowViewHolder(view, this.listener, this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_header_item, parent, false);
            return new DownloadHeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An empty payload list takes the full-bind path, so a header is bound as well.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        int viewType = getItemViewType(position);
        // Show rows are fully rebound whether or not a payload is present.
        if (viewType == TYPE_SHOW_ITEM) {
            ((DownloadShowViewHolder) holder)
                    .bindShow((DownloadShowUiModel) items.get(position), editMode);
        } else if (viewType == TYPE_HEADER) {
            // A header is bound only without payloads. getChangePayload returns null for headers,
            // and that reaches here as an empty list, so a changed header is still rebound.
            if (payloads.isEmpty()) {
                ((DownloadHeaderViewHolder) holder)
                        .bind((DownloadHeaderUiModel) items.get(position));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (this.items.get(position) instanceof DownloadShowUiModel) {
            return TYPE_SHOW_ITEM;
        } else {
            return TYPE_HEADER;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The diff runs on the calling thread while items still holds the old list, so the assignment
     * must come after dispatchUpdatesTo. The newItems object itself is stored, so a later
     * removeItem changes that same list.
     */
    public void submitItems(List<DownloadItemUiModel> newItems) {
        DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return DownloadedSeriesAdapter.this.items.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Two rows count as the same only when they are the same kind and have equal ids;
                // an old header with id "s1" and a new show with id "s1" give false.
                if (DownloadedSeriesAdapter.this.items.get(oldItemPosition) instanceof DownloadShowUiModel
                && newItems.get(newItemPosition) instanceof  DownloadShowUiModel) {
                    return ((DownloadShowUiModel)DownloadedSeriesAdapter.this.items.get(oldItemPosition)).getId()
                            .equals(((DownloadShowUiModel)newItems.get(newItemPosition)).getId());
                } else if (DownloadedSeriesAdapter.this.items.get(oldItemPosition) instanceof DownloadHeaderUiModel
                        && newItems.get(newItemPosition) instanceof  DownloadHeaderUiModel) {
                    return ((DownloadHeaderUiModel)DownloadedSeriesAdapter.this.items.get(oldItemPosition)).getId()
                            .equals(((DownloadHeaderUiModel)newItems.get(newItemPosition)).getId());

                } else{
                    return false;
                }
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return DownloadedSeriesAdapter.this.items.get(oldItemPosition).equals(
                        newItems.get(newItemPosition)
                );
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                // A changed show row gets a non-null payload and a changed header gets null.
                if (DownloadedSeriesAdapter.this.items.get(oldItemPosition) instanceof DownloadShowUiModel
                        && newItems.get(newItemPosition) instanceof  DownloadShowUiModel) {
                    return "PAYLOAD";
                } else {
                    return null;
                }
            }
        }).dispatchUpdatesTo(this);
        this.items = newItems;
    }


    @Override
    public void onItemDismiss(int position) {
        // Only show rows are reported on swipe; a swiped header is not passed on.
        if (this.items.get(position) instanceof DownloadShowUiModel) {
            this.listener.onShowDeleted(position, (DownloadShowUiModel) this.items.get(position));
        }
    }

    /**
     * Removes and notifies without a diff; the next submitItems diffs against this shorter list.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Every row is rebound because show rows read the flag only while binding.
     */
    void toggleEditMode() {
        this.editMode = !editMode;
        notifyDataSetChanged();
    }
}
