/*
 * Opens SeriesPickerDialog over a plain themed activity with three seasons and the second one
 * current. A listener records the reported row and dialog in fields that the tests then check.
 * Setup lays the list out at phone width and drains the main looper, so its rows exist before
 * either test looks them up. One test checks the bold current row and that a pick is reported
 * without closing the dialog. The other sends raw touch events to tell a drag from a tap.
 */
package com.welmeren.presentation.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The season picker of the series screen: it opens on the current season, reports the picked row
 * with itself (the screen decides when to close it), and a tap that barely moves closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesPickerDialogTest {

    private Activity activity;
    /**
     * Stays -1 until the picker calls the listener, so any real pick overwrites it.
     */
    private int pickedRow = -1;
    private Dialog reportedDialog;
    private SeriesPickerDialog dialog;
    private RecyclerView list;

    @Before
    public void openPickerOnTheSecondSeason() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(tv.accedo.ott.flow.demand.africa.R.style.AppTheme);
        // The 1 is the index of the current season, so "Season 2" should open bold.
        dialog = new SeriesPickerDialog(activity, Arrays.asList("Season 1", "Season 2", "Season 3"), 1,
                (position, d) -> {
                    pickedRow = position;
                    reportedDialog = d;
                });
        dialog.show();
        list = dialog.findViewById(com.welmeren.R.id.series_list);
        // The width is exact and the height is at most 1920, so the list becomes only as tall as
        // its rows. The layout then uses that measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Drains work posted during show and layout so the row holders are bound before the tests
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the text view of a laid-out row. It fails with a null dereference if that position
     * has no holder.
     */
    private TextView row(int position) {
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(com.welmeren.R.id.text1);
    }

    @Test
    public void theCurrentSeasonIsBoldAndAPickedSeasonIsReportedWithoutClosing() {
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Season 2", row(1).getText().toString());
        // Maps a missing typeface to -1 so a plain row fails the comparison instead of throwing.
        assertEquals(Typeface.BOLD, row(1).getTypeface() == null ? -1 : row(1).getTypeface().getStyle());
        assertFalse(row(0).getTypeface() != null && row(0).getTypeface().isBold());

        row(2).performClick();

        // The listener got the tapped row's index and the picker itself, and the picker is still
        // showing, because closing is left to the screen.
        assertEquals(2, pickedRow);
        assertSame(dialog, reportedDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aTapOnTheListClosesThePickerButADragDoesNot() {
        // On the list below its rows (the list fills the picker's window).
        long now = SystemClock.uptimeMillis();
        int below = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, below, 0));
        // The finger lifts 300 pixels above where it went down, which is a drag, so the picker
        // stays open.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 100, below - 300, 0));
        assertTrue(dialog.isShowing());

        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_DOWN, 100, below, 0));
        // This down and up differ by one pixel on each axis, which counts as a tap. The looper is
        // idled because the dismissal lands on the main looper.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 101, below + 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
