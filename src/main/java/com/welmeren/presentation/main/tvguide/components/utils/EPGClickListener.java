/*
 * Callback for guide taps: a general click, an event click with row and event positions, and an
 * event long click.
 */
package com.welmeren.presentation.main.tvguide.components.utils;

import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

public interface EPGClickListener {
    void onClick();
    void onEventClick(int position, EPGChannel channel, int eventPosition, EPGEvent event);
    void onEventLongClick(int position, EPGChannel channel, EPGEvent event);
}
