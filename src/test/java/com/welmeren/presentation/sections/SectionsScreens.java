/*
 * Shared steps for the catalogue screen tests, all run against the local backend on port 8080.
 * started prepares the app as its start would; it must run before any screen opens, and each test
 * class calls it in its setup. The other helpers load a home row through the sections interactor,
 * read the backend's watchlist over HTTP, and poll a condition while draining the main looper.
 * They also lay out a view at a fixed phone size, turn the phone to landscape, check a started
 * player, and walk from the launcher to a show's details. Every wait is bounded, either at ten
 * seconds or at the launcher's timeout.
 */
package com.welmeren.presentation.sections;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.startup.AppLauncher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.rentals2.PreferencesRepository;
import backend.Backend;
import io.reactivex.schedulers.Schedulers;

/**
 * What the catalogue screens' tests share: the app as the start leaves it before any screen opens
 * (backend up; startup file, country, settings and auth forms loaded), waiting on the main looper, and laying
 * out a list so its rows exist.
 */
public final class SectionsScreens {

    private SectionsScreens() {
    }

    /**
     * The order matters. The backend must be listening before any fetch, and each blockingFirst
     * waits for the first emission, so every later step and the test itself find the startup file,
     * country, settings and auth config already loaded.
     */
    public static void started() throws Exception {
        Backend.ensureRunning(8080);
        PreferencesRepository startUp = SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).preferencesRepository();
        startUp.getStartUpFile().blockingFirst();
        startUp.fetchCountryCode().blockingFirst();
        startUp.fetchSettings().blockingFirst();
        SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).authRepository().fetchAuthConfig().blockingFirst();
    }

    /** A row of the home feed as the catalogue gives it to the home tab. */
    public static SectionUiModel homeSection(String id) throws InterruptedException {
        // The one-element array lets the anonymous callback hand its result back, and the latch
        // with a count of one lets the test thread wait for that callback.
        SectionUiModel[] found = new SectionUiModel[1];
        CountDownLatch done = new CountDownLatch(1);
        SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).getSectionsInteractor()
                .execute("home", Schedulers.io(), new GetSectionsInteractor.Callback() {
                    @Override
                    public void onError(Throwable e) {
                        // An error still releases the latch so the wait ends at once. found stays
                        // null and the assertNotNull below fails instead.
                        done.countDown();
                    }

                    @Override
                    public void onServiceMessages(ServiceMessages serviceMessages) {
                    }

                    @Override
                    public void onSectionsLoaded(List<SectionUiModel> list) {
                        // The whole list is scanned, so if two rows share the id, the last one
                        // wins.
                        for (SectionUiModel section : list) {
                            if (section.getId().equals(id)) {
                                found[0] = section;
                            }
                        }
                        done.countDown();
                    }
                });
        // await returns false after ten seconds without a callback, which fails the test rather
        // than hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(found[0]);
        return found[0];
    }

    /** The signed-in account's watchlist as the backend holds it. */
    public static String backendWatchlist() {
        // Sends a GET to the backend's watchlist check with the stored access token as a bearer
        // token, and returns the body as a UTF-8 string that callers search for an id. An
        // IOException becomes an AssertionError, so the method can be called inside the
        // BooleanSupplier lambdas given to waitFor, which cannot throw checked exceptions.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/metadata/watchlist/check").openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + SSApplication.getAppComponent(RuntimeEnvironment.getApplication())
                    .sharedPrefDataSource().getAccessToken());
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to ten seconds. Each pass idles the main looper so posted UI work runs,
        // then sleeps 20 ms so background threads can progress. A condition that turns true on the
        // third pass returns after about 60 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The condition is read once more after the loop, so a timeout fails here with the
        // condition's final value.
        assertTrue(condition.getAsBoolean());
    }

    /** The player screen that the screen started last plays the trailer's stream from its start. */
    public static void playsTrailer(Activity screen, String trailerId) throws Exception {
        // Takes the intent the screen last started for a result, starts that activity through the
        // launcher, and finds the player fragment in its fragments container.
        Intent intent = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        com.welmeren.common.presentation.player.BaseExoPlayerFragment player = (com.welmeren.common.presentation.player.BaseExoPlayerFragment)
                ((FragmentActivity) AppLauncher.start(intent).get()).getSupportFragmentManager().findFragmentById(tv.accedo.ott.flow.demand.africa.R.id.fragments_container);
        // Waits until the current item's URI contains "/media/<trailerId>/". The position check
        // then requires playback to be less than one second in, that is, from the start.
        waitFor(() -> player.getPlayer().getCurrentMediaItem() != null
                && player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString().contains("/media/" + trailerId + "/"));
        assertTrue(player.getPlayer().getCurrentPosition() < 1000);
    }

    /** The phone turns to landscape, as full screen asks, and the screen is laid out at the new size. */
    public static void turnToLandscape(ActivityController<? extends Activity> controller) {
        // "+land" adds the landscape qualifier to the current configuration. Passing that
        // configuration to the controller runs the activity's configuration change, and idling the
        // looper lets the posted relayout finish.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Measures exactly 1080 by 1920 and lays the view out at that size. A RecyclerView only binds
     * the holders that findViewHolderForAdapterPosition returns once it has been laid out.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** From the launcher through the start to the main screen's home tab, whose Films row opens the show's details. */
    public static NewShowActivity showDetailsFromLauncher(String id) throws Exception {
        AppLauncher.allowNotifications();
        // Launches the app, starts the activity that the start opens, and waits until its "home"
        // fragment has an adapter with at least one row.
        AppLauncher.launch();
        FragmentActivity main = (FragmentActivity) AppLauncher.start(AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS)).get();
        NewSectionFragment[] home = new NewSectionFragment[1];
        // The assignment inside the lambda keeps the found fragment in home[0] for use after the
        // wait.
        assertTrue(AppLauncher.awaitCondition(() -> (home[0] = (NewSectionFragment) main.getSupportFragmentManager().findFragmentByTag("home")) != null
                && home[0].sectionsAdapter != null && home[0].sectionsAdapter.getItemCount() > 0, AppLauncher.TIMEOUT_MS));
        // Drains, with a zero wait, every activity the start already queued, so the next activity
        // awaited is the one the tile click starts.
        while (AppLauncher.awaitStartedActivity(0) != null) {
            // screens the start opened before the home tab are not the tile's
        }
        // Only a tile in the row with id "films" is clicked, and every tile in it with the given
        // id is clicked.
        for (SectionUiModel row : home[0].sectionsAdapter.getCurrentList()) {
            if ("films".equals(row.getId())) {
                for (TileItemUiModel tile : row.getItems()) {
                    if (tile.getId().equals(id)) {
                        home[0].onTileClick(tile);
                    }
                }
            }
        }
        // The details screen is whatever activity the click started, started through the launcher
        // and cast to the show screen.
        Intent show = AppLauncher.awaitStartedActivity(AppLauncher.TIMEOUT_MS);
        return (NewShowActivity) AppLauncher.start(show).get();
    }
}
