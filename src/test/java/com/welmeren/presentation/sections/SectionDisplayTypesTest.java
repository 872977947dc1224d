/*
 * Checks, under Robolectric, how a catalogue string becomes a DisplayType and how SectionsAdapter
 * turns each type into its row view. The first test calls DisplayType.fromValue directly. The
 * second builds a plain activity with the app theme and an adapter whose listeners do nothing,
 * because only view creation is exercised. It then asks the adapter for a holder per type, passing
 * the enum's ordinal as the view type.
 */
package com.welmeren.presentation.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.sections.widgets.CarouselRowView;
import com.welmeren.presentation.sections.widgets.ChannelView;
import com.welmeren.presentation.sections.widgets.CompetitionTileRowView;
import com.welmeren.presentation.sections.widgets.ResumePlayingTileRowView;
import com.welmeren.presentation.sections.widgets.TileRowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.AppComponent;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Section display types: the catalogue's value names the type (in any case; an unknown or missing
 * one is a landscape row), and the home rows build the row view of their type.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionDisplayTypesTest {

    @Test
    public void theCataloguesValueNamesTheTypeAndAnUnknownOneIsALandscapeRow() {
        // The capitalised "Carousel" still matches, so the lookup ignores case.
        assertEquals(DisplayType.CAROUSEL, DisplayType.fromValue("Carousel"));
        assertEquals(DisplayType.CHANNEL, DisplayType.fromValue("epg"));
        assertEquals(DisplayType.LARGE_GRID_2x3, DisplayType.fromValue("portrait_grid"));
        assertEquals(DisplayType.RESUME_PLAY, DisplayType.fromValue("resume_play"));
        // An unknown name and a null value both fall back to SMALL_ROW rather than failing, so
        // fromValue always returns a type.
        assertEquals(DisplayType.SMALL_ROW, DisplayType.fromValue("no_such_type"));
        assertEquals(DisplayType.SMALL_ROW, DisplayType.fromValue(null));
    }

    @Test
    public void eachRowTypeOfTheHomeFeedBuildsItsRowView() {
        AppComponent app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
        // The theme is set before any row inflates, so the row layouts resolve their theme
        // attributes against the app theme and not the activity's default.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // The click listeners are empty because no test here taps a row. The account, resource and
        // feature-flag sources come from the real app component because the adapter takes them in
        // its constructor.
        SectionsAdapter adapter = new SectionsAdapter(activity,
                (section, accountDataSource) -> { },
                tile -> { },
                (Context context, SectionUiModel section) -> { },
                new OnResumePlayClickListener() {
                    @Override
                    public void onResumePlayClick(String id, TileType type, long resumePoint) {
                    }

                    @Override
                    public void onResumeInfoClick(String id, TileType type, long resumePoint) {
                    }
                },
                competition -> { },
                app.accountDataSource(), app.resourceProvider(), app.featureFlagDataSource());
        // The frame is only the parent handed to onCreateViewHolder and is never shown, so rows
        // are inflated but not laid out.
        FrameLayout parent = new FrameLayout(activity);

        assertTrue(row(adapter, parent, DisplayType.CAROUSEL) instanceof CarouselRowView);
        assertTrue(row(adapter, parent, DisplayType.CHANNEL) instanceof ChannelView);
        assertTrue(row(adapter, parent, DisplayType.RESUME_PLAY) instanceof ResumePlayingTileRowView);
        assertTrue(row(adapter, parent, DisplayType.COMPETITIONS) instanceof CompetitionTileRowView);
        // These six types share one row class. The type's name is the assertion message, so a
        // failure shows which type built the wrong view.
        for (DisplayType tiles : new DisplayType[] {DisplayType.SMALL_ROW, DisplayType.LARGE_ROW,
                DisplayType.PORTRAIT2X3, DisplayType.LARGE_ROW_2x3, DisplayType.SMALL_GRID_2x3, DisplayType.LARGE_GRID_2x3}) {
            assertTrue(tiles.name(), row(adapter, parent, tiles) instanceof TileRowView);
        }
        // A plain grid shows each item as one image.
        assertTrue(row(adapter, parent, DisplayType.LARGE_GRID).findViewById(com.welmeren.R.id.tile_image) != null);
    }

    /**
     * Creates a holder for one type and returns only its item view; the holder itself is dropped.
     * This works only because the adapter takes the enum's ordinal as its view type, as passed
     * here.
     */
    private static View row(SectionsAdapter adapter, FrameLayout parent, DisplayType type) {
        return adapter.onCreateViewHolder(parent, type.ordinal()).itemView;
    }
}
