/*
 * Adapter that keeps its own filtered copy of the tiles given to setItems and shows each one as a
 * ProgrammeView; every setItems call replaces the whole list and redraws all rows.
 */
package com.welmeren.presentation.live;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.datetime.DateFilter;
import com.welmeren.presentation.details.widget.ProgrammeView;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's schedule of a channel: the programmes that start on the picked day and have not ended.
 */
public class ProgrammeAdapter extends RecyclerView.Adapter<ProgrammeAdapter.ProgrammeHolder> {

    private final Context context;
    private final List<TileItemUiModel> items = new ArrayList<>();

    public ProgrammeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TileItemUiModel> tiles, DateFilter dateFilter) {
        items.clear();
        // now is taken once per call, so the whole filter works from one instant.
        items.addAll(filter(tiles, dateFilter, DateTime.now()));
        notifyDataSetChanged();
    }

    /**
     * Keeps the programmes starting on the filter's day that end after now; a programme without
     * times is kept.
     */
    static List<TileItemUiModel> filter(List<TileItemUiModel> tiles, DateFilter dateFilter, DateTime now) {
        List<TileItemUiModel> kept = new ArrayList<>();
        // Null tiles give an empty list rather than an exception.
        if (tiles == null) {
            return kept;
        }
        // The filter's ordinal is a day offset from now: ordinal 0 is today and ordinal 1
        // tomorrow, so at 23:30 on a Monday ordinal 1 selects Tuesday. A null filter skips the day
        // check.
        LocalDate day = dateFilter == null ? null
                : new LocalDate(now.plusDays(dateFilter.ordinal()));
        for (TileItemUiModel tile : tiles) {
            DateTime start = tile.getStartTime();
            DateTime end = tile.getEndTime();
            if (start == null || end == null) {
                kept.add(tile);
            } else if (end.isAfter(now) && (day == null || new LocalDate(start.withZone(now.getZone())).equals(day))) {
                kept.add(tile);
            }
        }
        return kept;
    }

    @NonNull
    @Override
    public ProgrammeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProgrammeView view = new ProgrammeView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ProgrammeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProgrammeHolder holder, int position) {
        holder.programmeView.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ProgrammeHolder extends RecyclerView.ViewHolder {
        final ProgrammeView programmeView;

        ProgrammeHolder(ProgrammeView programmeView) {
            super(programmeView);
            this.programmeView = programmeView;
        }
    }
}
