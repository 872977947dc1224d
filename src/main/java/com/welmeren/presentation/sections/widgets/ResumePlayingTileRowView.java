/*
 * Shows "continue watching" items as a row. The createViewHolder and bindViewHolder overrides of
 * SSTileRow inflate tile_view_resume_play and fill it from a ResumePlayUiModel. Each tile shows an
 * image, a season/episode or duration label, a media-type icon and a progress bar. The image and
 * play button ask the OnResumePlayClickListener to resume at the saved position; the info area
 * asks for details. The spacing fields are filled by ButterKnife.bind in the constructor, which
 * has to run before the padding and heading code read them.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welmeren.common.R;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.sscomponents.SSTileRow;

public class ResumePlayingTileRowView extends SSTileRow {

    /**
     * Filled in pixels by ResumePlayingTileRowView_ViewBinding; the value is 0 until
     * ButterKnife.bind runs.
     */
    @BindDimen(R.dimen.spacing_large)
    protected int spacingLarge;

    @BindDimen(R.dimen.spacing_medium)
    protected int spacingMedium;

    @BindDimen(R.dimen.spacing_small)
    protected int spacingSmall;

    private OnResumePlayClickListener resumeClickListener;
    private ResourceProvider resourceProvider;

    public ResumePlayingTileRowView(Context context,
            ResourceProvider resourceProvider) {
        super(context);
        // Has to precede setPadding and styleHeading, which would otherwise use zero spacing.
        ButterKnife.bind(this);
        setPadding(spacingMedium, spacingLarge, spacingMedium, spacingSmall);
        styleHeading();
        this.resourceProvider = resourceProvider;
    }

    private void styleHeading() {
        TextView heading = getHeading();
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.text_medium));
        heading.setTextColor(getResources().getColor(R.color.colorControlHighlight));
        heading.setPadding(spacingMedium, spacingLarge, spacingMedium, spacingSmall);
    }


    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent,
            int viewType) {
        return createResumeViewHolder(parent, viewType);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {

        // The casts hold because every holder comes from createResumeViewHolder; items have to be
        // ResumePlayUiModel.
        bindResumeItem((ResumePlayViewHolder) holder, (ResumePlayUiModel) item);
    }

    @Override
    protected void onShowMore() {

    }

    protected void bindResumeItem(ResumePlayingTileRowView.ResumePlayViewHolder holder,
            ResumePlayUiModel resumePlayItem) {
        // The first tile sits flush with the row start; each later tile gets a spacingMedium gap
        // on its left.
        if (holder.getAdapterPosition() == 0) {
            setMargins2(holder.rootView, 0, 0, 0, 0);
        } else {
            setMargins2(holder.rootView, spacingMedium, 0, 0, 0);
        }
        Glide.with(holder.tileImageView).load(resumePlayItem.getImageUrl()).into(holder.tileImageView);

        String title = "";

        // Season and episode both need to be non-null and non-zero for the label; otherwise a
        // known duration is shown, and with neither the text view is INVISIBLE, keeping its space.
        if (resumePlayItem.getSeason() != null && resumePlayItem.getSeason() != 0 && resumePlayItem.getEpisode() != null
                && resumePlayItem.getEpisode() != 0) {
            title = getContext().getString(tv.accedo.ott.flow.demand.africa.R.string.details_info_label,
                    resumePlayItem.getSeason(),
                    resumePlayItem.getEpisode());

        } else if (resumePlayItem.getDuration() != null) {
            title = Utils.formatDuration(resumePlayItem.getDuration().intValue(), resourceProvider);
        }

        holder.titleTextView.setVisibility(TextUtils.isEmpty(title) ? View.INVISIBLE : View.VISIBLE);
        holder.titleTextView.setText(title);

        // AUDIO items get the audio icon; every other media type gets the play icon.
        switch (resumePlayItem.getMediaType()) {

            case AUDIO:
                holder.playImageView.setImageResource(tv.accedo.ott.flow.demand.africa.R.drawable.ic_audio);
                break;
            default:
                holder.playImageView.setImageResource(R.drawable.ic_play);
                break;
        }

        // Example: position 30 and duration 120 give 3000 / 120 = 25 percent; a null or zero
        // duration gives 0, which the floor below raises to 5.
        int progressPercentage = resumePlayItem.getDuration() != null && resumePlayItem.getDuration() > 0
                ? (int) ((float) (resumePlayItem.getPosition() * 100L) / resumePlayItem.getDuration())
                : 0;
        // Always show at least a small part of the bar
        holder.progressBar.setProgress(Math.max(progressPercentage, 5));

        holder.tileImageView.setOnClickListener(view -> onTileClick(resumePlayItem,
                view));

        holder.playImageView.setOnClickListener(view -> onPlayClick(resumePlayItem,
                view));

        holder.infoTouchArea.setOnClickListener(view -> onInfoClick(resumePlayItem,
                view));
    }

    /**
     * The image and the play button both resume at the stored position; the id is passed as text.
     */
    private void onTileClick(ResumePlayUiModel item, View v) {
        if (resumeClickListener != null) {
            resumeClickListener.onResumePlayClick(String.valueOf(item.getId()),
                    item.getMediaType(),
                    item.getPosition());
        }
    }

    private void onPlayClick(ResumePlayUiModel item, View v) {
        if (resumeClickListener != null) {
            resumeClickListener.onResumePlayClick(String.valueOf(item.getId()),
                    item.getMediaType(),
                    item.getPosition());
        }
    }

    /**
     * Sends the same id, type and position as play, but to the info callback.
     */
    private void onInfoClick(ResumePlayUiModel item, View v) {
        if (resumeClickListener != null) {
            resumeClickListener.onResumeInfoClick(String.valueOf(item.getId()),
                    item.getMediaType(),
                    item.getPosition());
        }
    }

    protected ResumePlayViewHolder createResumeViewHolder(ViewGroup parent, int viewType) {
        return new ResumePlayViewHolder(LayoutInflater.from(getContext())
                .inflate(tv.accedo.ott.flow.demand.africa.R.layout.tile_view_resume_play, parent, false));
    }

    public void setItemClickListener(OnResumePlayClickListener clickListener) {
        this.resumeClickListener = clickListener;
    }

    /**
     * Inner holder whose fields ButterKnife binds from the inflated tile layout.
     */
    class ResumePlayViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.welmeren.R.id.resume_progress_bar)
        protected ProgressBar progressBar;

        @BindView(com.welmeren.R.id.tile_image)
        protected ImageView tileImageView;

        @BindView(com.welmeren.R.id.root)
        protected View rootView;

        @BindView(com.welmeren.R.id.play_image)
        protected ImageView playImageView;

        @BindView(com.welmeren.R.id.title_text)
        protected TextView titleTextView;

        @BindView(com.welmeren.R.id.info_icon)
        protected ImageView infoIconView;

        @BindView(com.welmeren.R.id.info_touch_area)
        protected View infoTouchArea;

        ResumePlayViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only views with MarginLayoutParams are changed; requestLayout applies the new margins, and
     * any other params leave the view untouched.
     */
    private static void setMargins2(View view, int left, int top, int right, int bottom) {

        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
