/*
 * Row holder that keeps no view fields; its item view must itself be a TextView.
 */
package com.welmeren.presentation.downloads;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.models.DownloadHeaderUiModel;

/**
 * A season header row of a downloaded series' episodes.
 */
public class DownloadHeaderViewHolder extends RecyclerView.ViewHolder {

    public DownloadHeaderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Casts on every bind, so an item view that is not a TextView throws ClassCastException.
     */
    public void bind(DownloadHeaderUiModel header) {
        ((TextView) itemView).setText(header.getTitle());
    }
}
