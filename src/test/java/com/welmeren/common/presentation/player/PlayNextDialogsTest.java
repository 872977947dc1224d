/*
 * Shows the play-next countdown and the still-watching prompt over the application context with
 * the app theme, and drives their timers by hand. The computation scheduler is replaced with a
 * TestScheduler, so no time passes until advance moves the virtual clock and then runs the main
 * looper's pending work. Both listeners write named entries into one shared event list, which each
 * test reads to see whether a dialog closed by timeout or by the user. The last test shows the
 * prompt on an AppCompat activity to check the tint of its dismiss button.
 */
package com.welmeren.common.presentation.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import resources.ViewIds;

/**
 * The play-next countdown and the are-you-still-watching prompt: each counts 60 seconds and then
 * reports a timeout; answering before that closes it without one.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayNextDialogsTest {

    /**
     * Virtual clock for every timer on the computation scheduler; it moves only when advance is
     * called.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * The listeners below add "dismiss", "timeout" or "dismissed" here in the order the dialogs
     * call them.
     */
    private final List<String> events = new ArrayList<>();
    private Context context;
    private ResourceProvider resources;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        context = RuntimeEnvironment.getApplication();
        // Set before any dialog is built, so each dialog's layout inflates with the app's theme
        // attributes.
        context.setTheme(tv.accedo.ott.flow.demand.africa.R.style.AppTheme);
        // Passed to every dialog and built here without a preferences data source.
        resources = new ResourceProvider(context, null);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers, so the TestScheduler does not carry over into other
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void theCountdownRunsSixtySecondsThenTimesOut() {
        CountdownDialog dialog = new CountdownDialog(context, resources, new PlaybackItem(), countdownListener());
        dialog.show();

        // 60 shows at once and one second comes off each second, so 1 is left after 59.
        advance(59);
        // One second before the end the dialog is still open and has reported nothing.
        assertTrue(dialog.isShowing());
        assertEquals("1", ((TextView) dialog.findViewById(ViewIds.countdownView)).getText().toString());
        assertTrue(events.isEmpty());

        advance(1);
        assertFalse(dialog.isShowing());
        // Compared as sets because closing on timeout reports both the dismissal and the timeout,
        // and the test does not fix their order.
        assertEquals(new HashSet<>(Arrays.asList("dismiss", "timeout")), new HashSet<>(events));
    }

    @Test
    public void playNowClosesTheCountdownWithoutATimeout() {
        CountdownDialog dialog = new CountdownDialog(context, resources, new PlaybackItem(), countdownListener());
        dialog.show();
        advance(10);

        // The click comes after ten seconds; the further sixty seconds cover the rest of the
        // countdown, to show that no timeout arrives later.
        dialog.findViewById(ViewIds.confirmButton).performClick();
        advance(60);

        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("dismiss"), events);
    }

    @Test
    public void stillWatchingTimesOutAfterSixtySecondsUnlessAnswered() {
        TimeoutDialog unanswered = new TimeoutDialog(context, resources, new PlaybackItem(), timeoutCallback());
        unanswered.show();
        // One second past the sixty, so the timeout has fired; contains is used because closing
        // may add other entries too.
        advance(61);
        assertFalse(unanswered.isShowing());
        assertTrue(events.contains("timeout"));

        // Cleared so that the second dialog's entries are read on their own.
        events.clear();
        TimeoutDialog answered = new TimeoutDialog(context, resources, new PlaybackItem(), timeoutCallback());
        answered.show();
        advance(30);
        // Answering at thirty seconds and then waiting another sixty must report only the
        // dismissal, with no timeout.
        answered.findViewById(com.welmeren.common.R.id.timeout_dialog_dismiss).performClick();
        advance(60);
        assertFalse(answered.isShowing());
        assertEquals(Arrays.asList("dismissed"), events);
    }

    @Test
    public void stillWatchingShowsItsButtonInTheAccent() {
        // On the player's screen, whose inflater makes the layout's Button a Material button.
        TimeoutDialog dialog = new TimeoutDialog(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), resources, new PlaybackItem(), timeoutCallback());
        dialog.show();
        // The expected value is an ARGB colour int read from the button's background tint for the
        // enabled state; the 0 default comes back only when no state in the list matches.
        assertEquals(0xFFE8A33D, dialog.findViewById(com.welmeren.common.R.id.timeout_dialog_dismiss).getBackgroundTintList()
                .getColorForState(new int[] {android.R.attr.state_enabled}, 0));
    }

    private CountdownDialog.CountdownListener countdownListener() {
        return new CountdownDialog.CountdownListener() {
            @Override
            public void onDismiss() {
                events.add("dismiss");
            }

            @Override
            public void onTimeout() {
                events.add("timeout");
            }
        };
    }

    private TimeoutDialog.TimeoutCallback timeoutCallback() {
        return new TimeoutDialog.TimeoutCallback() {
            @Override
            public void onTimeout() {
                events.add("timeout");
            }

            @Override
            public void onDismissed() {
                events.add("dismissed");
            }
        };
    }

    private void advance(long seconds) {
        // Moves virtual time first so that due timer ticks fire, then idles the main looper so the
        // UI updates and listener calls they post have run before the test checks.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
