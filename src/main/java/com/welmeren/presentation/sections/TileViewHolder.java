/*
 * Fills one content tile in a RecyclerView from a TileItemUiModel, switching child views on or off
 * by tile type, account state, device availability and two bool resources. The constructor binds
 * the views once. bind() then runs for every item the holder shows: bindLabels() sets the free,
 * lock and language labels, and bind() goes on to the episode info, title, image, date, logo, play
 * icon and click handling. A holder is reused across items, so most views are set both ways
 * instead of relying on layout defaults.
 */
package com.welmeren.presentation.sections;

import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welmeren.R;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.series.EpisodeCountBadgeView;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;

import timber.log.Timber;

public class TileViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read from a bool resource when the views are bound; together with showTitles it gates the
     * date line on LIVE and REPLAY tiles.
     */
    @BindBool(com.welmeren.common.R.bool.show_tile_duration)
    boolean showDuration;

    /**
     * When false, every tile hides its title, and its date line too, whatever the item holds.
     */
    @BindBool(tv.accedo.ott.flow.demand.africa.R.bool.show_tile_titles)
    boolean showTitles;

    private View rootView;

    @BindView(R.id.tile_image)
    ImageView tileImage;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.freeTextV)
    TextView freeTextV;

    @BindView(R.id.audioIcon)
    ImageView audioImageV;

    @BindView(R.id.logo_image_view)
    ImageView logoIv;

    /**
     * Only some tile layouts contain a lock icon, so this may be null and bindLabels() checks it
     * before use.
     */
    @Nullable
    @BindView(R.id.lock_icon)
    ImageView lockIcon;

    @BindView(R.id.dateTv)
    TextView dateTextV;

    @BindView(R.id.overlay)
    View overlayView;

    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableTv;

    @BindView(R.id.episodeTv)
    TextView episodeTv;

    @BindView(R.id.episodeCountBadge)
    EpisodeCountBadgeView episodeCountBadgeView;

    @BindView(R.id.language_label_group)
    LinearLayout languageLabelGroup;

    @BindView(R.id.play_image)
    ImageView playIv;

    /**
     * Binds all annotated fields from itemView and keeps itemView as the view that receives tile
     * clicks.
     */
    public TileViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;

    }

    /**
     * Sets the free label, lock icon and language tags for item; access is judged by the account
     * source against item.getEntitlements().
     */
    private void bindLabels(AccountDataSource accountDataSource, boolean freeLabel, TileItemUiModel item, ResourceProvider resourceProvider) {
        // free label
        boolean loggedOut = !accountDataSource.isLoggedIn();
        boolean hasAccess = accountDataSource.hasAccess(item.getEntitlements());
        Timber.d("accountDataSource is AllowedToWatch " + hasAccess + " isLoggedOut " + loggedOut + " isTileFree " + item.isFree());

        freeTextV.setText(resourceProvider.getString(com.welmeren.common.R.string.free_text));

        // The free label shows only when the user is logged out, the caller allows free labels and
        // item.isFree() is true; otherwise it is removed from layout.
        freeTextV.setVisibility((loggedOut && freeLabel && item.isFree()) ? View.VISIBLE : View.GONE);

        // lock icon
        if (lockIcon != null) {
            // The lock shows only for a logged-in user without access, and never on SERIES or
            // SHOW_ALL tiles; logged-out users never see it.
            boolean showLockIcon = !hasAccess && !loggedOut && item.getTileType() != TileType.SERIES && item.getTileType() != TileType.SHOW_ALL;
            lockIcon.setVisibility(showLockIcon ? View.VISIBLE : View.GONE);
        }

        // language labels
        languageLabelGroup.removeAllViews();

        // Old labels are cleared first so a recycled holder never shows the previous item's
        // languages. Tags are skipped when the bool resource disables them, when item.getLanguages() is
        // empty, and on SERIES tiles.
        if (!resourceProvider.getBoolean(com.welmeren.common.R.bool.disable_language_tags_tv) && !TextUtils.isEmpty(item.getLanguages()) && item.getTileType() != TileType.SERIES) {
            // Languages arrive as one semicolon-separated string, one tag per entry; e.g. "en;fr"
            // yields two tags.
            for (String language : item.getLanguages().split(";")) {
                // Each tag is a new TextView whose look comes from wrapping the group's context in
                // the free_label_full style.
                TextView textView = new TextView(new ContextThemeWrapper(languageLabelGroup.getContext(), tv.accedo.ott.flow.demand.africa.R.style.free_label_full));
                // setPadding takes raw pixels, so this padding does not scale with screen density.
                textView.setPadding(8, 0, 8, 0);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // getDimension returns pixels as a float and the cast truncates, e.g. 6.75 becomes
                // 6.
                final int rightMargin = (int) textView.getContext().getResources().getDimension(com.welmeren.common.R.dimen.tile_icon_margin);
                params.rightMargin = rightMargin;

                textView.setText(language);
                textView.setLayoutParams(params);
                // Inserting each tag at index 0 reverses the order: "en;fr" is shown as fr, then
                // en.
                languageLabelGroup.addView(textView, 0);
            }
        }
    }

    /**
     * Renders item into this holder. freeLabel allows the free label, showEpInfo allows the VOD
     * episode line, showPlayIcon shows the play image, and listener gets clicks unless the item is
     * not available.
     */
    public void bind(AccountDataSource accountDataSource, boolean freeLabel, final TileItemUiModel item, boolean showEpInfo, boolean showPlayIcon, final OnTileClickListener listener, ResourceProvider resourceProvider) {
        bindLabels(accountDataSource, freeLabel, item, resourceProvider);

        audioImageV.setVisibility(item.getTileType() == TileType.AUDIO ? View.VISIBLE : View.GONE);

        // INVISIBLE hides the overlay but keeps its space in the layout, unlike GONE.
        overlayView.setVisibility(item.isNotAvailable() ? View.VISIBLE : View.INVISIBLE);
        contentNotAvailableTv.setVisibility(item.isNotAvailable() ? View.VISIBLE : View.GONE);

        titleTv.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);

        // A null item.getAvailableOnDevice() counts as available on device; only an explicit false hides titles,
        // episode info and dates.
        final boolean isAvailableOnDevice = (item.getAvailableOnDevice() == null) || item.getAvailableOnDevice();
        // Both episode views start hidden, so tiles that are neither VOD nor SERIES, and recycled
        // holders, show neither; only the branches below turn them on.
        episodeTv.setVisibility(View.GONE);
        episodeCountBadgeView.setVisibility(View.GONE);
        if (item.getTileType() == TileType.VOD) {
            // Episode text needs the caller's flag, device availability and a non-empty episode();
            // e.g. showEpInfo false hides it on every item.
            boolean episodeInfoAvailable = showEpInfo && isAvailableOnDevice && !TextUtils.isEmpty(item.episode());
            // Both string formats receive item.season(). The second format is used when season() is null.
            boolean showEpisodeNumber = episodeInfoAvailable && item.season() != null;
            episodeTv.setVisibility(episodeInfoAvailable ? View.VISIBLE : View.GONE);

            if (showEpisodeNumber) {
                episodeTv.setText(resourceProvider.getFormattedString(com.welmeren.common.R.string.episode_label_2, item.season(), item.episode()));
            } else if (episodeInfoAvailable) {
                episodeTv.setText(resourceProvider.getFormattedString(com.welmeren.common.R.string.episode_label, item.season(), item.episode()));
            }
        } else if (item.getTileType() == TileType.SERIES) {
            // The badge appears only for a non-empty episodeCount().
            if (!TextUtils.isEmpty(item.episodeCount())) {
                episodeCountBadgeView.setEpisodeCount(item.episodeCount());
                episodeCountBadgeView.setVisibility(View.VISIBLE);
            } else {
                episodeCountBadgeView.setVisibility(View.GONE);
            }
        }

        // This decides the final title state; with both conditions true an empty title still
        // leaves the view visible with empty text.
        if (showTitles && isAvailableOnDevice) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(item.getTitle());
        } else {
            titleTv.setVisibility(View.GONE);
        }

        // load Image
        GlideApp.with(tileImage.getContext())
                .load(item.getImageUrl())
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(tileImage);

        // All four conditions are needed; e.g. a REPLAY tile with showDuration false still gets
        // its text from bindDate() but stays hidden.
        dateTextV.setVisibility(isLiveOrReplay(item) && isAvailableOnDevice && showTitles && showDuration  ? View.VISIBLE : View.GONE);

        bindLogo(item.logoUrlOrEmpty());

        // show play icon
        if (showPlayIcon) {
            playIv.setVisibility(View.VISIBLE);
        } else {
            playIv.setVisibility(View.GONE);
        }

        // Date text is written only for LIVE and REPLAY tiles; other types keep any older text,
        // but the line above has made the view GONE.
        if (isLiveOrReplay(item)) {
            bindDate(item, accountDataSource, resourceProvider);
        }

        // When item.isNotAvailable() is true the listener is cleared, so a recycled holder cannot fire the
        // previous item's click.
        if (!item.isNotAvailable()) { // clickable only when content is available
            rootView.setOnClickListener(v -> onItemClicked(listener, item, v));
        } else {
            rootView.setOnClickListener(null);
        }
    }

    /**
     * Passes the clicked item to the listener; the clicked view itself is not used.
     */
    private static void onItemClicked(final OnTileClickListener listener, final TileItemUiModel item, View v) {
        listener.onTileClick(item);
    }

    private void bindLogo(String imageUrl) {
        // item.logoUrlOrEmpty() must not be null here. An empty string hides the logo.
        if (imageUrl.isEmpty()) {
            logoIv.setVisibility(View.GONE);
        } else {
            logoIv.setVisibility(View.VISIBLE);
            // The logo bypasses Glide's memory and disk caches, so every bind fetches it again,
            // while the main tile image uses Glide's default caching.
            GlideApp.with(logoIv.getContext())
                    .load(imageUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions().transform(new RoundedCorners(10)))
                    .into(logoIv);
        }
    }

    /**
     * Both the date visibility and the call to bindDate() use this test.
     */
    private boolean isLiveOrReplay(TileItemUiModel item) {
        return item.getTileType() == TileType.LIVE || item.getTileType() == TileType.REPLAY;
    }

    /**
     * LIVE tiles get a start-to-end time range, REPLAY tiles the aired date in the
     * aired_time_format pattern; accountDataSource is not read here.
     */
    private void bindDate(TileItemUiModel item, AccountDataSource accountDataSource, ResourceProvider resourceProvider) {
        if (item.getTileType() == TileType.LIVE) {
            dateTextV.setText(Utils.formatTimeRange(item.getStartTime(), item.getEndTime()));

        } else if (item.getTileType() == TileType.REPLAY) {
            dateTextV.setText(Utils.formatDate(item.getAiredDate(), resourceProvider.getString(tv.accedo.ott.flow.demand.africa.R.string.aired_time_format)));
        }
    }
}
