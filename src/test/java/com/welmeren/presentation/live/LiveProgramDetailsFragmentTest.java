/*
 * Signs in first, then launches through AppLauncher, checks that the first screen started is
 * MainActivity and starts it. A new LiveProgramDetailsFragment goes into the main container with
 * commitNow, so its view exists before loadProgram is called and before requireView is read. The
 * test waits for the programme's title from the guide, checks that the play button is visible,
 * clicks it and reads the next activity started from the main screen.
 */
package com.welmeren.presentation.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.myvideos.MyVideosScreens;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import content.ContentType;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Live programme details on the main screen (whose component injects it), against the backend
 * stand-in: the programme loads from the guide, shows its title and, being free, its play button
 * to a signed-in account (the settings ask for a login for on-demand content), which starts the
 * player.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveProgramDetailsFragmentTest {

    @After
    public void closeScreens() {
        AppLauncher.closeAll();
    }

    @BeforeClass
    public static void backend() throws Exception {
        Backend.ensureRunning(8080);
    }

    @Test
    public void aProgrammeLoadsAndPlays() throws Exception {
        // Signing in comes before the launch, so the session is in place when the main screen and
        // the fragment are created.
        MyVideosScreens.signIn("bo@example.com", "free-pass");
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        Intent next = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity main = (FragmentActivity) AppLauncher.start(next).get();

        LiveProgramDetailsFragment details = new LiveProgramDetailsFragment();
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, details).commitNow();
        // prog-1 on channel ch-1 is the programme the backend's guide answers with the title
        // "Morning News".
        details.loadProgram("prog-1", "ch-1", ContentType.PROGRAMME);

        TextView title = details.requireView().findViewById(R.id.tv_title);
        // Only the title is awaited. The play button is checked right after it, so it must already
        // be shown by the time the title is set.
        assertTrue(AppLauncher.awaitCondition(() -> "Morning News".contentEquals(title.getText()), AppLauncher.TIMEOUT_MS));
        View play = details.requireView().findViewById(R.id.btn_play);
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        // The fragment starts the player through its host, so the intent is recorded on the main
        // activity.
        assertEquals(ExoPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
