/*
 * Formats the span between two millisecond timestamps as text in hours and minutes.
 */
package com.welmeren.presentation.main.tvguide.components.utils;

public class Utils {

    public static String formatDuration(long start, long end) {
        return formatMillis(end - start);
    }

    private static String formatMillis(long timeInMillis) {
        StringBuilder sb = new StringBuilder();
        // Integer division drops leftover milliseconds. For 5,400,000 ms, time is 5400 s, which
        // gives hours 1, minutes 30, seconds 0 and the text "1 hour 30 mins".
        long time = timeInMillis/1000;
        int hours = (int) (time / 3600);
        int minutes = (int) ((time - hours * 3600) / 60);
        int seconds = (int) (time - hours * 3600 - minutes * 60);

        if (hours != 0 && hours == 1) {
            sb.append(hours).append(" hour");
        }
        if (hours != 0 && hours > 1) {
            sb.append(hours).append(" hours");
        }
        if (hours != 0 && minutes != 0) {
            sb.append(" ");
        }
        if (minutes != 0) {
            sb.append(minutes).append(" mins");
        }
        // Seconds are shown only for spans under one minute, so 45,000 ms gives "45 seconds". A
        // span under one second gives an empty string.
        if (hours < 1 && minutes < 1 && seconds != 0) {
            sb.append(seconds).append(" seconds");
        }

        return sb.toString();
    }
}
