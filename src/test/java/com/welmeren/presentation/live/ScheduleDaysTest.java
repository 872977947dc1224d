/*
 * Tests ProgrammeAdapter.filter with a fixed noon "now" and four tiles: one that ended that
 * morning, one running across noon, one that evening and one the next morning. For each day
 * filter, the result must hold the tiles that start on that day and end after now, in the order
 * given.
 */
package com.welmeren.presentation.live;

import static org.junit.Assert.assertEquals;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.datetime.DateFilter;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The live schedule lists for a day the programmes that start on it and have not ended.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDaysTest {

    @Test
    public void aDayListsItsProgrammesThatHaveNotEnded() {
        // A fixed local date and time. withHourOfDay keeps that date and changes only the hour.
        DateTime now = new DateTime(2026, 12, 16, 12, 0);
        TileItemUiModel ended = tile("ended", now.withHourOfDay(9), now.withHourOfDay(10));
        TileItemUiModel onNow = tile("now", now.withHourOfDay(11), now.withHourOfDay(13));
        TileItemUiModel tonight = tile("tonight", now.withHourOfDay(21), now.withHourOfDay(23));
        TileItemUiModel tomorrow = tile("tomorrow", now.plusDays(1).withHourOfDay(8), now.plusDays(1).withHourOfDay(9));
        List<TileItemUiModel> all = Arrays.asList(ended, onNow, tonight, tomorrow);

        // The 9 to 10 tile is dropped because it ended before noon. The 11 to 13 tile stays: it
        // started earlier but has not ended.
        assertEquals(Arrays.asList(onNow, tonight), ProgrammeAdapter.filter(all, DateFilter.TODAY, now));
        assertEquals(Arrays.asList(tomorrow), ProgrammeAdapter.filter(all, DateFilter.TOMORROW, now));
        // Nothing starts two days ahead, so the filter returns an empty list rather than null.
        assertEquals(0, ProgrammeAdapter.filter(all, DateFilter.IN_2_DAYS, now).size());
    }

    private static TileItemUiModel tile(String id, DateTime start, DateTime end) {
        // Only the id and the times are set, which are all the filter reads in these cases.
        return TileItemUiModel.builder().id(id).startTime(start).endTime(end).build();
    }
}
