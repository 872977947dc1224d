/*
 * Takes the app from its launch to the main screen, puts a TVGuideFragment in the fragment
 * container, and waits until its view model has loaded the guide. It then checks the channels and
 * picks the programme on now. It taps that programme and reads the activity that tap started.
 * Shell steps have a fixed order: the backend runs before any test, and the screens are closed
 * after each one.
 */
package com.welmeren.presentation.main.tvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.tvguide.components.data.EPGData;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.startup.AppLauncher;

import org.joda.time.DateTime;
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
 * The TV guide, opened on the main screen as its guide tab opens it: today's grid of the channels
 * and their programmes; tapping the programme on now plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class TVGuideFragmentTest {

    /**
     * Runs after each test, so no screen a test opened is still open when the next one starts.
     */
    @After
    public void closeScreens() {
        AppLauncher.closeAll();
    }

    /**
     * Runs once, before any test in the class, so the guide URL below has a server to answer it.
     */
    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.ensureRunning(8080);
    }

    @Test
    public void todaysGridListsTheChannelsAndTheProgrammeOnNowPlays() throws Exception {
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        // The first screen the launch started; assertNotNull fails the test if none came within
        // TIMEOUT_MS.
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertNotNull(next);
        MainActivity main = (MainActivity) AppLauncher.start(next).get();
        // The guide URL is the base_epg_url string resource with "tv-guide" appended; the three -1
        // arguments are passed as they stand.
        TVGuideFragment guide = TVGuideFragment.newInstance(main.getString(R.string.base_epg_url) + "tv-guide", -1, -1, -1);
        // commit() runs the transaction later, so the fragment and its view model may not exist
        // yet when this returns.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, guide).commit();

        // Both parts are needed: the view model is null until the fragment is created, and its
        // guide data stays null until the load finishes.
        assertTrue(AppLauncher.awaitCondition(() -> guide.getViewModel() != null
                && guide.getViewModel().getGuideData().getValue() != null, AppLauncher.TIMEOUT_MS));
        EPGData grid = guide.getViewModel().getGuideData().getValue();
        assertEquals(2, grid.getCount());
        assertEquals("Africa One", grid.getChannel(0).getName());
        assertEquals("Africa Two", grid.getChannel(1).getName());
        EPGEvent onNow = null;
        // compareToTime gives 0 for an event whose span holds the given time, -1 for one that has
        // ended and 1 for one still to come; if several match, the last one is kept.
        for (EPGEvent event : grid.getEvents(0)) {
            if (event.compareToTime(DateTime.now()) == 0) {
                onNow = event;
            }
        }
        assertNotNull(onNow);

        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes each intent it returns, so this empty loop drains the
        // queue and the read after the tap sees only the tap's intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // The screens the start itself opened.
        }
        guide.onRecordingProgramClicked(grid.getChannel(0), onNow);
        // If the tap started nothing, this is null and the assertion below fails with a
        // NullPointerException.
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
    }
}
