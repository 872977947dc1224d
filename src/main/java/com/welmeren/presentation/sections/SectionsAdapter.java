/*
 * Builds a RecyclerView list of sections with one row per SectionUiModel, where each section's
 * display type decides which row widget is used. getItemViewType returns the display type's
 * ordinal, and onCreateViewHolder turns that back into the enum to build a carousel, tile row,
 * channel, plain image, resume-play or competition holder. onBindViewHolder then checks the
 * holder's class and feeds it the matching section data. New lists arrive through submitSections,
 * which stores the play-button flag before ListAdapter diffs the sections with
 * SectionsDiffUtilCallback. Click listeners, the account source and the feature-flag source are
 * given once at construction and passed on to each row.
 */
package com.welmeren.presentation.sections;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.presentation.base.OnCompetitionClickListener;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.CompetitionUiModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.series.EpisodeCountBadgeView;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.sections.widgets.CarouselRowView;
import com.welmeren.presentation.sections.widgets.ChannelView;
import com.welmeren.presentation.sections.widgets.CompetitionTileRowView;
import com.welmeren.presentation.sections.widgets.ResumePlayingTileRowView;
import com.welmeren.presentation.sections.widgets.TileRowView;
import com.welmeren.sscomponents.SSCarouselRow;

import java.util.List;

import timber.log.Timber;
import tv.accedo.ott.flow.demand.africa.R;

class SectionsAdapter extends ListAdapter<SectionUiModel, RecyclerView.ViewHolder> {

    private OnSectionClickListener sectionClickListener;
    private OnTileClickListener tileClickListener;
    private OnShowMoreClickListener showMoreClickListener;
    private OnCompetitionClickListener competitionClickListener;
    private Context context;
    private AccountDataSource accountDataSource;
    private ResourceProvider resourceProvider;
    private final OnResumePlayClickListener resumePlayClickListener;
    /**
     * Read when a tile row is created, not when it is bound; submitSections sets it.
     */
    private boolean showPlayButtons;

    private final FeatureFlagDataSource featureFlagDataSource;

    SectionsAdapter(Context context,
                    OnSectionClickListener sectionClickListener,
                    OnTileClickListener tileClickListener,
                    OnShowMoreClickListener showMoreClickListener,
                    OnResumePlayClickListener resumePlayClickListener,
                    OnCompetitionClickListener competitionClickListener,
                    AccountDataSource accountDataSource,
                    ResourceProvider resourceProvider,
                    FeatureFlagDataSource featureFlagDataSource) {

        // ListAdapter diffs each submitted list with this callback and keeps the current list that
        // getItem reads.
        super(new SectionsDiffUtilCallback());
        this.context = context;
        this.sectionClickListener = sectionClickListener;
        this.tileClickListener = tileClickListener;
        this.showMoreClickListener = showMoreClickListener;
        this.resumePlayClickListener = resumePlayClickListener;
        this.competitionClickListener = competitionClickListener;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        this.featureFlagDataSource = featureFlagDataSource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType, so values()[viewType] gives back
        // the same DisplayType; a section of type SMALL_ROW goes out as its ordinal and comes back
        // as SMALL_ROW.
        Timber.d("Binding Section %s", DisplayType.values()[viewType].getDisplayType());
        switch (DisplayType.values()[viewType]) {
            case CAROUSEL: {
                CarouselRowView carouselRowView = new CarouselRowView(context, createCarouselOptions(), accountDataSource, resourceProvider);
                carouselRowView.setItemClickListener(tileClickListener);
                return new CarouselRowViewHolder(carouselRowView);
            }
            // The two 2x3 row types share one fixed-size layout, and the two 2x3 grid types
            // further down use the same one.
            case PORTRAIT2X3:
            case LARGE_ROW_2x3: {
                return createTileRowView(R.layout.tiles_view_fixed_size_2x3);
            }
            case SMALL_ROW: {
                return createTileRowView(R.layout.tiles_view_fixed_size_small_row);
            }
            case LARGE_ROW: {
                return createTileRowView(R.layout.tiles_view_fixed_size);
            }
            case CHANNEL: {
                ChannelView channelView = new ChannelView(context, resourceProvider);
                channelView.setSectionClickListener(sectionClickListener);
                return new ChannelViewHolder(channelView);
            }
            // Grid types inflate a single image item rather than a row widget, and both sizes
            // share that layout.
            case LARGE_GRID:
            case SMALL_GRID: {
                View view = LayoutInflater.from(context).inflate(R.layout.plain_image_view_item, parent, false);
                return new PlainImageViewHolder(view, resourceProvider);
            }
            case SMALL_GRID_2x3:
            case LARGE_GRID_2x3: {
                return createTileRowView(R.layout.tiles_view_fixed_size_2x3);
            }
            case RESUME_PLAY:
                return createResumePlayView();
            case COMPETITIONS:
                return createCompetitionView();
            // Any DisplayType value without a case here throws when a holder is first created for
            // a section of that type.
            default: {
                throw new RuntimeException("type was not a valid type - make sure this is set properly");
            }
        }
    }

    /**
     * Tablets get options built from the carousel height and page margin dimensions in pixels;
     * every other device passes null to CarouselRowView.
     */
    private SSCarouselRow.Options createCarouselOptions() {
        if (context.getResources().getBoolean(R.bool.is_tablet)) {
            return new SSCarouselRow.Options(context.getResources().getDimensionPixelSize(R.dimen.carousel_height),
                    context.getResources().getDimensionPixelSize(R.dimen.carousel_page_margin));
        } else {
            return null;
        }
    }

    private RecyclerView.ViewHolder createTileRowView(int layoutStyle) {
        // showPlayButtons is read when the row is created, so a row keeps the value it was built
        // with; the per-section play state is applied again on each bind through bindShowPlay.
        TileRowView tileRowView = new TileRowView(context, layoutStyle, accountDataSource, featureFlagDataSource, showPlayButtons, resourceProvider);
        tileRowView.setItemClickListener(tileClickListener);
        tileRowView.setShowMoreClickListener(showMoreClickListener);
        tileRowView.setLabel("");
        return new TileRowViewHolder(tileRowView);
    }

    private RecyclerView.ViewHolder createResumePlayView() {
        ResumePlayingTileRowView resumePlayView = new ResumePlayingTileRowView(context, resourceProvider);
        return new ResumePlayViewHolder(resumePlayView);
    }

    private RecyclerView.ViewHolder createCompetitionView() {
        CompetitionTileRowView competitionTileRowView = new CompetitionTileRowView(context);
        return new CompetitionViewHolder(competitionTileRowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder was created for the display type at this position, so the instanceof chain
        // below reaches the branch that matches it.
        SectionUiModel section = getItem(position);
        if (holder instanceof TileRowViewHolder) {
            TileRowViewHolder tileRowHolder = (TileRowViewHolder) holder;
            // A section with no tiles has its heading hidden. Tiles, show-more and play state
            // are bound either way.
            if (section.getTiles().isEmpty()) {
                tileRowHolder.bindHeading("");
            } else {
                tileRowHolder.bindHeading(section.getTitle());
            }
            tileRowHolder.bindData(section.getTiles());
            tileRowHolder.bindShowMore(section);
            tileRowHolder.bindShowPlay(section.getShowPlay());

            // The last row gets TileRowView's medium side spacing and large top and bottom
            // spacing. Other rows get back the padding captured when their holder was built, which
            // undoes the last-row padding once that holder is recycled to an earlier position.
            // With 5 sections, only position 4 gets the spacing padding.
            boolean isLastView = position == getItemCount() - 1;
            if (isLastView) {
                tileRowHolder.tileRowView.setPadding(tileRowHolder.tileRowView.spacingMedium,
                        tileRowHolder.tileRowView.spacingLarge,
                        tileRowHolder.tileRowView.spacingMedium,
                        tileRowHolder.tileRowView.spacingLarge);
            } else {
                tileRowHolder.tileRowView.setPadding(tileRowHolder.defaultPaddingLeft,
                        tileRowHolder.defaultPaddingTop,
                        tileRowHolder.defaultPaddingRight,
                        tileRowHolder.defaultPaddingBottom);
            }
        } else if (holder instanceof CarouselRowViewHolder) {
            CarouselRowViewHolder carouselRowHolder = (CarouselRowViewHolder) holder;
            carouselRowHolder.bindData(section.getTiles());
        } else if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
            // Channel rows bind the whole section and also receive the account source.
            channelHolder.bindSection(section, accountDataSource);
        } else if (holder instanceof PlainImageViewHolder) {
            PlainImageViewHolder plainImageViewHolder = (PlainImageViewHolder) holder;
            plainImageViewHolder.bindSection(section, sectionClickListener, featureFlagDataSource, accountDataSource);
        } else if (holder instanceof ResumePlayViewHolder) {
            ResumePlayViewHolder resumePlayHolder = (ResumePlayViewHolder) holder;
            resumePlayHolder.bindHeading(section.getTitle());
            resumePlayHolder.bindData(section.getResumePlayItems());
            resumePlayHolder.bindClickListener(resumePlayClickListener);
        } else if (holder instanceof CompetitionViewHolder) {
            CompetitionViewHolder competitionViewHolder = (CompetitionViewHolder) holder;
            competitionViewHolder.bindHeading(section.getTitle());
            competitionViewHolder.bindData(section.getCompetitions());
            competitionViewHolder.bindClickListener(competitionClickListener);
        }
    }

    /**
     * The flag is stored before submitList so that holders created for the new list read it; the
     * diff is computed asynchronously, so the rows shown change after this method returns.
     */
    public void submitSections(List<SectionUiModel> sections, boolean showPlayButtons) {
        this.showPlayButtons = showPlayButtons;
        submitList(sections);
    }

    @Override
    public int getItemViewType(int position) {
        SectionUiModel section = getItem(position);
        // The ordinal is used as the view type, which lets onCreateViewHolder map it back through
        // values().
        return section.getDisplayType().ordinal();
    }

    /**
     * Shows one section image, with an optional lock icon, free label and episode-count badge; its
     * fields are bound from the item view in the constructor.
     */
    static class PlainImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.welmeren.R.id.tile_image)
        ImageView imageView;

        @BindView(com.welmeren.R.id.badge_view)
        EpisodeCountBadgeView badgeView;

        @BindView(com.welmeren.R.id.card_title_placeholder)
        TextView textPlaceholder;

        @BindView(com.welmeren.R.id.iv_lockpad)
        AppCompatImageView lockpadImage;

        @BindView(R.id.freeLabel)
        TextView freeTextView;

        PlainImageViewHolder(View itemView, ResourceProvider resourceProvider) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The free label text never changes, so it is set once per holder instead of on each
            // bind.
            freeTextView.setText(resourceProvider.getString(com.welmeren.common.R.string.free_text));
        }

        void bindSection(SectionUiModel section,
                         OnSectionClickListener sectionClickListener,
                         FeatureFlagDataSource featureFlagDataSource,
                         AccountDataSource accountDataSource) {
            textPlaceholder.setText(section.getTitle());
            // Alpha 51 out of 255 makes the placeholder background about 20 percent opaque.
            textPlaceholder.getBackground().setAlpha(51);
            // The placeholder stays hidden unless the image load fails, in which case the listener
            // below shows it.
            textPlaceholder.setVisibility(View.INVISIBLE);

            // Lock and free labels apply only to sections that link to a channel; any other link
            // type hides both.
            if (section.getLinkType().equals(LinkType.CHANNEL)) {
                // The lock shows only to a logged-in user who lacks the entitlement for the
                // section's link id.
                lockpadImage.setVisibility(!accountDataSource.hasEntitlement(section.getLinkId()) && accountDataSource.isLoggedIn()
                        ? View.VISIBLE : View.GONE);

                boolean isFreeMode = featureFlagDataSource.isFreeModeEnabled();
                boolean isFreeItem = Utils.isFree(section.getLinkId());
                // The free label needs all three conditions: the user is logged out, free mode is
                // off, and Utils.isFree accepts the link id; in that case the lock is also set to
                // hidden.
                if (!accountDataSource.isLoggedIn() && !isFreeMode && isFreeItem) {
                    freeTextView.setVisibility(View.VISIBLE);
                    lockpadImage.setVisibility(View.GONE);
                } else {
                    freeTextView.setVisibility(View.GONE);
                }
            } else {
                lockpadImage.setVisibility(View.GONE);
                freeTextView.setVisibility(View.GONE);
            }

            GlideApp.with(imageView.getContext())
                    .load(section.getImageUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            textPlaceholder.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on with its own failure handling after
                            // the placeholder is shown.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the drawable on the view as usual.
                            return false;
                        }
                    })
                    .apply(new RequestOptions().transform(new RoundedCorners(10)))
                    .into(imageView);

            Integer episodeCount = section.getEpisodeCount();
            // The badge shows only when the flag is on and the count is present and non-zero; the
            // null check comes first, so unboxing the count for the comparison cannot throw.
            if (featureFlagDataSource.isEpisodeCountEnabled() && episodeCount != null && episodeCount != 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setEpisodeCount(episodeCount);
            } else {
                badgeView.setVisibility(View.GONE);
            }

            // The click passes on the section from this bind together with the account source.
            imageView.setOnClickListener(view -> sectionClickListener.onSectionClicked(section, accountDataSource));
        }

    }

    static class CarouselRowViewHolder extends RecyclerView.ViewHolder {

        private final CarouselRowView carouselRowView;

        CarouselRowViewHolder(View itemView) {
            super(itemView);
            // The item view is the row widget itself, so it is cast once and kept.
            carouselRowView = (CarouselRowView) itemView;
        }

        public void bindData(List<TileItemUiModel> data) {
            carouselRowView.setData(data);
        }

    }

    static class TileRowViewHolder extends RecyclerView.ViewHolder {

        private final TileRowView tileRowView;
        private final int defaultPaddingLeft;
        private final int defaultPaddingTop;
        private final int defaultPaddingRight;
        private final int defaultPaddingBottom;

        /**
         * Padding is read from the newly created row before any bind changes it, and these are the
         * defaults onBindViewHolder restores for rows other than the last.
         */
        TileRowViewHolder(View itemView) {
            super(itemView);
            tileRowView = (TileRowView) itemView;
            defaultPaddingLeft = tileRowView.getPaddingLeft();
            defaultPaddingTop = tileRowView.getPaddingTop();
            defaultPaddingRight = tileRowView.getPaddingRight();
            defaultPaddingBottom = tileRowView.getPaddingBottom();
        }

        /**
         * A null or empty header hides the heading view; any other text is handed to the row.
         */
        void bindHeading(String header) {
            if (TextUtils.isEmpty(header)) {
                tileRowView.getHeading().setVisibility(View.GONE);
            } else {
                tileRowView.setHeading(header);
            }
        }

        void bindData(List<TileItemUiModel> data) {
            tileRowView.setData(data);
        }

        void bindShowMore(SectionUiModel section) {
            tileRowView.setShowMoreView(section);
        }

        void bindShowPlay(Boolean showPlayButton) {
            tileRowView.setShowPlay(showPlayButton);
        }

    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {

        ChannelView channelView;

        ChannelViewHolder(View itemView) {
            super(itemView);
            channelView = (ChannelView) itemView;
        }

        void bindSection(SectionUiModel section, AccountDataSource accountDataSource) {
            channelView.bind(section, accountDataSource);
        }

    }

    static class ResumePlayViewHolder extends RecyclerView.ViewHolder {

        private final ResumePlayingTileRowView resumePlayView;

        ResumePlayViewHolder(View itemView) {
            super(itemView);
            resumePlayView = (ResumePlayingTileRowView) itemView;
        }

        void bindHeading(String header) {
            if (TextUtils.isEmpty(header)) {
                resumePlayView.getHeading().setVisibility(View.GONE);
            } else {
                resumePlayView.setHeading(header);
            }
        }

        void bindClickListener(OnResumePlayClickListener clickListener) {
            resumePlayView.setItemClickListener(clickListener);
        }

        void bindData(List<ResumePlayUiModel> data) {
            resumePlayView.setData(data);
            // An empty list hides the whole row, not just its tiles.
            resumePlayView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        }

    }

    static class CompetitionViewHolder extends RecyclerView.ViewHolder {

        private final CompetitionTileRowView competitionTileRowView;

        CompetitionViewHolder(View itemView) {
            super(itemView);
            competitionTileRowView = (CompetitionTileRowView) itemView;
        }

        void bindHeading(String header) {
            if (TextUtils.isEmpty(header)) {
                competitionTileRowView.getHeading().setVisibility(View.GONE);
            } else {
                competitionTileRowView.setHeading(header);
            }
        }

        void bindClickListener(OnCompetitionClickListener clickListener) {
            competitionTileRowView.setItemClickListener(clickListener);
        }

        void bindData(List<CompetitionUiModel> data) {
            competitionTileRowView.setData(data);
            // As with resume play, an empty competition list hides the whole row.
            competitionTileRowView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        }

    }

    private static class SectionsDiffUtilCallback extends DiffUtil.ItemCallback<SectionUiModel> {

        @Override
        public boolean areItemsTheSame(SectionUiModel oldItem, SectionUiModel newItem) {
            // Sections match by id; getId of the old item must not be null.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(SectionUiModel oldItem, SectionUiModel newItem) {
            // Contents are compared with SectionUiModel.equals, so a section that changed but kept
            // its id is rebound in place.
            return oldItem.equals(newItem);
        }

    }

    void refresh() {
        // Rebinds every row without diffing, so values read during bind, such as login state,
        // entitlements and feature flags, are read again.
        notifyDataSetChanged();
    }

}
