/*
 * RecyclerView holder for a downloaded series row. bindSeries sets the image, name and an
 * episode-count/size line, then updateSwipeState either slides the content left by the delete
 * button's width to enter delete mode, or slides it back to zero. In delete mode row clicks are
 * removed and the delete icon passes the holder's adapter position to
 * ItemTouchHelperAdapter.onItemDismiss. Otherwise a row click reports the series id to the
 * listener. updateDetails refreshes only the swipe state and the details text.
 */
package com.welmeren.presentation.downloads;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.utils.glide.GlideApp;

public class DownloadSeriesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.series_image)
    ImageView image;
    @BindView(R.id.series_name_tv)
    TextView seriesNameTv;
    @BindView(R.id.series_details_tv)
    TextView seriesDetailsTv;
    @BindView(R.id.delete_download)
    ImageView deleteDownloadIv;
    @BindView(R.id.next)
    ImageView next;
    private final DownloadedItemListener.DownloadedSeriesListener listener;
    private View itemView;
    private ItemTouchHelperAdapter adapter;
    private int deleteDownloadWidth;

    public DownloadSeriesViewHolder(View itemView, DownloadedItemListener.DownloadedSeriesListener listener, ItemTouchHelperAdapter adapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        this.listener = listener;
        this.adapter = adapter;
        // The pixel width is read once; its negative is the translation that reveals the delete
        // icon.
        deleteDownloadWidth = itemView.getResources().getDimensionPixelSize(tv.accedo.ott.flow.demand.africa.R.dimen.delete_download_width);
    }

    public void bindSeries(DownloadSeriesUiModel series, boolean showDelete) {
        GlideApp.with(itemView.getContext())
                .load(series.getImageUrl())
                .into(image);
        updateSwipeState(showDelete);
        seriesNameTv.setText(series.getName());
        // The format string receives the episode count first and the total size second.
        seriesDetailsTv.setText(itemView.getResources().getString(com.welmeren.common.R.string.download_series_details, series.getEpisodeCount(), series.getTotalSize()));

        // Clearing the row listener in delete mode stops a tap from opening the series while the
        // delete control is showing.
        if (showDelete) {
            itemView.setOnClickListener(null);
        } else {
            itemView.setOnClickListener(view -> onSeriesClicked(series, view));
        }
    }

    private void onSeriesClicked(DownloadSeriesUiModel series, View v) {
        listener.onSeriesSelected(series.getId());
    }

    public void updateDetails(DownloadSeriesUiModel series, boolean showDelete) {
        updateSwipeState(showDelete);
        seriesDetailsTv.setText(itemView.getResources().getString(com.welmeren.common.R.string.download_series_details, series.getEpisodeCount(), series.getTotalSize()));
    }

    private void updateSwipeState(boolean showDelete) {
        final float translate;
        if (showDelete) {
            // For a 60 px width this gives -60f, and the image, texts and delete icon all shift
            // left by that amount.
            translate = -1f * deleteDownloadWidth;
            deleteDownloadIv.setOnClickListener(this::onDeleteClicked);
            next.setVisibility(View.GONE);
            // Resource 0 removes the row background in delete mode; the else branch restores the
            // theme's selectableItemBackground.
            itemView.setBackgroundResource(0);
        } else {
            translate = 0f;
            deleteDownloadIv.setOnClickListener(null);
            next.setVisibility(View.VISIBLE);
            TypedValue typedValue = new TypedValue();
            itemView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            itemView.setBackgroundResource(typedValue.resourceId);
        }

        // All four views use the same 100 ms translation, so they move as one block.
        image.animate()
                .setDuration(100)
                .translationX(translate);
        seriesNameTv.animate()
                .setDuration(100)
                .translationX(translate);
        seriesDetailsTv.animate()
                .setDuration(100)
                .translationX(translate);
        deleteDownloadIv.animate()
                .setDuration(100)
                .translationX(translate);
    }

    private void onDeleteClicked(View v) {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
        // removed or rebound, and that value is passed on unchanged.
        adapter.onItemDismiss(getAdapterPosition());
    }

}
