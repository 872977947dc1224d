/*
 * Builds a horizontally paged carousel whose tiles come from TileItemUiModel items through the
 * createTileView override of SSCarouselRow. Each tile is inflated and attached to its parent. It
 * gets its channel logo (with a fallback) and main image through Glide, and a click that goes to
 * the OnTileClickListener given to setItemClickListener. Type-specific decoration runs next:
 * replay tiles show their aired date, while live tiles and on-air live events show a live label,
 * time range and progress bar. The title is handled last because its bottom margin depends on
 * whether that date line became visible. The constructor adds a bottom-centred pagination
 * indicator.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.prefs.AccountDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.sscomponents.SSCarouselRow;

import java.util.Calendar;

import tv.accedo.ott.flow.demand.africa.R;

public class CarouselRowView extends SSCarouselRow<TileItemUiModel> {

    private final AccountDataSource accountDataSource;

    private final ResourceProvider resourceProvider;

    /**
     * Set through setItemClickListener; onTileClick calls it with no null check, so it has to be
     * set before any tile is clicked.
     */
    private OnTileClickListener clickListener;

    public CarouselRowView(Context context,
            Options options,
            AccountDataSource accountDataSource,
            ResourceProvider resourceProvider) {
        super(context, options);
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        // Runs after the fields are assigned and adds the pagination indicator as a child of this
        // row.
        setupPagination(context);
    }

    @Override
    public View createTileView(ViewGroup parent, TileItemUiModel item) {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_carousel_tile_item, parent, false);
        // Inflated with attachToRoot false and then added here, so the view returned below is
        // already attached to the parent.
        parent.addView(view);

        ImageView imageView = view.findViewById(com.welmeren.R.id.tile_image);

        FrameLayout tileImageContainer = view.findViewById(com.welmeren.R.id.tile_image_container);
        // The scrim goes on the image container's foreground, so it covers the image whenever the
        // resource flag is on or the tile is LIVE.
        if (needsDarkScrim(item)) {
            tileImageContainer.setForeground(getResources().getDrawable(
                    com.welmeren.common.R.drawable.dark_scrim));
        }

        ImageView logoIv = view.findViewById(com.welmeren.R.id.iv_icon_channel);
        // The channel logo, or the fallback logo when it fails to load.
        GlideApp.with(logoIv.getContext()).load(item.getChannelLogoUrl())
                .error(GlideApp.with(logoIv.getContext()).load(item.getChannelLogoFallbackUrl())).into(logoIv);

        GlideApp.with(imageView.getContext())
                .load(item.getImageUrl())
                .into(imageView);

        view.setOnClickListener(tileView -> onTileClick(item, tileView));

        // && binds tighter than ||, so LIVE tiles are always decorated but LIVE_EVENT tiles only
        // while isLiveEventOnAir holds; other types get neither the date nor the live decoration.
        if (item.getType() == TileType.REPLAY) {
            showAiredTime(item, view);
        } else if (item.getType() == TileType.LIVE || item.getType() == TileType.LIVE_EVENT && isLiveEventOnAir(
                item)) {
            bindLiveTile(item, view);
        }

        TextView titleTv = view.findViewById(com.welmeren.R.id.titleTv);
        // The title is trimmed for this check only, so a whitespace-only title hides the view; the
        // text shown is untrimmed, and the title is expected to be non-null.
        if (TextUtils.isEmpty(item.getTitle().trim())) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(item.getTitle());
            TextView dateTv = view.findViewById(com.welmeren.R.id.dateTv);
            // dateTv was made visible by showAiredTime or bindLiveTile above; when it shows, the
            // title sits directly on it, otherwise spacing_xlarge keeps space below the title.
            if (dateTv.getVisibility() == View.VISIBLE) {
                ((MarginLayoutParams) titleTv.getLayoutParams()).bottomMargin = 0;
            } else {
                ((MarginLayoutParams) titleTv.getLayoutParams()).bottomMargin = getResources()
                        .getDimensionPixelSize(com.welmeren.common.R.dimen.spacing_xlarge);
            }
        }

        return view;
    }

    private void onTileClick(TileItemUiModel item, View v) {
        clickListener.onTileClick(item);
    }

    /**
     * A missing start or end counts as 0 ms, so a missing end always yields false. The bounds are
     * strict: with start 1000 and end 2000, now 1500 is on air but now 2000 is not.
     */
    private boolean isLiveEventOnAir(TileItemUiModel item) {
        if (item.getType() == TileType.LIVE_EVENT) {
            long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
            long startTimeInMillis = item.getStartTime() != null ? item.getStartTime().toDate().getTime() : 0;
            long endTimeInMillis = item.getEndTime() != null ? item.getEndTime().toDate().getTime() : 0;

            return currentTimeInMillis > startTimeInMillis && currentTimeInMillis < endTimeInMillis;
        }

        return false;
    }

    private void showAiredTime(TileItemUiModel item, View view) {
        TextView dateTv = view.findViewById(com.welmeren.R.id.dateTv);
        dateTv.setVisibility(View.VISIBLE);
        // The date pattern comes from the aired_time_format string resource.
        dateTv.setText(Utils.formatDate(item.getAiredTime(), resourceProvider.getString(
                R.string.aired_time_format)));
    }

    private void bindLiveTile(TileItemUiModel itemModel, View view) {
        // The live label appears unless the disable_live_tags_tv boolean resource is true.
        if (!resourceProvider.getBoolean(com.welmeren.common.R.bool.disable_live_tags_tv)) {
            TextView liveIcon = view.findViewById(R.id.liveIcon);
            liveIcon.setVisibility(View.VISIBLE);
            liveIcon.setText(resourceProvider.getString(com.welmeren.common.R.string.label_live_text));
        }

        String showTime = Utils.formatTimeRange(itemModel.getStartTime(), itemModel.getEndTime());
        // The time line is revealed only when formatTimeRange yields text, which also feeds the
        // title margin decision in createTileView.
        if (!TextUtils.isEmpty(showTime)) {
            TextView timeTv = view.findViewById(com.welmeren.R.id.dateTv);
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setText(showTime);
        }

        ImageView imageView = view.findViewById(com.welmeren.R.id.tile_image);
        GlideApp.with(imageView.getContext())
                .load(itemModel.getImageUrl())
                .into(imageView);

        // Progress is out of 100 and needs both times. A result of 0 or less leaves the bar in its
        // inflated visibility.
        if (itemModel.getStartTime() != null && itemModel.getEndTime() != null) {
            int percentage = Utils.getProgress(itemModel.getStartTime(), itemModel.getEndTime(), 100);
            if (percentage > 0) {
                ProgressBar progressBar = view.findViewById(com.welmeren.R.id.pb_programme);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(percentage);
            }
        }
    }

    private void setupPagination(Context context) {
        // The indicator uses ic_pagination and is pinned to the bottom centre with spacing_medium
        // below it. It is handed to the base class and also added as a child view.
        PaginationView paginationView = new PaginationView(context,
                R.drawable.ic_pagination);
        paginationView.setPadding(0,
                0,
                0,
                getResources().getDimensionPixelSize(com.welmeren.common.R.dimen.spacing_medium));
        setPaginationView(paginationView);
        FrameLayout.LayoutParams p =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(paginationView, p);
    }

    public void setItemClickListener(OnTileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * True for every tile when the carousel_dark_overlay resource is set, otherwise only for LIVE
     * tiles.
     */
    private boolean needsDarkScrim(TileItemUiModel itemModel) {
        return getResources().getBoolean(com.welmeren.common.R.bool.carousel_dark_overlay)
                || itemModel.getType() == TileType.LIVE;
    }
}
