package com.welmeren.presentation.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmeren.common.data.models.base.LiveEventPayload;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The live event screen, opened as the live events list opens it, loads the event from the
 * backend and shows it by its status: a countdown before it starts, the replay once it has ended,
 * the reason when it was cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveEventActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.ensureRunning(8080);
    }

    private static LiveEventActivity open(String id) throws InterruptedException {
        LiveEventPayload payload = new LiveEventPayload(id, null, null, null, null, null, null, null, null);
        Intent intent = LiveEventActivity.createIntent(RuntimeEnvironment.getApplication(), payload);
        ActivityController<LiveEventActivity> controller =
                Robolectric.buildActivity(LiveEventActivity.class, intent).setup();
        LiveEventActivity activity = controller.get();
        View progress = activity.findViewById(R.id.live_event_progress);
        for (int i = 0; i < 50 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String text(LiveEventActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anUpcomingEventCountsDown() throws InterruptedException {
        LiveEventActivity activity = open("event-1");

        assertEquals("Afro Music Awards", text(activity, R.id.live_event_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_event_countdown).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.live_event_play).getVisibility());
    }

    @Test
    public void anEndedEventOffersItsReplay() throws InterruptedException {
        LiveEventActivity activity = open("event-2");

        assertEquals(activity.getString(R.string.event_ended), text(activity, R.id.live_event_status));
        Button play = activity.findViewById(R.id.live_event_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(activity.getString(R.string.watch_replay), play.getText().toString());
    }

    @Test
    public void aCancelledEventSaysWhy() throws InterruptedException {
        LiveEventActivity activity = open("event-3");

        assertEquals("Cancelled", text(activity, R.id.live_event_status));
        assertEquals(View.GONE, activity.findViewById(R.id.live_event_play).getVisibility());
    }
}
