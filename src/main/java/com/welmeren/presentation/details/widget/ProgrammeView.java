/*
 * Programme tile for one live-channel item. It loads the image with Glide, shows the title and the
 * start–end time range, and shows or hides an overlay and a not-available label together, based on
 * the same isNotAvailable flag.
 */
package com.welmeren.presentation.details.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;

public class ProgrammeView extends ConstraintLayout {

    @BindView(R.id.iv_thumbnail)
    ImageView thumbnailIv;
    @BindView(R.id.overlay)
    View overlayView;
    @BindView(R.id.tv_show_title)
    TextView titleTv;
    @BindView(R.id.tv_show_time)
    TextView timeTv;
    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableTv;

    /**
     * This is the only constructor, so the view can only be created in code; inflating it from XML
     * requires a (Context, AttributeSet) constructor.
     */
    public ProgrammeView(Context context) {
        super(context);
        initViews(context);
    }


    private void initViews(Context context) {
        inflate(context, tv.accedo.ott.flow.demand.africa.R.layout.epg_live_channel_view_item, this);
        ButterKnife.bind(this);
    }

    /**
     * item must be non-null, because every field is read without checks.
     */
    public void setData(TileItemUiModel item) {
        GlideApp.with(getContext())
                .load(item.getImageUrl())
                .into(thumbnailIv);
        titleTv.setText(item.getTitle());
        timeTv.setText(Utils.formatTimeRange(item.getStartTime(), item.getEndTime()));
        overlayView.setVisibility(item.isNotAvailable() ? VISIBLE : GONE);
        contentNotAvailableTv.setVisibility(item.isNotAvailable() ? VISIBLE : GONE);
    }
}
