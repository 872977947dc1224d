/*
 * Holds guide data as two parallel lists built from one map, channels from its keys and event
 * lists from its values. Because keySet and values iterate in the same order, index i in both
 * lists belongs to the same channel.
 */
package com.welmeren.presentation.main.tvguide.components.data;

import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EPGDataImpl implements EPGData {

    private List<EPGChannel> channels = new ArrayList<>();
    private List<List<EPGEvent>> eventLists = new ArrayList<>();

    public EPGDataImpl(Map<EPGChannel, List<EPGEvent>> listMap) {
        // The outer lists are new copies, but each inner event list is still the map's own list
        // object.
        channels = new ArrayList<>(listMap.keySet());
        eventLists = new ArrayList<>(listMap.values());
    }

    @Override
    public EPGChannel getChannel(int index) {
        return channels.get(index);
    }

    @Override
    public List<EPGEvent> getEvents(int channelIndex) {
        return eventLists.get(channelIndex);
    }

    @Override
    public EPGEvent getEvent(int channelIndex, int eventIndex) {
        // Out-of-range indexes return null here, while getChannel and getEvents throw
        // IndexOutOfBoundsException for the same input.
        if (channelIndex < 0 || eventIndex < 0 || channelIndex >= eventLists.size())
            return null;
        if (eventIndex >= eventLists.get(channelIndex).size())
            return null;
        return eventLists.get(channelIndex).get(eventIndex);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public boolean hasData() {
        return !channels.isEmpty();
    }
}
