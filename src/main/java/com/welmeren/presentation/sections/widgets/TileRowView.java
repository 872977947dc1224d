/*
 * Shows the tiles of one section as a row. The createViewHolder override inflates the caller's
 * layout into a TileViewHolder, and bindViewHolder passes each TileItemUiModel to
 * TileViewHolder.bind. Along with the tile go the account, the tile-info feature flag, the
 * showTileInfo and showPlay flags, the click listener and the ResourceProvider. The constructor
 * resolves the spacings, pads the row and styles the heading. setShowMoreView stores the section
 * and sets up the show-more control, whose click goes through onShowMore to the
 * OnShowMoreClickListener with that section.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.R;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.sections.OnShowMoreClickListener;
import com.welmeren.presentation.sections.TileViewHolder;
import com.welmeren.sscomponents.SSTileRow;

public class TileRowView extends SSTileRow {

    /**
     * Resolved in the constructor before setPadding and setHeadingView read them.
     */
    public int spacingLarge;

    public int spacingMedium;

    public int spacingSmall;

    private final int layoutResId;

    private OnTileClickListener tileClickListener;

    private OnShowMoreClickListener showMoreClickListener;

    private SectionUiModel sectionModel;

    private boolean showPlay;

    private AccountDataSource accountDataSource;
    private boolean showTileInfo;
    private final ResourceProvider resourceProvider;
    private final FeatureFlagDataSource featureFlagDataSource;

    public TileRowView(Context context,
            int layoutResId,
            AccountDataSource accountDataSource,
            FeatureFlagDataSource featureFlagDataSource,
            boolean showTileInfo,
            ResourceProvider resourceProvider) {
        super(context);
        this.layoutResId = layoutResId;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        this.featureFlagDataSource = featureFlagDataSource;
        // Stored alongside the inverted tile-info feature flag; bindTile passes both to
        // TileViewHolder.bind.
        this.showTileInfo = showTileInfo;
        spacingLarge = getResources().getDimensionPixelSize(R.dimen.spacing_large);
        spacingMedium = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        spacingSmall = getResources().getDimensionPixelSize(R.dimen.spacing_small);
        setPadding(spacingMedium, spacingLarge, spacingMedium, spacingSmall);
        setHeadingView(context);
    }

    private void setHeadingView(Context context) {
        TextView heading = getHeading();
        // The setTextAppearance(int) overload only exists from API 23 (M); older devices use the
        // Context overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            heading.setTextAppearance(context, R.style.AppTheme);
        } else {
            heading.setTextAppearance(R.style.AppTheme);
        }
        // Bold, size, colour and padding are set after the text appearance so that the style
        // cannot override them.
        heading.setTypeface(heading.getTypeface(), Typeface.BOLD);
        heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.text_medium));
        heading.setTextColor(getResources().getColor(R.color.colorControlHighlight));
        heading.setPadding(spacingMedium, spacingLarge, spacingMedium, spacingSmall);
        heading.setMaxWidth(getResources().getDimensionPixelSize(
                tv.accedo.ott.flow.demand.africa.R.dimen.tile_row_heading_width));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createTileViewHolder(parent, viewType);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindTile((TileViewHolder) holder, (TileItemUiModel) item);
    }

    protected void bindTile(TileViewHolder tileViewHolder,
            TileItemUiModel tileItemUiModel) {

        // The listener and showPlay are read at bind time, so changing them later only affects
        // tiles bound afterwards.
        tileViewHolder.bind(accountDataSource, !featureFlagDataSource.isTileInfoHidden(), tileItemUiModel,
                showTileInfo,
                showPlay,
                tileClickListener,
                resourceProvider);
    }

    protected TileViewHolder createTileViewHolder(ViewGroup parent, int viewType) {
        return new TileViewHolder(LayoutInflater.from(getContext()).inflate(layoutResId,
                parent,
                false));
    }

    @Override
    protected void onShowMore() {
        // Uses the section stored by setShowMoreView, so that method and setShowMoreClickListener
        // both need to run before a show-more click.
        showMoreClickListener.onShowMoreClicked(getContext(), sectionModel);
    }

    public void setItemClickListener(OnTileClickListener clickListener) {
        this.tileClickListener = clickListener;
    }

    public void setShowMoreClickListener(
            OnShowMoreClickListener showMoreClickListener) {
        this.showMoreClickListener = showMoreClickListener;
    }

    public void setShowMoreView(SectionUiModel sectionModel) {
        this.sectionModel = sectionModel;
        TextView showMore = getShowMore();
        if (showMore != null) {
            // The control is visible only when the section has a show-more URL.
            boolean showMoreVisible = !TextUtils.isEmpty(sectionModel.getShowMoreUrl());
            showMore.setVisibility(showMoreVisible ? VISIBLE : GONE);
            // Set up only while the control's text is empty. With the label flag on, that happens
            // once; with it off, the text stays empty, so this block runs again on each call.
            if (showMoreVisible && TextUtils.isEmpty(showMore.getText())) {
                if (featureFlagDataSource.isShowMoreLabelEnabled()) {
                    showMore.setText(resourceProvider.getString(R.string.show_more_label));
                    showMore.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.text_small));
                    showMore.setTextColor(getResources().getColor(R.color.colorShowMore));
                    showMore.setPadding(0,
                            0,
                            getResources().getDimensionPixelSize(R.dimen.spacing_medium),
                            0);
                    showMore.setIncludeFontPadding(false);
                    showMore.setGravity(Gravity.CENTER);
                } else {
                    showMore.setText("");
                }
                // The show-more arrow is placed at the end side in both branches, so it appears
                // even without a label.
                showMore.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        0,
                        R.drawable.ic_show_more,
                        0);
                // The click goes through onShowMore, the same path as the base class's show-more
                // action.
                showMore.setOnClickListener(view -> handleShowMoreClick(view));
            }
        }
    }

    private void handleShowMoreClick(View view) {
        onShowMore();
    }

    public void setShowPlay(boolean showPlay) {
        this.showPlay = showPlay;
    }
}
