/*
 * Wrapper that holds the list of LiveEventsReminderPair entries so they can be stored and read
 * back as one JSON document.
 */
package com.welmeren.common.data.models.api.models.livevents;

import java.util.List;

/**
 * All live event reminders, stored as one JSON document.
 */
public class LiveEventsReminders {

    private List<LiveEventsReminderPair> reminderTimestamps;

    public LiveEventsReminders() {
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here.
     */
    public LiveEventsReminders(List<LiveEventsReminderPair> reminderTimestamps) {
        this.reminderTimestamps = reminderTimestamps;
    }

    public List<LiveEventsReminderPair> getReminderTimestamps() {
        return reminderTimestamps;
    }
}
