/*
 * Binds a list of SectionItemState rows to a RecyclerView: each row shows the section's logo and
 * its first programme's image, title, time range and progress, with label visibility and colours
 * taken from the row's state. Images load through the injected Glide RequestManager using corner
 * transforms that onCreateViewHolder rebuilds from the theme. A row click passes the item at that
 * row's current position to the ChannelSelectListener. setItems replaces the whole list, and
 * getSelectedPosition reports where the selected item sits.
 */
package com.welmeren.presentation.player;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.welmeren.common.presentation.models.SectionUiModel;

import com.welmeren.common.utils.Utils;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.sectionui.SectionItemState;

import tv.accedo.ott.flow.demand.africa.R;

import com.welmeren.common.utils.ResourceProvider;
import utils.TileDimensions;

/**
 * Adapter for all the data presented in the channel changer screen.
 */

public class ChannelChangerAdapter extends RecyclerView.Adapter {

    /**
     * Receives the SectionItemState found at the clicked row's current adapter position.
     */
    public interface ChannelSelectListener {
        void onChannelSelected(SectionItemState channel);
    }

    /**
     * Zero-radius placeholders. onCreateViewHolder replaces both before any bind runs, and all
     * rows share whichever pair was built last.
     */
    private BitmapTransformation logoTransform = new GranularRoundedCorners(0.0F, 0.0F, 0.0F, 0.0F);
    private BitmapTransformation programmeTransform = new GranularRoundedCorners(0.0F, 0.0F, 0.0F, 0.0F);

    /**
     * Raw list whose elements are cast to SectionItemState on every read, so an element of any
     * other type fails with ClassCastException at bind or click time.
     */
    private List items = new ArrayList<>();
    private final RequestManager requestManager;
    private final ResourceProvider strings;
    private final ChannelSelectListener listener;

    /**
     * Creates an adapter for the given data set.
     *
     * @param requestManager the glide request manager
     * @param strings       the string provider
     * @param listener      the listener notified when a channel is selected
     */
    public ChannelChangerAdapter(RequestManager requestManager,
                                 ResourceProvider strings,
                                 ChannelSelectListener listener) {
        this.requestManager = requestManager;
        this.strings = strings;
        this.listener = listener;
    }

    /**
     * Scans in order and returns the index of the first item that reports selected. An empty list,
     * or one with nothing selected, yields 0, the same result as a selection at the top. indexOf
     * returns the first element equal to the match, so equal duplicates resolve to the earlier
     * index.
     */
    public int getSelectedPosition() {
        for (SectionItemState item : (List<SectionItemState>) items) {
            if (item.isSelected()) {
                return items.indexOf(item);
            }
        }
        return 0;
    }

    /**
     * Creates {@link ChannelViewHolder} view holder
     *
     * @param parent   parent view
     * @param viewType type of cell
     * @return a view holder for a channel
     */
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rebuilt on every holder creation from the parent's theme and display metrics,
        // overwriting the shared fields that every later bind reads.
        logoTransform = TileDimensions.createLogoTransform(
            parent.getContext().getTheme(),
            parent.getResources().getDisplayMetrics());
        programmeTransform = TileDimensions.createProgrammeTransform(
            parent.getContext().getTheme(),
            parent.getResources().getDisplayMetrics(),
            true,
            false,
            false,
            true);
        View parentView =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.channel_changer_item, parent, false);
        return new ChannelViewHolder(parentView);
    }

    /**
     * Gets size of data set.
     *
     * @return size of data set.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list by reference and sends no change notification, so the caller must
     * notify the adapter afterwards for the rows to refresh.
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Binds the given data to the {@link ChannelViewHolder}
     *
     * @param holder   the holder to be bound
     * @param position the position within the data set
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChannel((ChannelViewHolder) holder, position);
    }

    /**
     * Every programme field comes from index 0 of the section's items, so each section needs at
     * least one item or the bind throws IndexOutOfBoundsException.
     */
    public void bindChannel(ChannelViewHolder holder, int position) {

        SectionUiModel model = ((SectionItemState) items.get(position)).getSection();

        // Glide loads asynchronously into the target views. Loading into a view of a recycled
        // holder replaces that view's earlier request.
        requestManager
                .load(model.getLogoUrl())
                .transform(logoTransform)
                .into(holder.logoView);
        requestManager
                .load(model.getItems().get(0).getImageUrl())
                .transform(programmeTransform)
                .into(holder.programmeImage);
        holder.programmeName.setText(model.getItems().get(0).getTitle());

        holder.freeLabel.setVisibility(((SectionItemState) items.get(position)).isLocked() ? View.VISIBLE : View.GONE);

        holder.lockpadLabel.setVisibility(((SectionItemState) items.get(position)).isExpanded() ? View.VISIBLE : View.GONE);

        // The text is constant and is set on every bind. Only its visibility varies per item.
        holder.unavailableLabel.setText(strings.getString(R.string.channel_not_available));
        holder.unavailableLabel.setVisibility(model.getItems().get(0).isUnavailable() ? View.VISIBLE : View.GONE);

        // The time text and progress are filled only when both ends are known. Otherwise the
        // progress bar is hidden.
        DateTime startTime = model.getItems().get(0).getStartTime();
        DateTime endTime = model.getItems().get(0).getEndTime();
        if (startTime != null && endTime != null) {
            String timesText = Utils.formatTimeRange(startTime, endTime);
            holder.programmeTimes.setText(timesText);

            // Progress is elapsed time over duration, as an integer percentage.
            // endTime.minus(startMillis) yields a DateTime whose millis equal end minus start,
            // which is the duration. Example: a 3,600,000 ms programme that started 900,000 ms ago
            // gives 900,000 × 100 / 3,600,000 = 25. Multiplying as a long keeps elapsed × 100 from
            // overflowing an int. The value is not clamped here: it is negative before the start
            // and above 100 after the end.
            long elapsed = System.currentTimeMillis() - startTime.getMillis();
            DateTime duration = endTime.minus(startTime.getMillis());
            int progress = (int) ((elapsed * 100L) / duration.getMillis());

            holder.progressBar.setVisibility(ViewGroup.VISIBLE);
            holder.progressBar.setProgress(progress);
        } else {
            holder.progressBar.setVisibility(ViewGroup.GONE);
        }

        // Both branches set all three colours because holders are recycled. A row bound earlier as
        // selected must be repainted when it is rebound as unselected.
        if (((SectionItemState) items.get(position)).isSelected()) {
            holder.programmeName.setTextColor(Color.BLACK);
            holder.programmeTimes.setTextColor(Color.BLACK);
            holder.detailsLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.programmeName.setTextColor(Color.WHITE);
            holder.programmeTimes.setTextColor(Color.WHITE);
            holder.detailsLayout.setBackgroundColor(
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.windowBackground));
        }
    }

    /**
     * Implementation of the {@link RecyclerView.ViewHolder} class.
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        /**
         * The holder is a non-static inner class, so it reads the adapter's items, strings and
         * listener directly. These views are looked up once here rather than on every bind.
         */
        ImageView logoView;
        ImageView programmeImage;
        TextView programmeName, programmeTimes;
        ViewGroup detailsLayout;
        AnimateHorizontalProgressBar progressBar;
        TextView freeLabel;
        ImageView lockpadLabel;
        TextView unavailableLabel;

        /**
         * Generates a ChannelViewHolder.
         *
         * @param itemView the view for the holder
         */
        ChannelViewHolder(View itemView) {
            super(itemView);

            this.logoView = itemView.findViewById(R.id.changerChannelLogo);
            this.programmeImage = itemView.findViewById(R.id.changerProgrammeImage);
            this.programmeName = itemView.findViewById(R.id.changerProgrammeName);
            this.programmeTimes = itemView.findViewById(R.id.changerProgrammeStartEnd);
            this.detailsLayout = itemView.findViewById(R.id.changerChannelDetails);
            this.progressBar = itemView.findViewById(R.id.changerProgrammeProgress);
            this.freeLabel = itemView.findViewById(R.id.changerFreeLabel);
            this.lockpadLabel = itemView.findViewById(R.id.changerLockpadLabel);
            this.unavailableLabel = itemView.findViewById(R.id.changerChannelNotAvailable);

            // Set once at creation because the text does not depend on the bound item. Binding
            // only toggles the label's visibility.
            freeLabel.setText(strings.getString(R.string.free_text));

            // Clips the row's children to the view's outline, so drawn content does not extend
            // past that shape.
            itemView.setClipToOutline(true);
            itemView.setOnClickListener((view) -> {
                onItemClick(view);
            });
        }

        /**
         * Handles click events for item in RV
         *
         * @param view view clicked
         */
        private void onItemClick(View view) {
            // The position is read at click time rather than captured at bind, because rows can
            // move. NO_POSITION means the holder is not currently bound to an item, and indexing
            // the list with it would fail.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onChannelSelected((SectionItemState) items.get(position));
        }
    }

}
