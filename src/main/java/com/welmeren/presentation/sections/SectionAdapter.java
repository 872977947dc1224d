/*
 * Keeps its own copy of the episode list and binds each row from the series_episode_item layout,
 * sending three kinds of tap to one Listener. setEpisodes replaces the whole list and redraws
 * every row, and updateEpisodes does exactly the same. onBindViewHolder resets per-row state that
 * recycling could carry over, such as the activated highlight and the guidance click handler, so
 * each row shows only its current episode.
 */
package com.welmeren.presentation.sections;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;

import images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The episode list of the selected season on the series screen. The play button reports
 * onItemClick, the image onTileClick and the guidance line onUrlClick.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {

    public interface Listener {
        void onItemClick(TileItemUiModel item);

        void onUrlClick(String url);

        void onTileClick(TileItemUiModel item);
    }

    private final Listener listener;

    private final ResourceProvider resourceProvider;

    /**
     * Owned by the adapter: the caller's list is copied in, so later changes to it show only after
     * setEpisodes runs again.
     */
    private final List<TileItemUiModel> episodes = new ArrayList<>();

    /**
     * Images load through ImageLoader, Glide's entry point.
     */
    public SectionAdapter(Listener listener, ResourceProvider resourceProvider) {
        this.listener = listener;
        this.resourceProvider = resourceProvider;
    }

    public void setEpisodes(List<TileItemUiModel> items) {
        // A null list clears the rows, leaving an empty adapter rather than raising an error.
        episodes.clear();
        if (items != null) {
            episodes.addAll(items);
        }
        // notifyDataSetChanged rebinds all visible rows, because no item-level difference is
        // computed.
        notifyDataSetChanged();
    }

    public void updateEpisodes(List<TileItemUiModel> items) {
        setEpisodes(items);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.series_episode_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TileItemUiModel episode = episodes.get(position);
        // A recycled row may still be highlighted from an earlier focus.
        holder.itemView.setActivated(false);
        holder.title.setText(episode.getTitle());
        holder.description.setText(episode.getDescription());
        // The description is hidden when it is null or empty, so the row leaves no blank line.
        holder.description.setVisibility(TextUtils.isEmpty(episode.getDescription()) ? View.GONE : View.VISIBLE);
        ImageLoader.with(holder.image).load(episode.getImageUrl()).into(holder.image);

        String guidanceUrl = episode.getGuidanceUrl();
        // Both branches set the visibility and the listener, since a recycled holder may still
        // carry an earlier episode's guidance link.
        if (TextUtils.isEmpty(guidanceUrl)) {
            holder.guidance.setVisibility(View.GONE);
            holder.guidance.setOnClickListener(null);
        } else {
            holder.guidance.setVisibility(View.VISIBLE);
            // A blank guidance title falls back to the generic guidance_title string; the tap
            // always sends the URL, never the title.
            holder.guidance.setText(!TextUtils.isEmpty(episode.getGuidanceTitle()) ? episode.getGuidanceTitle()
                    : resourceProvider.getString(R.string.guidance_title));
            holder.guidance.setOnClickListener(v -> listener.onUrlClick(guidanceUrl));
        }

        // The listeners are replaced on every bind, so each reports the episode now at this
        // position.
        holder.focusTarget.setOnClickListener(v -> listener.onItemClick(episode));
        holder.image.setOnClickListener(v -> listener.onTileClick(episode));
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    /**
     * Views are looked up once per holder with findViewById; a missing id leaves the field null,
     * which then fails at bind time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView description;
        final TextView guidance;

        /**
         * The play button, which takes focus when the screen scrolls to a requested episode.
         */
        public final View focusTarget;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.episode_image);
            title = itemView.findViewById(R.id.episode_title);
            description = itemView.findViewById(R.id.episode_description);
            guidance = itemView.findViewById(R.id.episode_guidance);
            focusTarget = itemView.findViewById(R.id.episode_play);
        }

        /**
         * Highlights the row of the requested episode.
         */
        public void onFocusGained() {
            itemView.setActivated(true);
        }
    }
}
