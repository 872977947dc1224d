/*
 * Plain JUnit tests of LiveEventItemUiModel.atTime, which gives an event as seen at a given
 * millisecond time. event builds one two-hour event starting at the fixed START, with the server
 * state passed in. stateAt reads the state that atTime works out. Headers, and events without a
 * start date, are also run through atTime.
 */
package com.welmeren.presentation.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.welmeren.common.data.models.api.models.LiveEventStatus;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.LiveEventTileType;

import org.junit.Test;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The status of a live event follows the clock: upcoming with a countdown before its start, live
 * until its end, ended after it; a cancelled event stays cancelled.
 */
public class LiveEventStatusTest {

    private static final long HOUR = 3_600_000L;
    /**
     * A fixed epoch-millisecond start keeps every result independent of the real clock. Each event
     * runs from START to START + 2 * HOUR.
     */
    private static final long START = 1_800_000_000_000L;

    private static LiveEventItemUiModel event(String state) {
        return new LiveEventItemUiModel("e1", "Final", "summary", null, null, null, "",
                new LiveEventStatus(state, null), "18:00", new Date(START), new Date(START + 2 * HOUR),
                null, LiveEventTileType.EVENT);
    }

    private static String stateAt(LiveEventItemUiModel event, long now) {
        return event.atTime(now).getStatus().getState();
    }

    @Test
    public void theStateFollowsTheStartAndEnd() {
        LiveEventItemUiModel event = event("upcoming");

        // The start is inclusive and the end exclusive: START - 1 is upcoming, START is live, the
        // last millisecond before the end is live, and the end itself is ended.
        assertEquals("upcoming", stateAt(event, START - 1));
        assertEquals("live", stateAt(event, START));
        assertEquals("live", stateAt(event, START + 2 * HOUR - 1));
        assertEquals("ended", stateAt(event, START + 2 * HOUR));
        // The server's state does not hold against the clock.
        assertEquals("live", stateAt(event("ended"), START + HOUR));
    }

    @Test
    public void aCancelledEventStaysCancelled() {
        assertEquals("cancelled", stateAt(event("cancelled"), START + HOUR));
        // Both spellings are kept as given, even an hour before the start, where an uncancelled
        // event would be upcoming.
        assertEquals("canceled", stateAt(event("canceled"), START - HOUR));
    }

    @Test
    public void anUpcomingEventCountsDownToItsStart() {
        // The time before the start is 2 days + 3 h + 4 min + 5 s = 172,800,000 + 10,800,000 +
        // 240,000 + 5,000 = 183,845,000 ms. Each part comes back as a two-digit, zero-padded
        // string.
        long now = START - (2 * 24 * HOUR + 3 * HOUR + 4 * 60_000L + 5_000L);

        LiveEventItemUiModel timed = event("upcoming").atTime(now);

        assertEquals("02", timed.getCountdownDays());
        assertEquals("03", timed.getCountdownHours());
        assertEquals("04", timed.getCountdownMinutes());
        assertEquals("05", timed.getCountdownSeconds());
        // One millisecond after the start the event is live and has no countdown, so days is null.
        assertNull(event("upcoming").atTime(START + 1).getCountdownDays());
    }

    @Test
    public void headersAndEventsWithoutStartKeepTheirState() {
        LiveEventItemUiModel header = new LiveEventItemUiModel("h", "Today", null, null, null, null, "",
                null, "", null, null, null, LiveEventTileType.HEADER);
        LiveEventItemUiModel undated = new LiveEventItemUiModel("e2", "Replay", null, null, null, null, "",
                new LiveEventStatus("ended", null), "", null, null, null, LiveEventTileType.EVENT);

        // The list overload must return a header as the same instance, untouched.
        List<LiveEventItemUiModel> timed = LiveEventItemUiModel.atTime(Collections.singletonList(header), START);

        assertSame(header, timed.get(0));
        // With no start or end dates, the server's ended state stands even at START.
        assertEquals("ended", stateAt(undated, START));
    }
}
