/*
 * Loads a show through the app component's profile repository against the local backend on port
 * 8080. The first test also collects every title passed to the analytics callback, the fourth
 * argument of getShow. The second test expects the backend's 404 to reach the caller as a
 * RuntimeException thrown from blockingFirst.
 */
package app.rentals2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.ShowUiModel;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import core.AppComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Show details come from the catalogue by id, with their analytics data handed over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class ProfileRepositoryTest {

    private AppComponent app;

    @Before
    public void setUp() throws Exception {
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aShowIsLoadedByIdWithItsAnalytics() {
        // Filled in callback order; the test reads only the first title.
        List<String> analyticsTitles = new ArrayList<>();

        ShowUiModel show = app.profileRepository()
                .getShow(TileType.VOD, "vod-2", "", analytics -> analyticsTitles.add(analytics.getTitle()))
                .blockingFirst();

        assertEquals("vod-2", show.getId());
        assertEquals("Lagos Nights", show.getTitle());
        assertEquals("Lagos Nights", analyticsTitles.get(0));
    }

    @Test
    public void anUnknownShowFails() {
        try {
            // No analytics callback is passed here, since the call is expected to fail.
            app.profileRepository().getShow(TileType.VOD, "no-such-show", "", null).blockingFirst();
            fail("expected an error");
        } catch (RuntimeException e) {
            // String.valueOf turns a null message into the text "null", so contains never runs on
            // null. The same text is the assertion message, so a failing run shows what was
            // thrown.
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("404"));
        }
    }
}
