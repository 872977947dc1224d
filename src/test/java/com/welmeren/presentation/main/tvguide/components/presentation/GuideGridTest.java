/*
 * Builds guide programmes from TileItemUiModels and checks how EPGView treats them. The first test
 * checks its reminder and recording rules and compareToTime against one shared instant. The second
 * test lays one channel over a fixed midnight and checks the view's mapping between time and x and
 * between screen points and grid cells. The channel column and the time bar are sized in dp and
 * converted with the screen density, so the pixel offsets follow the device.
 */
package com.welmeren.presentation.main.tvguide.components.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.main.tvguide.components.data.EPGDataImpl;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import guide.GuideChannel;
import guide.GuideEvent;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The guide grid covers one day; a programme on now plays when tapped, one that has ended offers
 * its replay, one still to come opens its show.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideGridTest {

    /**
     * Every programme is on channel "ch-1", and its id doubles as its title; null start and end
     * times give an untimed programme.
     */
    private static TileItemUiModel programme(String id, DateTime start, DateTime end, boolean disabled) {
        return TileItemUiModel.builder().id(id).title(id).channelId("ch-1")
                .startTime(start).endTime(end).disabled(disabled).build();
    }

    @Test
    public void programmesAreSortedIntoPastNowAndToCome() {
        // One instant is shared by all three programmes and by compareToTime, so the boundaries
        // cannot drift between calls.
        DateTime now = DateTime.now();
        EPGView view = new EPGView(RuntimeEnvironment.getApplication());
        EPGEvent past = new GuideEvent(programme("past", now.minusHours(2), now.minusHours(1), false), false);
        EPGEvent onNow = new GuideEvent(programme("now", now.minusMinutes(30), now.plusMinutes(30), false), false);
        EPGEvent later = new GuideEvent(programme("later", now.plusHours(1), now.plusHours(2), false), false);

        // Only the ended programme has a reminder, only the one on now has a recording, and the
        // one to come has neither.
        assertTrue(view.hasReminder(past));
        assertFalse(view.hasRecording(past));
        assertTrue(view.hasRecording(onNow));
        assertFalse(view.hasReminder(onNow));
        assertFalse(view.hasRecording(later));
        assertFalse(view.hasReminder(later));
        assertEquals(-1, past.compareToTime(now));
        assertEquals(0, onNow.compareToTime(now));
        assertEquals(1, later.compareToTime(now));
    }

    @Test
    public void aTapFindsTheChannelRowAndTheProgrammeAtThatTime() {
        // Midnight, used as the origin of the view's timeline, so timeToX of this instant is 0.
        DateTime day = new DateTime(2026, 12, 16, 0, 0);
        SectionUiModel channel = SectionUiModel.builder().id("ch-1").title("Africa One")
                .items(Arrays.asList(
                        programme("news", day.withHourOfDay(6), day.withHourOfDay(7), false),
                        programme("film", day.withHourOfDay(7), day.withHourOfDay(9), true),
                        programme("untimed", null, null, false)))
                .build();
        // A LinkedHashMap keeps insertion order, so this channel is row and index 0.
        Map<EPGChannel, List<EPGEvent>> guide = new LinkedHashMap<>();
        guide.put(GuideChannel.from(channel), GuideEvent.fromItems(channel.getItems(), null, null, null, null));
        EPGView view = new EPGView(RuntimeEnvironment.getApplication());
        view.setDateTime(day);
        view.setEPGData(new EPGDataImpl(guide));

        // Programmes without times are left out of the grid; a disabled one can't be picked.
        assertEquals(2, new EPGDataImpl(guide).getEvents(0).size());
        // The untimed programme is dropped, so index 1 is "film", which was built disabled.
        assertTrue(new EPGDataImpl(guide).getEvent(0, 1).isDisabled());
        assertEquals(0, view.timeToX(day.getMillis()));
        // A round trip through x and back gives 07:00 exactly, so the mapping loses nothing on the
        // hour.
        assertEquals(day.withHourOfDay(7).getMillis(), view.xToTime(view.timeToX(day.withHourOfDay(7).getMillis())));

        // Rows start below the time bar; one pixel past it is row 0, while y 0 is inside the bar
        // and gives -1.
        int firstRowY = (int) (getTimeBarHeight(view) + 1);
        assertEquals(0, view.channelAt(firstRowY));
        assertEquals(-1, view.channelAt(0));
        // eventAt takes x across the whole view, including the channel column (88 dp). Each time's
        // x is therefore shifted by it; at density 1, 06:30 lands at 88 + timeToX(06:30).
        int channelColumn = (int) (88 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        int at0630 = channelColumn + view.timeToX(day.withHourOfDay(6).withMinuteOfHour(30).getMillis());
        int at0800 = channelColumn + view.timeToX(day.withHourOfDay(8).getMillis());
        int at1000 = channelColumn + view.timeToX(day.withHourOfDay(10).getMillis());
        // 06:30 falls inside news (06–07), which gives 0; 08:00 falls inside film (07–09), which
        // gives 1; 10:00 is after the last programme, which gives -1.
        assertEquals(0, view.eventAt(0, at0630));
        assertEquals(1, view.eventAt(0, at0800));
        assertEquals(-1, view.eventAt(0, at1000));
    }

    /**
     * The time bar's height taken as 32 dp, converted to pixels with the screen density.
     */
    private static float getTimeBarHeight(EPGView view) {
        return 32 * view.getResources().getDisplayMetrics().density;
    }
}
