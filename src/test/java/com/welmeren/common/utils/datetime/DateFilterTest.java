/*
 * Robolectric checks of the DateFilter enum: it has seven values, the first two carry the English
 * labels "Today" and "Tomorrow", every label maps back to its value through fromLabel, each
 * value's date lies its ordinal number of days after today, and an unknown label resolves to
 * TODAY.
 */
package com.welmeren.common.utils.datetime;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live schedule's date picker offers today and the six days after it; each label leads back
 * to its day.
 */
@RunWith(RobolectricTestRunner.class)
public class DateFilterTest {

    @Test
    public void sevenDaysFromTodayEachFoundAgainByItsLabel() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals(7, DateFilter.values().length);
        assertEquals("Today", DateFilter.TODAY.getLabel(context));
        assertEquals("Tomorrow", DateFilter.TOMORROW.getLabel(context));
        for (DateFilter filter : DateFilter.values()) {
            assertEquals(filter, DateFilter.fromLabel(context, filter.getLabel(context)));
            // getDate is given the filter's own ordinal, and the day count from today must equal
            // that ordinal, so TODAY is 0 days away and the value with ordinal 6 is six days
            // ahead.
            int days = Days.daysBetween(LocalDate.now(), new LocalDate(filter.getDate(filter.ordinal()))).getDays();
            assertEquals(filter.ordinal(), days);
        }
    }

    @Test
    public void anUnknownLabelFallsBackToToday() {
        // "Someday" matches no value's label, so fromLabel must return TODAY instead of null or
        // throwing.
        assertEquals(DateFilter.TODAY, DateFilter.fromLabel(RuntimeEnvironment.getApplication(), "Someday"));
    }
}
