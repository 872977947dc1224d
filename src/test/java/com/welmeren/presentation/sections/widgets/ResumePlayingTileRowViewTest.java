/*
 * Robolectric tests for ResumePlayingTileRowView. Setup builds the row with a resource provider
 * over private shared preferences, records every play and info callback as one text line, binds
 * three resume items, then measures and lays out the row at 1080 pixels wide so its list binds
 * view holders. The helpers reach a tile through the row's second child and read its progress bar;
 * the tests check the bar values, which touch areas go to which callback, and the info icon's
 * drawable.
 */
package com.welmeren.presentation.sections.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.utils.ResourceProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The continue-watching row: each tile's bar shows the part watched (at least a sliver), and the
 * tile, play and info areas report the item with its type and resume position; the info action
 * shows its image.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumePlayingTileRowViewTest {

    private ResumePlayingTileRowView row;
    /**
     * Each callback is written as kind, id, type and resume position, so a whole click sequence
     * compares as one list.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void bindThreeResumeItems() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(tv.accedo.ott.flow.demand.africa.R.style.AppTheme);
        // A preferences file of its own keeps what this row stores apart from other tests.
        SharedPreferences preferences = context.getSharedPreferences("resume-row-test", Context.MODE_PRIVATE);
        row = new ResumePlayingTileRowView(context, new ResourceProvider(context, new SharedPrefDataSource(preferences)));
        row.setItemClickListener(new OnResumePlayClickListener() {
            @Override
            public void onResumePlayClick(String id, TileType type, long resumePoint) {
                clicks.add("play " + id + " " + type + " " + resumePoint);
            }

            @Override
            public void onResumeInfoClick(String id, TileType type, long resumePoint) {
                clicks.add("info " + id + " " + type + " " + resumePoint);
            }
        });
        // The last two values of each item are the resume position and the full length in
        // milliseconds; the audio item has no length.
        row.setData(Arrays.asList(
                new ResumePlayUiModel("ep1", "c1", "Episode", null, TileType.VOD, 1, 2, 30000, 120000L),
                new ResumePlayUiModel("mv2", "c2", "Movie", null, TileType.VOD, null, null, 1000, 120000L),
                new ResumePlayUiModel("au3", "c3", "Song", null, TileType.AUDIO, null, null, 5000, null)));
        // Without a measure and layout pass the list binds no holders, and the lookups in tile
        // would find nothing.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
    }

    private View tile(int position) {
        // The row is its heading bar followed by the list of tiles.
        RecyclerView tiles = (RecyclerView) row.getChildAt(1);
        // findViewHolderForAdapterPosition gives null for a position the list has not laid out;
        // all three items are reached in these tests.
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    private int progress(int position) {
        return ((ProgressBar) tile(position).findViewById(com.welmeren.R.id.resume_progress_bar)).getProgress();
    }

    @Test
    public void theBarShowsThePartWatchedWithAFloorOfFivePercent() {
        // 30000 of 120000 is 25 percent; 1000 of 120000 is under one percent and the audio item
        // has no length, so both read the floor of 5.
        assertEquals(25, progress(0));
        assertEquals(5, progress(1));
        assertEquals(5, progress(2));
    }

    @Test
    public void tilePlayAndInfoReportTheItemTypeAndPosition() {
        // Both the tile image and the play image go to the play callback, which is why the first
        // two recorded lines match.
        tile(0).findViewById(com.welmeren.R.id.tile_image).performClick();
        tile(0).findViewById(com.welmeren.R.id.play_image).performClick();
        // The info area reports the audio item with its own type and resume position.
        tile(2).findViewById(com.welmeren.R.id.info_touch_area).performClick();

        assertEquals(Arrays.asList("play ep1 VOD 30000", "play ep1 VOD 30000", "info au3 AUDIO 5000"), clicks);
    }

    @Test
    public void theInfoActionShowsItsImage() {
        // Checks that a drawable is actually set on the info icon, not merely that the view
        // exists.
        assertNotNull(((ImageView) tile(0).findViewById(com.welmeren.R.id.info_icon)).getDrawable());
    }
}
