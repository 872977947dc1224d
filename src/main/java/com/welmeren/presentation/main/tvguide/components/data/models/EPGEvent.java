/*
 * Abstract guide event that subclasses fill with the programme's id, times, channel and flags. It
 * is ordered against a point in time, not against another event: compareTo casts its argument to
 * DateTime and hands it to compareToTime, so any other argument throws ClassCastException.
 */
package com.welmeren.presentation.main.tvguide.components.data.models;

import org.joda.time.DateTime;

public abstract class EPGEvent implements Comparable {

    public abstract String getId();
    public abstract String getTitle();
    public abstract String getCategory();
    public abstract DateTime getStartTime();
    public abstract DateTime getEndTime();
    public abstract String getChannelId();
    public abstract boolean isLive();
    public abstract boolean isReplay();
    public abstract String getImageUrl();
    public abstract String getDescription();
    public abstract boolean isDisabled();
    public abstract String getType();
    public abstract String getReplayId();

    public abstract int compareToTime(DateTime other);

    @Override
    public int compareTo(Object obj) {
        return compareToTime((DateTime)obj);
    }
}
