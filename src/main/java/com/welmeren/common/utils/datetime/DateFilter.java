package com.welmeren.common.utils.datetime;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The days a live schedule can be picked for: today and the six days after it, in that order, so a
 * picker index is also the number of days from today.
 */
public enum DateFilter {
    TODAY(0),
    TOMORROW(1),
    IN_2_DAYS(2),
    IN_3_DAYS(3),
    IN_4_DAYS(4),
    IN_5_DAYS(5),
    IN_6_DAYS(6);

    private final int dayOffset;

    DateFilter(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    /**
     * "Today" and "Tomorrow", then the weekday and date, e.g. "Saturday 19 Dec".
     */
    public String getLabel(Context context) {
        switch (this) {
            case TODAY:
                return context.getString(R.string.today);
            case TOMORROW:
                return context.getString(R.string.tomorrow);
            default:
                return new SimpleDateFormat("EEEE d MMM", Locale.getDefault()).format(getDate(dayOffset));
        }
    }

    /**
     * The filter whose label is the given text; TODAY when none matches.
     */
    public static DateFilter fromLabel(Context context, String label) {
        for (DateFilter filter : values()) {
            if (filter.getLabel(context).equals(label)) {
                return filter;
            }
        }
        return TODAY;
    }

    /**
     * The date the given number of days from now.
     */
    public Date getDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }
}
