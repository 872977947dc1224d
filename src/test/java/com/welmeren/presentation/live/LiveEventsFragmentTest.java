/*
 * Launches the app through AppLauncher to the main screen, swaps LiveEventsFragment into its
 * container and waits until the adapter holds the backend's three events and the "Cup Final" row
 * is laid out. Clicking rows then records started-activity intents on the application, and the
 * test checks which screen each row asked for and, for the event, its id extra. holderOf finds a
 * row by the text in its title view.
 */
package com.welmeren.presentation.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The live events list, opened on the main screen as its live events tab opens it: every event
 * from the backend; an ended event with a replay opens its show, an upcoming one the live event
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveEventsFragmentTest {

    @After
    public void closeScreens() {
        AppLauncher.closeAll();
    }

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.ensureRunning(8080);
    }

    /**
     * Searches only the children currently attached to the RecyclerView, so a row scrolled out of
     * view, or a title that matches nothing, gives null.
     */
    private static RecyclerView.ViewHolder holderOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares against the CharSequence from getText, which need not be a
            // String.
            if (shown != null && title.contentEquals(shown.getText())) {
                return list.getChildViewHolder(list.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void theEventsOpenTheirShowOrTheLiveEventScreen() throws Exception {
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertNotNull(next);
        MainActivity main = (MainActivity) AppLauncher.start(next).get();
        // commit is asynchronous; the wait below covers the fragment being attached and its list
        // being filled.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, LiveEventsFragment.newInstance()).commit();

        RecyclerView[] list = new RecyclerView[1];
        // The list is looked up again on each poll because it exists only once the fragment's view
        // has been created.
        assertTrue(AppLauncher.awaitCondition(() -> {
            list[0] = main.findViewById(R.id.recyclerViewLiveEvents);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 3
                    && holderOf(list[0], "Cup Final") != null;
        }, AppLauncher.TIMEOUT_MS));

        Application app = RuntimeEnvironment.getApplication();
        // Empties the recorded intents. Without this, the assertions below would read intents
        // started during startup rather than those the clicks started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // The screens the start itself opened.
        }
        holderOf(list[0], "Cup Final").itemView.findViewById(R.id.rootView).performClick();
        assertEquals(NewShowActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        holderOf(list[0], "Afro Music Awards").itemView.findViewById(R.id.rootView).performClick();
        Intent event = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveEventActivity.class.getName(), event.getComponent().getClassName());
        // The event's id travels as a string extra under LiveEventActivity.EXTRA_ID.
        assertEquals("event-1", event.getStringExtra(LiveEventActivity.EXTRA_ID));
    }
}
