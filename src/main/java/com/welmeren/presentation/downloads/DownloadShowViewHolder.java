/*
 * RecyclerView holder for one downloaded show. The constructor builds its own MainComponent to
 * inject the DownloadTracker. bindShow sets the image and text, slides the content for delete
 * mode, makes the name, details and description toggle the description, and uses the download
 * state to pick the detail text, image alpha, button icon and image click action. An IN_PROGRESS
 * bind registers the holder with the tracker, so progress callbacks redraw an animated button each
 * time a new quarter bucket is reached; a DOWNLOADED bind unregisters it.
 */
package com.welmeren.presentation.downloads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.main.MainComponent;
import com.welmeren.presentation.main.MainActivityComponent;

public class DownloadShowViewHolder extends RecyclerView.ViewHolder implements DaggerUtils.HasComponent<MainActivityComponent>,
        DownloadTracker.Listener {

    @BindView(R.id.show_image)
    ImageView image;
    @BindView(R.id.image_container)
    View imageContainer;
    @BindView(R.id.show_name_tv)
    TextView showNameTv;
    @BindView(R.id.show_details_tv)
    TextView showDetailsTv;
    @BindView(R.id.show_description_tv)
    TextView showDescriptionTv;
    @BindView(R.id.button)
    ImageView button;
    @BindView(R.id.delete_download)
    ImageView deleteDownloadIv;
    private final View itemView;
    DownloadTracker downloadTracker;
    /**
     * The model from the current bind. Tracker callbacks compare content ids against it, which is
     * why bindShow assigns it before any call to addListener.
     */
    private DownloadShowUiModel show;
    /**
     * The last progress bucket drawn. It is null right after an IN_PROGRESS bind, so the first
     * progress callback always redraws.
     */
    private DownloadPercentage percentage;
    private final DownloadedItemListener.DownloadedShowListener listener;
    private ItemTouchHelperAdapter adapter;
    final Context context;
    private MainActivityComponent component;
    private int deleteDownloadWidth;

    public DownloadShowViewHolder(View itemView, DownloadedItemListener.DownloadedShowListener listener, ItemTouchHelperAdapter adapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;
        this.listener = listener;
        this.adapter = adapter;

        context = this.itemView.getContext();
        // Each holder builds a new component from the application component instead of taking one
        // from an activity; inject then fills downloadTracker.
        component = MainComponent.builder().appComponent(SSApplication.getAppComponent(itemView.getContext())).build();
        component.inject(this);

        deleteDownloadWidth = itemView.getResources().getDimensionPixelSize(tv.accedo.ott.flow.demand.africa.R.dimen.delete_download_width);
    }

    @Override
    public MainActivityComponent getComponent() {
        // The component comes from the getter, which returns the instance built in the
        // constructor.
        return getMainActivityComponent();
    }

    public MainActivityComponent getMainActivityComponent() {
        return component;
    }

    public void bindShow(DownloadShowUiModel show, boolean showDeleteDownload) {
        this.show = show;
        GlideApp.with(context)
                .load(show.getImageUrl())
                .into(image);

        // Same delete-mode slide as the series row: the negative delete width in delete mode, 0
        // otherwise.
        float translate;
        if (showDeleteDownload) {
            translate = -1f * deleteDownloadWidth;
            deleteDownloadIv.setOnClickListener(this::onDeleteClicked);
        } else {
            translate = 0f;
            deleteDownloadIv.setOnClickListener(null);
        }

        showNameTv.animate()
                .setDuration(100)
                .translationX(translate);
        showDetailsTv.animate()
                .setDuration(100)
                .translationX(translate);
        showDescriptionTv.animate()
                .setDuration(100)
                .translationX(translate);
        imageContainer.animate()
                .setDuration(100)
                .translationX(translate);
        deleteDownloadIv.animate()
                .setDuration(100)
                .translationX(translate);

        showNameTv.setText(show.getName());
        showDescriptionTv.setText(Utils.formatDescription(show.getDescription()));
        // Visibility follows the expanded flag stored on the model, so a recycled holder shows
        // that model's state rather than the previous row's.
        showDescriptionTv.setVisibility(show.isExpanded() ? View.VISIBLE : View.GONE);

        // The name, details and description all toggle the same description.
        showNameTv.setOnClickListener(v -> onNameClicked(show, v));
        showDetailsTv.setOnClickListener(v -> onDetailsClicked(show, v));
        showDescriptionTv.setOnClickListener(v -> onDescriptionClicked(show, v));

        // A null state makes this switch throw a NullPointerException.
        switch (show.getState()) {
            case FAILED:
                showDetailsTv.setText(itemView.getResources().getString(com.welmeren.common.R.string.download_failed));
                showDetailsTv.setTextColor(ContextCompat.getColor(context, com.welmeren.common.R.color.colorAccent));
                // Every state except DOWNLOADED dims the image to 0.4; only DOWNLOADED restores
                // full opacity.
                image.setAlpha(0.4f);
                button.setImageResource(tv.accedo.ott.flow.demand.africa.R.drawable.ic_downloadable);
                imageContainer.setOnClickListener(v -> onRetryClicked(show, v));
                break;
            case IN_PROGRESS:
                showDetailsTv.setText(itemView.getResources().getString(com.welmeren.common.R.string.downloading));
                showDetailsTv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                image.setAlpha(0.4f);
                imageContainer.setOnClickListener(v -> onInProgressClicked(show, v));
                animateButton(tv.accedo.ott.flow.demand.africa.R.drawable.anim_download_start, com.welmeren.common.R.color.colorAccent, false);
                // Clearing the bucket means the next progress value differs from it. The start
                // drawable set just above is shown without being animated.
                percentage = null;
                // Each IN_PROGRESS bind registers the holder again; in this class only the
                // DOWNLOADED branch removes it.
                downloadTracker.addListener(this);
                break;
            case DOWNLOADED:
                showDetailsTv.setText(itemView.getResources().getString(com.welmeren.common.R.string.download_video_details, show.getDuration(), show.getSize()));
                showDetailsTv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                image.setAlpha(1f);
                // AUDIO downloads get an audio icon, and every other type gets the play icon.
                button.setImageResource(show.getType() == DownloadShowUiModel.Type.AUDIO ? tv.accedo.ott.flow.demand.africa.R.drawable.ic_audio : com.welmeren.common.R.drawable.ic_play);
                imageContainer.setOnClickListener(v -> onDownloadedClicked(show, v));
                downloadTracker.removeListener(this);
                break;
            case CANCELED:
                showDetailsTv.setText(itemView.getResources().getString(com.welmeren.common.R.string.download));
                showDetailsTv.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                image.setAlpha(0.4f);
                button.setImageResource(tv.accedo.ott.flow.demand.africa.R.drawable.ic_downloadable);
                imageContainer.setOnClickListener(v -> onCanceledClicked(show, v));
                break;
        }
    }

    private void onDeleteClicked(View v) {
        adapter.onItemDismiss(getAdapterPosition());
    }

    private void onNameClicked(DownloadShowUiModel show, View v) {
        toggleDescription(show);
    }

    private void onDetailsClicked(DownloadShowUiModel show, View v) {
        toggleDescription(show);
    }

    private void onDescriptionClicked(DownloadShowUiModel show, View v) {
        toggleDescription(show);
    }

    /**
     * Both a failed download (retry) and a cancelled one hand the show back to the listener as a
     * new download request.
     */
    private void onRetryClicked(DownloadShowUiModel show, View v) {
        listener.onDownloadRequested(show);
    }

    private void onInProgressClicked(DownloadShowUiModel show, View v) {
        listener.onInProgressClicked(show);
    }

    private void onDownloadedClicked(DownloadShowUiModel show, View v) {
        listener.onPlayRequested(show);
    }

    private void onCanceledClicked(DownloadShowUiModel show, View v) {
        listener.onDownloadRequested(show);
    }

    private void toggleDescription(DownloadShowUiModel show) {
        // Visibility is set from the old flag before the flag is flipped: when expanded is true,
        // the description is hidden and the flag becomes false.
        showDescriptionTv.setVisibility(show.isExpanded() ? View.GONE : View.VISIBLE);
        show.setExpanded(!show.isExpanded());
    }

    @Override
    public void onDownloadCancelled(String contentId) {
        // NONE ensures the next progress value in a real bucket counts as a change and redraws;
        // nothing is redrawn at this point.
        if (contentId.equals(show.getId())) {
            percentage = DownloadPercentage.NONE;
        }
    }

    @Override
    public void onDownloadCompleted(String contentId) {
    }

    @Override
    public void onDownloadFailed(String contentId) {
    }

    @Override
    public void onDownloadRemoved(String contentId) {

    }

    @Override
    public void onDownloadQueued(String contentId) {
    }

    @Override
    public void onDownloadStarted(String contentId) {
    }

    @Override
    public void onDownloadProgress(String contentId, float downloadPercentage) {
        // Callbacks for other content ids are ignored.
        if (contentId.equals(show.getId())) {
            DownloadPercentage current = toPercentage(downloadPercentage);
            // Values of 10 and then 20 both map to ONE_QUARTER, so only the first one redraws; a
            // following 30 maps to HALF and redraws again.
            if (current != percentage) {
                percentage = current;
                // Each bucket maps to its own drawable: ONE_QUARTER runs the start animation, and
                // HALF, THREE_QUARTERS and COMPLETING run progress drawables 1, 2 and 3. NONE
                // shows the start drawable without running it.
                switch (percentage) {
                    case NONE:
                        animateButton(tv.accedo.ott.flow.demand.africa.R.drawable.anim_download_start, com.welmeren.common.R.color.colorAccent, false);
                        break;
                    case ONE_QUARTER:
                        animateButton(tv.accedo.ott.flow.demand.africa.R.drawable.anim_download_start, com.welmeren.common.R.color.colorAccent, true);
                        break;
                    case HALF:
                        animateButton(tv.accedo.ott.flow.demand.africa.R.drawable.anim_download_progress_1, com.welmeren.common.R.color.colorAccent, true);
                        break;
                    case THREE_QUARTERS:
                        animateButton(tv.accedo.ott.flow.demand.africa.R.drawable.anim_download_progress_2, com.welmeren.common.R.color.colorAccent, true);
                        break;
                    case COMPLETING:
                        animateButton(tv.accedo.ott.flow.demand.africa.R.drawable.anim_download_progress_3, com.welmeren.common.R.color.colorAccent, true);
                        break;
                }

            }
        }
    }

    private void animateButton(int drawableId, int tint, boolean start) {
        // A new drawable is created on every call, tinted with the resolved colour, and started
        // only when start is true.
        AnimatedVectorDrawableCompat d = AnimatedVectorDrawableCompat.create(context, drawableId);
        DrawableCompat.setTint(d, ContextCompat.getColor(context, tint));
        button.setImageDrawable(d);
        if (start) {
            d.start();
        }
    }

    /**
     * Bounds are exclusive at the top: below 25 is ONE_QUARTER, 25–49.9 is HALF, 50–74.9 is
     * THREE_QUARTERS and 75–99.9 is COMPLETING. Values of 100 or more, and NaN (which fails every
     * comparison), fall through to NONE.
     */
    private DownloadPercentage toPercentage(float downloadPercentage) {
        if (downloadPercentage < 25) {
            return DownloadPercentage.ONE_QUARTER;
        } else if (downloadPercentage < 50) {
            return DownloadPercentage.HALF;
        } else if (downloadPercentage < 75) {
            return DownloadPercentage.THREE_QUARTERS;
        } else if (downloadPercentage < 100) {
            return DownloadPercentage.COMPLETING;
        }
        return DownloadPercentage.NONE;
    }

    /**
     * This enum is private to this holder and separate from DownloadEvent.DownloadPercentage;
     * buckets are compared by identity.
     */
    private enum DownloadPercentage {
        NONE,
        ONE_QUARTER,
        HALF,
        THREE_QUARTERS,
        COMPLETING
    }
}
