/*
 * Read access to guide data by position: channels by index below getCount(), and events by channel
 * index, then by event index.
 */
package com.welmeren.presentation.main.tvguide.components.data;

import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import java.util.List;

public interface EPGData {
    EPGChannel getChannel(int index);
    List<EPGEvent> getEvents(int channelIndex);
    EPGEvent getEvent(int channelIndex, int eventIndex);

    int getCount();
    boolean hasData();
}
