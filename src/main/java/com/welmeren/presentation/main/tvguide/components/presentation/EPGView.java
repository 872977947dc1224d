/*
 * Draws the whole guide onto a Canvas from an EPGData source and keeps its own scroll offsets,
 * scrollPosX and scrollPosY, in place of the View's scroll, clamped to the grid's size. Time maps
 * linearly to x from the shown day's midnight at pxPerMinute, and taps run the same mapping
 * backwards to find a channel row and event index for the EPGClickListener. Drags go through a
 * GestureDetector and flings through an OverScroller that computeScroll steps each frame. A
 * position asked for before data arrives waits in pendingScrollX/Y until setEPGData; start and
 * stop drive a once-a-minute redraw, and release drops data and listeners.
 */
package com.welmeren.presentation.main.tvguide.components.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.content.ContextCompat;

import com.welmeren.presentation.main.tvguide.components.data.EPGData;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;
import com.welmeren.presentation.main.tvguide.components.utils.EPGClickListener;

import org.joda.time.DateTime;

import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Guide grid for one day: a channel column on the left, a time bar on top and one row of
 * programmes per channel, scrollable both ways. A line marks the current time, and a "now" button
 * in the corner brings it back into view.
 */
public class EPGView extends View {

    /**
     * Receives the absolute scroll position after every change.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollX, int scrollY);
    }

    /**
     * Durations in milliseconds; DAY is 86,400,000 and HOUR 3,600,000.
     */
    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;
    private static final long HOUR = 60 * MINUTE;
    // The current-time line moves once a minute while the view is started.
    private static final long TICK = MINUTE;

    /**
     * All sizes below are in pixels, converted once from dp with the screen density.
     */
    private final float density;
    private final int channelWidth;
    private final int rowHeight;
    private final int timeBarHeight;
    private final int gap;
    private final float pxPerMinute;
    private final int padding;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect clip = new Rect();
    private final RectF rect = new RectF();
    private final RectF resetButton = new RectF();

    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private EPGData data;
    private DateTime dateTime = DateTime.now();
    private EPGClickListener clickListener;
    private OnScrollChangedListener scrollListener;
    private String resetButtonText = "";
    private int scrollPosX;
    private int scrollPosY;
    /**
     * -1 on an axis means no scroll is waiting for data.
     */
    private int pendingScrollX = -1;
    private int pendingScrollY = -1;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Each run redraws and schedules the next, so the chain lasts until removeCallbacks.
            invalidate();
            postDelayed(this, TICK);
        }
    };

    public EPGView(Context context) {
        this(context, null);
    }

    public EPGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        channelWidth = dp(88);
        rowHeight = dp(64);
        timeBarHeight = dp(32);
        gap = dp(2);
        padding = dp(8);
        // 4dp a minute gives 240dp an hour.
        pxPerMinute = 4 * density;

        textPaint.setColor(ContextCompat.getColor(context, R.color.textColorPrimary));
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_medium));
        subTextPaint.setColor(ContextCompat.getColor(context, R.color.color_text_60));
        subTextPaint.setTextSize(getResources().getDimension(R.dimen.text_small));

        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
        setClickable(true);
    }

    private int dp(int value) {
        return Math.round(value * density);
    }

    // ---- API used by the guide fragment ----

    public void setEPGData(EPGData data) {
        this.data = data;
        // A waiting position wins; otherwise the current one is applied again so it is re-clamped
        // to the new channel count, e.g. a shorter list lowers the largest y.
        if (pendingScrollX > -1 || pendingScrollY > -1) {
            scrollTo(pendingScrollX, pendingScrollY);
            pendingScrollX = -1;
            pendingScrollY = -1;
        } else {
            scrollTo(scrollPosX, scrollPosY);
        }
        invalidate();
    }

    /**
     * Removes the programmes; the next setEPGData fills the grid again.
     */
    public void clear() {
        data = null;
        // Stopping the scroller keeps a fling from moving the empty grid.
        scroller.forceFinished(true);
        invalidate();
    }

    /**
     * The day shown: the grid covers this date's midnight to the next midnight in its zone.
     */
    public void setDateTime(DateTime dateTime) {
        // The scroll is kept, so the same x now shows the same offset from midnight on the new
        // day.
        this.dateTime = dateTime;
        invalidate();
    }

    public void setEPGClickListener(EPGClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public void setResetButtonText(String text) {
        this.resetButtonText = text == null ? "" : text;
        invalidate();
    }

    /**
     * Scrolls to the given position, or, before the data arrives, keeps it for setEPGData. A value
     * of -1 keeps that axis where it is.
     */
    public void restoreScroll(int x, int y) {
        // e.g. restoreScroll(-1, 200) keeps x and moves y to 200, before clamping.
        int targetX = x > -1 ? x : scrollPosX;
        int targetY = y > -1 ? y : scrollPosY;
        if (data == null) {
            pendingScrollX = targetX;
            pendingScrollY = targetY;
        } else {
            scrollTo(targetX, targetY);
        }
    }

    /**
     * Brings the current time (half an hour before it on the left) and the first channel into view
     * when the shown day is today; on other days the start of the day.
     */
    public void resetPosition(boolean animate) {
        long dayStart = getDayStart();
        long now = System.currentTimeMillis();
        int targetX = 0;
        // Only when today is shown; e.g. at 14:00 the target is 13:30, which is 810 minutes × 4dp
        // = 3240dp from the day's start, then clamped.
        if (now >= dayStart && now < dayStart + DAY) {
            targetX = timeToX(now - 30 * MINUTE);
        }
        targetX = clampX(targetX);
        // Animating needs a laid-out view; the scroller moves to y 0 over 400 ms and computeScroll
        // applies each step, while the instant path jumps straight there.
        if (animate && getWidth() > 0) {
            scroller.forceFinished(true);
            scroller.startScroll(scrollPosX, scrollPosY, targetX - scrollPosX, -scrollPosY, 400);
            postInvalidateOnAnimation();
        } else {
            scrollTo(targetX, 0);
        }
    }

    /**
     * A programme on air now: tapping it plays it.
     */
    public boolean hasRecording(EPGEvent event) {
        // Without both times the event's live flag decides; otherwise start is inclusive and end
        // exclusive.
        if (event.getStartTime() == null || event.getEndTime() == null) {
            return event.isLive();
        }
        long now = System.currentTimeMillis();
        return event.getStartTime().getMillis() <= now && now < event.getEndTime().getMillis();
    }

    /**
     * A programme that has ended: tapping it offers its replay.
     */
    public boolean hasReminder(EPGEvent event) {
        // A null end never counts as ended, and an end exactly at now does, so with both times set
        // this and hasRecording are never both true.
        return event.getEndTime() != null && event.getEndTime().getMillis() <= System.currentTimeMillis();
    }

    public void start() {
        // Removing first keeps repeated start calls from running two ticker chains.
        removeCallbacks(ticker);
        postDelayed(ticker, TICK);
    }

    public void stop() {
        removeCallbacks(ticker);
    }

    public void release() {
        stop();
        scroller.forceFinished(true);
        clickListener = null;
        scrollListener = null;
        data = null;
    }

    // ---- geometry ----

    long getDayStart() {
        // Midnight in the shown date's own zone; Joda's withTimeAtStartOfDay takes the first valid
        // instant on days whose midnight is skipped.
        return dateTime.withTimeAtStartOfDay().getMillis();
    }

    int timeToX(long millis) {
        // Grid x relative to midnight: on a density-2 screen 09:30 is 570 min × 8 px = 4560 px;
        // earlier times give a negative x.
        return Math.round((millis - getDayStart()) / (float) MINUTE * pxPerMinute);
    }

    long xToTime(int x) {
        // Inverse of timeToX for a grid x, with the channel column excluded; the fraction of a
        // millisecond is cut off.
        return getDayStart() + (long) (x / pxPerMinute * MINUTE);
    }

    private int getMaxScrollX() {
        // Full day width less the visible programme area; at density 2 the day is 1440 × 8 = 11520
        // px, so a 1080 px view with a 176 px column gives 11520 − 904 = 10616.
        return Math.max(0, Math.round(24 * 60 * pxPerMinute) - (getWidth() - channelWidth));
    }

    private int getMaxScrollY() {
        int rows = data == null ? 0 : data.getCount();
        // Zero when all rows fit below the time bar.
        return Math.max(0, rows * rowHeight - (getHeight() - timeBarHeight));
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, getMaxScrollX()));
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, getMaxScrollY()));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Before layout the largest offsets are unknown, so only negatives are cut; onSizeChanged
        // clamps again once a size exists.
        int newX = getWidth() > 0 ? clampX(x) : Math.max(0, x);
        int newY = getHeight() > 0 ? clampY(y) : Math.max(0, y);
        // The listener hears only real changes, but the view redraws either way.
        if (newX != scrollPosX || newY != scrollPosY) {
            scrollPosX = newX;
            scrollPosY = newY;
            if (scrollListener != null) {
                scrollListener.onScrollChanged(scrollPosX, scrollPosY);
            }
        }
        invalidate();
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(scrollPosX + x, scrollPosY + y);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-clamps the kept position for the new size, e.g. after rotation.
        scrollTo(scrollPosX, scrollPosY);
    }

    @Override
    public void computeScroll() {
        // True while a fling or animated reset runs; asking for the next frame keeps computeScroll
        // being called until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * Index of the channel row under a view y, or -1 outside the rows.
     */
    int channelAt(float y) {
        if (data == null || y < timeBarHeight) return -1;
        // e.g. rowHeight 128, timeBarHeight 64, scrollPosY 100: y 300 gives (300 − 64 + 100) / 128
        // = 2.6, so row 2; a row past the last channel gives -1.
        int row = (int) ((y - timeBarHeight + scrollPosY) / rowHeight);
        return row < data.getCount() ? row : -1;
    }

    /**
     * Index of the event of a channel covering a view x, or -1.
     */
    int eventAt(int channel, float x) {
        if (data == null || channel < 0 || x < channelWidth) return -1;
        // The tap is moved into grid coordinates before conversion; events without both times
        // can't be hit, and the first event covering the time wins.
        long time = xToTime((int) (x - channelWidth + scrollPosX));
        List<EPGEvent> events = data.getEvents(channel);
        for (int i = 0; i < events.size(); i++) {
            EPGEvent event = events.get(i);
            if (event.getStartTime() != null && event.getEndTime() != null
                    && event.getStartTime().getMillis() <= time && time < event.getEndTime().getMillis()) {
                return i;
            }
        }
        return -1;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        long now = System.currentTimeMillis();

        if (data != null && data.hasData()) {
            // Only rows that intersect the view are drawn, the last one bounded by the channel
            // count.
            int firstRow = Math.max(0, scrollPosY / rowHeight);
            int lastRow = Math.min(data.getCount() - 1, (scrollPosY + height - timeBarHeight) / rowHeight);
            long visibleStart = xToTime(scrollPosX);
            // Events lying wholly outside this time window are skipped below.
            long visibleEnd = xToTime(scrollPosX + width - channelWidth);

            canvas.save();
            // Clipping keeps programmes off the channel column and the time bar.
            canvas.clipRect(channelWidth, timeBarHeight, width, height);
            for (int row = firstRow; row <= lastRow; row++) {
                float top = timeBarHeight + row * rowHeight - scrollPosY;
                for (EPGEvent event : data.getEvents(row)) {
                    if (event.getStartTime() == null || event.getEndTime() == null) continue;
                    long start = event.getStartTime().getMillis();
                    long end = event.getEndTime().getMillis();
                    if (end <= visibleStart || start >= visibleEnd) continue;
                    drawEvent(canvas, event, top, start, end, now);
                }
            }
            canvas.restore();

            canvas.save();
            // The channel column is drawn after the programmes, in its own clip.
            canvas.clipRect(0, timeBarHeight, channelWidth, height);
            for (int row = firstRow; row <= lastRow; row++) {
                drawChannel(canvas, data.getChannel(row), timeBarHeight + row * rowHeight - scrollPosY);
            }
            canvas.restore();
        }

        drawTimeBar(canvas, width);

        long dayStart = getDayStart();
        // The now line appears only on today's grid and only when its x lies in the programme
        // area.
        if (now >= dayStart && now < dayStart + DAY) {
            float x = channelWidth + timeToX(now) - scrollPosX;
            if (x >= channelWidth && x <= width) {
                fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                canvas.drawRect(x - gap / 2f, timeBarHeight, x + gap / 2f, height, fillPaint);
            }
        }

        // Drawn last so it sits over everything else.
        drawResetButton(canvas, width, height);
    }

    private void drawEvent(Canvas canvas, EPGEvent event, float top, long start, long end, long now) {
        float left = channelWidth + timeToX(start) - scrollPosX;
        float right = channelWidth + timeToX(end) - scrollPosX;
        // Insetting by gap on every side leaves a space of 2 × gap between neighbouring programmes
        // and rows.
        rect.set(left + gap, top + gap, right - gap, top + rowHeight - gap);
        int color;
        // A programme on air gets colorPrimary, any other colorPrimaryDark.
        if (start <= now && now < end) {
            color = R.color.colorPrimary;
        } else {
            color = R.color.colorPrimaryDark;
        }
        fillPaint.setColor(ContextCompat.getColor(getContext(), color));
        // Disabled programmes are half transparent; alpha is reset because fillPaint is shared
        // with the other drawing.
        fillPaint.setAlpha(event.isDisabled() ? 128 : 255);
        canvas.drawRect(rect, fillPaint);
        fillPaint.setAlpha(255);

        // The title stays readable at the left edge while its programme scrolls past.
        float textLeft = Math.max(rect.left, channelWidth) + padding;
        float available = rect.right - padding - textLeft;
        // With no width left, e.g. a programme nearly scrolled off, neither text line is drawn.
        if (available > 0) {
            String title = event.getTitle() == null ? "" : event.getTitle();
            title = TextUtils.ellipsize(title, new android.text.TextPaint(textPaint), available,
                    TextUtils.TruncateAt.END).toString();
            canvas.drawText(title, textLeft, rect.top + rowHeight / 2f - gap, textPaint);
            // Times are shown in each DateTime's own zone.
            String time = event.getStartTime().toString("HH:mm") + " - " + event.getEndTime().toString("HH:mm");
            time = TextUtils.ellipsize(time, new android.text.TextPaint(subTextPaint), available,
                    TextUtils.TruncateAt.END).toString();
            canvas.drawText(time, textLeft, rect.bottom - padding, subTextPaint);
        }
    }

    private void drawChannel(Canvas canvas, EPGChannel channel, float top) {
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
        canvas.drawRect(0, top, channelWidth, top + rowHeight, fillPaint);
        String name = channel.getName() == null ? "" : channel.getName();
        name = TextUtils.ellipsize(name, new android.text.TextPaint(subTextPaint), channelWidth - 2 * padding,
                TextUtils.TruncateAt.END).toString();
        // The measured text height centres the name vertically in its row.
        subTextPaint.getTextBounds(name, 0, name.length(), clip);
        canvas.drawText(name, padding, top + rowHeight / 2f + clip.height() / 2f, subTextPaint);
    }

    private void drawTimeBar(Canvas canvas, int width) {
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
        canvas.drawRect(0, 0, width, timeBarHeight, fillPaint);
        canvas.save();
        canvas.clipRect(channelWidth, 0, width, timeBarHeight);
        long dayStart = getDayStart();
        // One label per half hour.
        for (long t = dayStart; t < dayStart + DAY; t += HOUR / 2) {
            float x = channelWidth + timeToX(t) - scrollPosX;
            // The loop draws 48 labels a day; a label is kept until it lies more than 60dp left of
            // the column, so one just past the edge still shows partly and the clip hides the
            // rest.
            if (x < channelWidth - dp(60) || x > width) continue;
            // Labels use the shown date's zone, matching getDayStart.
            canvas.drawText(new DateTime(t, dateTime.getZone()).toString("HH:mm"), x + padding / 2f,
                    timeBarHeight - padding, subTextPaint);
        }
        canvas.restore();
    }

    private void drawResetButton(Canvas canvas, int width, int height) {
        if (TextUtils.isEmpty(resetButtonText)) {
            // Emptying the rectangle stops taps from hitting a button that is no longer drawn.
            resetButton.setEmpty();
            return;
        }
        float textWidth = textPaint.measureText(resetButtonText);
        float buttonHeight = dp(36);
        // The button spans the text plus two paddings and sits one padding in from the right and
        // bottom edges.
        resetButton.set(width - textWidth - 3 * padding, height - buttonHeight - padding,
                width - padding, height - padding);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        canvas.drawRoundRect(resetButton, buttonHeight / 2, buttonHeight / 2, fillPaint);
        textPaint.getTextBounds(resetButtonText, 0, resetButtonText.length(), clip);
        canvas.drawText(resetButtonText, resetButton.left + padding * 1.5f,
                resetButton.centerY() + clip.height() / 2f, textPaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event; the View's own handling runs only when it declines.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any fling; returning true claims the gesture so the later events
            // arrive.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Horizontal drags never pull the parent refresh layout.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Distances are previous minus current position, so dragging left increases
            // scrollPosX.
            scrollBy((int) distanceX, (int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocities are negated because content moves against the finger; the limits keep the
            // fling inside the grid.
            scroller.fling(scrollPosX, scrollPosY, (int) -velocityX, (int) -velocityY,
                    0, getMaxScrollX(), 0, getMaxScrollY());
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (clickListener == null) return false;
            // The reset button is checked first, so it wins over a programme beneath it.
            if (resetButton.contains(e.getX(), e.getY())) {
                clickListener.onClick();
                return true;
            }
            int channel = channelAt(e.getY());
            int eventIndex = eventAt(channel, e.getX());
            // channelAt's -1, or a tap on the channel column, makes eventAt return -1, so such
            // taps report nothing.
            if (eventIndex > -1) {
                clickListener.onEventClick(channel, data.getChannel(channel), eventIndex,
                        data.getEvent(channel, eventIndex));
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long presses are ignored without a listener and reported without the event index.
            if (clickListener == null) return;
            int channel = channelAt(e.getY());
            int eventIndex = eventAt(channel, e.getX());
            if (eventIndex > -1) {
                clickListener.onEventLongClick(channel, data.getChannel(channel),
                        data.getEvent(channel, eventIndex));
            }
        }
    }
}
