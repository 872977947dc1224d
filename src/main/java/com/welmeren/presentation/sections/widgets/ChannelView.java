/*
 * Shows one channel section as a card inflated from channel_view_item, with its child views bound
 * by ButterKnife. bind() fills the card from the section's first tile and the section logo. It
 * sets the unavailable overlay, free tag and lock icon from tile flags and the account's
 * entitlements. Clicks reach the OnSectionClickListener only for available tiles. The listener,
 * and the ResourceProvider from the two-argument constructor, are read at bind or click time, so
 * both need to be set first.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welmeren.R;
import app.prefs.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.sections.OnSectionClickListener;

public class ChannelView extends ConstraintLayout {

    @BindView(R.id.iv_channel_icon)
    ImageView logoIv;

    @BindView(R.id.tv_show_title)
    TextView titleTv;

    @BindView(R.id.tv_show_time)
    TextView timeTv;

    @BindView(R.id.iv_thumbnail)
    ImageView thumbnailIv;

    @BindView(R.id.tv_free_tag)
    AppCompatTextView tvFreeTag;

    @BindView(R.id.overlay)
    View overlayView;

    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableTv;

    @BindView(R.id.lock_icon)
    ImageView lockIcon;

    private ResourceProvider resourceProvider;

    private OnSectionClickListener sectionClickListener;

    public ChannelView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating before ButterKnife.bind matters: the @BindView fields can only be found once
        // the layout is attached to this view.
        inflate(context, tv.accedo.ott.flow.demand.africa.R.layout.channel_view_item, this);
        ButterKnife.bind(this);
    }

    public ChannelView(Context context, ResourceProvider resourceProvider) {
        // this(context) inflates and binds first; the one-argument constructor leaves
        // resourceProvider unset, and bind reads it for the free tag text.
        this(context);
        this.resourceProvider = resourceProvider;
    }

    public void bind(SectionUiModel sectionUiModel, AccountDataSource accountDataSource) {
        // Only the first tile is shown, so the section needs at least one tile or get(0) throws.
        TileItemUiModel tileItemUiModel = sectionUiModel.getTiles().get(0);

        // Thumbnail and logo both skip the memory and disk caches and are cropped with a 10-pixel
        // corner radius.
        GlideApp.with(getContext())
                .load(tileItemUiModel.getImageUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(thumbnailIv);

        String iconUrl = sectionUiModel.getLogoUrl() != null ? sectionUiModel.getLogoUrl() : "";
        GlideApp.with(getContext())
                .load(iconUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(logoIv);

        titleTv.setText(tileItemUiModel.getTitle());
        timeTv.setText(Utils.formatTimeRange(tileItemUiModel.getStartTime(), tileItemUiModel.getEndTime()));

        // The overlay and the not-available message move together, and handleSectionClick ignores
        // clicks on the same flag.
        overlayView.setVisibility(tileItemUiModel.isUnavailable() ? View.VISIBLE : View.GONE);
        contentNotAvailableTv.setVisibility(tileItemUiModel.isUnavailable() ? View.VISIBLE : View.GONE);

        setOnClickListener(view -> handleSectionClick(tileItemUiModel,
                sectionUiModel,
                accountDataSource,
                view));

        boolean disableFreeTags =
                getContext().getResources().getBoolean(tv.accedo.ott.flow.demand.africa.R.bool.disable_free_tags);
        // Example: free tags enabled, a free tile and no matching entitlement gives a visible tag;
        // owning the entitlement or a non-free tile hides it.
        boolean showFreeTag = !disableFreeTags
                && !accountDataSource.hasEntitlements(tileItemUiModel.getEntitlements())
                && tileItemUiModel.isFree();

        tvFreeTag.setText(resourceProvider.getString(com.welmeren.common.R.string.free_text));
        tvFreeTag.setVisibility(showFreeTag ? View.VISIBLE : View.GONE);

        // The lock appears only for logged-in users without entitlement; a logged-out user sees no
        // lock on any tile.
        if (accountDataSource.isLoggedIn()
                && !accountDataSource.hasEntitlements(tileItemUiModel.getEntitlements())) {
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            lockIcon.setVisibility(View.GONE);
        }
    }

    private void handleSectionClick(TileItemUiModel item,
            SectionUiModel sectionUiModel,
            AccountDataSource accountDataSource,
            View view) {
        // Clicks on unavailable tiles are dropped; otherwise the listener gets the whole section,
        // not just the tile.
        if (!item.isUnavailable()) {
            sectionClickListener.onSectionClicked(sectionUiModel, accountDataSource);
        }
    }

    public void setSectionClickListener(OnSectionClickListener onSectionClickListener) {
        this.sectionClickListener = onSectionClickListener;
    }
}
