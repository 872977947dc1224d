/*
 * Shows a RecyclerView list of ChannelView cards, one for each section that setSections keeps.
 * setSections replaces both the kept list and the account source, then redraws every card.
 * onBindViewHolder hands each card its section and the current account source. A tap on a card is
 * turned into the first tile of the section the card reports, and that tile goes to the listener
 * given at construction.
 */
package com.welmeren.presentation.details;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.sections.widgets.ChannelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio stations, one channel card per section. A tap hands the station's first tile to the
 * listener.
 */
public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.StationHolder> {

    public interface OnTileClickListener {
        void onTileClick(TileItemUiModel tile);
    }

    private final OnTileClickListener listener;
    private final ResourceProvider resourceProvider;
    /**
     * Not final: setSections swaps it, and every later bind uses the new one.
     */
    private AccountDataSource accountDataSource;
    /**
     * Owned by the adapter and changed in place; it holds only sections with at least one tile.
     */
    private final List<SectionUiModel> sections = new ArrayList<>();

    public RadioAdapter(OnTileClickListener listener, AccountDataSource accountDataSource,
                        ResourceProvider resourceProvider) {
        this.listener = listener;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Stations without tiles are left out, as there is nothing to play.
     */
    public void setSections(List<SectionUiModel> newSections, AccountDataSource accountDataSource) {
        this.accountDataSource = accountDataSource;
        // Cleared first, so passing a null list leaves the adapter empty.
        sections.clear();
        if (newSections != null) {
            for (SectionUiModel section : newSections) {
                if (section.getTileItems() != null && !section.getTileItems().isEmpty()) {
                    sections.add(section);
                }
            }
        }
        // Redraws every card; there is no per-item diff.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChannelView view = new ChannelView(parent.getContext(), resourceProvider);
        // Cards are built in code rather than inflated, so they need layout params here: the full
        // parent width, and the height of their content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StationHolder holder, int position) {
        SectionUiModel section = sections.get(position);
        holder.channelView.bind(section, accountDataSource);
        // Set on every bind so that a recycled card reports for the section it now shows.
        holder.channelView.setSectionClickListener((clicked, account) ->
                listener.onTileClick(clicked.getTileItems().get(0)));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static class StationHolder extends RecyclerView.ViewHolder {
        final ChannelView channelView;

        StationHolder(ChannelView channelView) {
            super(channelView);
            this.channelView = channelView;
        }
    }
}
