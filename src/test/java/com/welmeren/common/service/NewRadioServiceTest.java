/*
 * Robolectric tests of the radio service, with the local Backend on port 8080 started once for the
 * class. One test launches the whole app through AppLauncher, clicks every radio tile of the home
 * "live" section, and then does the system's part by hand: it takes the recorded start intent,
 * builds the service with a ServiceController and registers its binder for bindService, so the
 * main screen's mini-player can bind to it. The other drives NewRadioService directly through its
 * companion play and stop, checking the foreground notification, the artist reported to a bound
 * listener, and the exact sequence of values from observeActive. Screens the launcher opened are
 * closed after each test.
 */
package com.welmeren.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.sections.NewSectionFragment;
import com.welmeren.presentation.sections.SectionsScreens;
import com.welmeren.presentation.startup.AppLauncher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.rentals2.PreferencesRepository;
import backend.Backend;
import io.reactivex.disposables.Disposable;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Playing a station starts the radio service in the foreground with its controls; the mini-player
 * bound to it hears the station's now-playing song; stop ends it. From the home tile, the main
 * screen's mini-player shows the station, and its button pauses and resumes the player.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRadioServiceTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // Both tests depend on the server's answers, such as the home section and the station's
        // now-playing song, so it must be up before the first test runs.
        Backend.ensureRunning(8080);
    }

    @After
    public void closeScreens() {
        // Closes the screens AppLauncher opened, so the next test does not start on top of them.
        AppLauncher.closeAll();
    }

    @Test
    public void fromTheHomeTileTheMiniPlayerShowsTheStationAndItsButtonPausesAndResumesThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppLauncher.allowNotifications();
        AppLauncher.launch();
        // The cast requires the first started activity to be MainActivity; the test fails here
        // otherwise.
        MainActivity main = (MainActivity) AppLauncher.start(AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS)).get();
        // The home fragment is added asynchronously, so the test waits for its tag before it looks
        // up the tiles.
        assertTrue(AppLauncher.awaitCondition(() -> main.getSupportFragmentManager().findFragmentByTag("home") != null, AppLauncher.TIMEOUT_MS));
        // Each RADIO tile of the "live" section is clicked through the home fragment's own click
        // handler, which is what starts the service.
        for (TileItemUiModel tile : SectionsScreens.homeSection("live").getItems()) {
            if (tile.getTileType() == TileType.RADIO) {
                ((NewSectionFragment) main.getSupportFragmentManager().findFragmentByTag("home")).onTileClick(tile);
            }
        }
        // Robolectric only records service starts; the loop skips intents for other services until
        // one names NewRadioService, and if none does, getNextStartedService returns null and the
        // loop throws.
        Intent start = shadowOf(app).getNextStartedService();
        while (!NewRadioService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService(); // services the start itself started
        }
        // The system runs the service the app started and binds the mini-player to it.
        ServiceController<NewRadioService> controller = Robolectric.buildService(NewRadioService.class, start).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NewRadioService.class), controller.get().onBind(start));
        // onStartCommand runs with the recorded intent, flags 0 and start id 1, after the binder
        // registration, so a mini-player already bound sees the play.
        controller.startCommand(0, 1);
        TextView title = main.findViewById(R.id.radio_channel_title);
        // The title must be both shown and equal to the station name; waiting covers the
        // asynchronous bind and update.
        assertTrue(AppLauncher.awaitCondition(() -> title.isShown() && "Afro Beats Radio".equals(title.getText().toString()), AppLauncher.TIMEOUT_MS));

        // This is the player held by the app component's controller, so its state reflects what
        // the mini-player's button did.
        ExoPlayer player = SSApplication.getAppComponent(app).playerController().getPlayer();
        ImageButton button = main.findViewById(R.id.play_stop_button);
        // Each check pairs the player's state with the button's icon, so the icon must follow the
        // player.
        assertTrue("the station never played", whilePlaying(() -> player.isPlaying() && icon(button) == R.drawable.ic_radio_stop));
        button.performClick();
        // Pause is checked through getPlayWhenReady, which turns false as soon as pause is
        // requested, while isPlaying can also be false for other reasons such as buffering.
        assertTrue("pause did not pause", whilePlaying(() -> !player.getPlayWhenReady() && icon(button) == R.drawable.ic_radio_play));
        button.performClick();
        assertTrue("play did not resume", whilePlaying(() -> player.isPlaying() && icon(button) == R.drawable.ic_radio_stop));
        // Runs the service's onDestroy before the @After method closes the screens.
        controller.destroy();
    }

    /** Runs the main looper with the clock going (the player's thread keeps time by it) until the condition holds. */
    private static boolean whilePlaying(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds, each advancing the looper's clock by 50 ms and sleeping 20 ms of real
        // time, so about 20 s of looper time and 8 s of real time; the final value is returned
        // rather than thrown so that the caller's message says which step failed.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    private static int icon(ImageButton button) {
        // Gives the resource id the button's current drawable was created from, so icons are
        // compared by id.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aStationPlaysInTheForegroundUntilItIsStopped() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The start has loaded the startup file, the country and the settings before any screen.
        PreferencesRepository startUp = SSApplication.getAppComponent(app).preferencesRepository();
        // blockingFirst waits for the first value of each request in turn, so the service starts
        // with the startup file, country code and settings already loaded.
        startUp.getStartUpFile().blockingFirst();
        startUp.fetchCountryCode().blockingFirst();
        startUp.fetchSettings().blockingFirst();
        // Only id, title and type are set; both the notification title and the now-playing check
        // expect the title string.
        TileItemUiModel station = TileItemUiModel.builder().id("radio-1").title("Afro Beats Radio")
                .tileType(TileType.RADIO).build();
        List<Boolean> active = new ArrayList<>();
        // Subscribing before play lets every change be recorded; the list must end up exactly
        // false, true, false.
        Disposable subscription = NewRadioService.Companion.observeActive().subscribe(active::add);

        // play only asks for a start; the intent is then taken from Robolectric's record and run
        // by hand.
        NewRadioService.Companion.play(app, station);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NewRadioService.class.getName(), start.getComponent().getClassName());
        ServiceController<NewRadioService> controller =
                Robolectric.buildService(NewRadioService.class, start).create().startCommand(0, 1);
        NewRadioService service = controller.get();

        // The service must have called startForeground with a notification titled with the station
        // and carrying exactly two actions.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("Afro Beats Radio", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, notification.actions.length);

        // The mini-player binds and hears the song the station's now-playing address names.
        List<String> artists = new ArrayList<>();
        // onBind is called directly with the start intent; the cast to RadioBinder is what allows
        // setting a listener.
        NewRadioService.RadioBinder binder = (NewRadioService.RadioBinder) service.onBind(start);
        binder.setListener(new NewRadioService.RadioBinder.Listener() {
            @Override
            public void onStateChanged(NewRadioService.RadioState state) {
            }

            @Override
            public void onMetadataChanged(String artworkUrl, String title, String artist) {
                artists.add(artist);
            }
        });
        // Up to 50 tries 100 ms apart: idling the main looper delivers posted callbacks, and
        // requestState asks the binder to report its state again, since the metadata may have
        // arrived before the listener was set.
        for (int i = 0; i < 50 && !artists.contains("Afro Beats Radio"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            binder.requestState();
        }
        assertTrue(artists.contains("Afro Beats Radio"));

        // Stop: the close action reaches the service, which leaves the foreground and ends.
        NewRadioService.Companion.stop(app);
        // stop sends an intent carrying ACTION_CLOSE; earlier recorded starts have no action and
        // are skipped, and a null intent ends the loop so the next line fails.
        Intent stop = shadowOf(app).getNextStartedService();
        while (stop != null && stop.getAction() == null) {
            stop = shadowOf(app).getNextStartedService(); // other starts of the run come first
        }
        assertEquals(NewRadioService.ACTION_CLOSE, stop.getAction());
        // withIntent replaces the controller's intent so onStartCommand sees the close action,
        // with start id 2 following the first command.
        controller.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        // false, true, false: not active, active after play, not active again after close.
        assertEquals(Arrays.asList(false, true, false), active);
        subscription.dispose();
    }
}
