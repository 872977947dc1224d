/*
 * Row widget for a "next up" section that shows a fixed title, then the first item's title,
 * formatted start date and a thumbnail loaded with Glide. bindSection hides the whole view when
 * there is nothing to show.
 */
package com.welmeren.presentation.details.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;

public class NextUpUi extends RelativeLayout {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.tile_title)
    public TextView tileTitleTv;
    @BindView(R.id.date_tv)
    public TextView dateTv;
    @BindView(R.id.iv_thumbnail)
    public ImageView thumbnailIv;

    public NextUpUi(Context context) {
        super(context);
        initViews(context);
    }

    public NextUpUi(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, tv.accedo.ott.flow.demand.africa.R.layout.next_up_ui, this);
        ButterKnife.bind(this);
    }

    public void bindSection(SectionUiModel next, ResourceProvider resourceProvider) {
        // A null section, a null item list or an empty item list all lead to GONE; any other case
        // makes the view visible again.
        if (next != null && next.getItems() != null && !next.getItems().isEmpty()) {
            setVisibility(VISIBLE);
            titleTv.setText(resourceProvider.getString(com.welmeren.common.R.string.next_up_title));
            // Only index 0 is shown; later items in the section are ignored.
            TileItemUiModel nextUpItem = next.getItems().get(0);
            // A null first item gets an empty title and skips the date and image, so those two
            // views keep whatever an earlier bind put in them.
            tileTitleTv.setText(nextUpItem != null ? nextUpItem.getTitle() : "");
            if (nextUpItem != null) {
                String date = Utils.formatDate(nextUpItem.getStartTime(), resourceProvider);
                dateTv.setText(date);
                GlideApp.with(getContext())
                        .load(nextUpItem.getImageUrl())
                        .into(thumbnailIv);
            }

        } else {
            setVisibility(GONE);
        }

    }

}
