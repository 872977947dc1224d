package com.welmeren.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.rentals2.PreferencesRepository;
import backend.Backend;
import io.reactivex.disposables.Disposable;

/**
 * Playing a station starts the radio service in the foreground with its controls; the mini-player
 * bound to it hears the station's now-playing song; stop ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRadioServiceTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.ensureRunning(8080);
    }

    @Test
    public void aStationPlaysInTheForegroundUntilItIsStopped() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The start has loaded the startup file, the country and the settings before any screen.
        PreferencesRepository startUp = SSApplication.getAppComponent(app).preferencesRepository();
        startUp.getStartUpFile().blockingFirst();
        startUp.fetchCountryCode().blockingFirst();
        startUp.fetchSettings().blockingFirst();
        TileItemUiModel station = TileItemUiModel.builder().id("radio-1").title("Afro Beats Radio")
                .tileType(TileType.RADIO).build();
        List<Boolean> active = new ArrayList<>();
        Disposable subscription = NewRadioService.Companion.observeActive().subscribe(active::add);

        NewRadioService.Companion.play(app, station);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NewRadioService.class.getName(), start.getComponent().getClassName());
        ServiceController<NewRadioService> controller =
                Robolectric.buildService(NewRadioService.class, start).create().startCommand(0, 1);
        NewRadioService service = controller.get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals("Afro Beats Radio", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, notification.actions.length);

        // The mini-player binds and hears the song the station's now-playing address names.
        List<String> artists = new ArrayList<>();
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
        for (int i = 0; i < 50 && !artists.contains("Afro Beats Radio"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            binder.requestState();
        }
        assertTrue(artists.contains("Afro Beats Radio"));

        // Stop: the close action reaches the service, which leaves the foreground and ends.
        NewRadioService.Companion.stop(app);
        Intent stop = shadowOf(app).getNextStartedService();
        while (stop != null && stop.getAction() == null) {
            stop = shadowOf(app).getNextStartedService(); // other starts of the run come first
        }
        assertEquals(NewRadioService.ACTION_CLOSE, stop.getAction());
        controller.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(Arrays.asList(false, true, false), active);
        subscription.dispose();
    }
}
