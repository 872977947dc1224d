package com.welmeren.common.data.models.api.models.livevents;


/**
 * A reminder of a live event: the event, when to remind and when the event ends (epoch ms).
 */
public class LiveEventsReminderPair {

    private String eventId;
    private long minute0;
    private long end;

    public LiveEventsReminderPair() {
    }

    public LiveEventsReminderPair(String eventId, long minute0, long end) {
        this.eventId = eventId;
        this.minute0 = minute0;
        this.end = end;
    }

    public String getEventId() {
        return eventId;
    }

    public long getMinute0() {
        return minute0;
    }

    public long getEnd() {
        return end;
    }
}
