package app.rentals2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;

import backend.Backend;

import core.AppComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A page of sections comes from the catalogue with its tiles, laid out as the catalogue says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class UserRepositoryTest {

    private AppComponent app;

    @Before
    public void setUp() throws Exception {
        Backend.ensureRunning(8080);
        app = SSApplication.getAppComponent(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theHomePageComesWithItsRowsAndTiles() {
        HomeUiModel home = app.userRepository().getHome("sections/home").blockingFirst();

        SectionUiModel featured = home.getSections().get(0);
        assertEquals(DisplayType.CAROUSEL, featured.getDisplayType());
        assertEquals("vod-1", featured.getTiles().get(0).getId());
        assertEquals(TileType.SERIES, featured.getTiles().get(1).getTileType());
        SectionUiModel films = home.getSections().get(1);
        assertEquals(TileType.SHOW_ALL, films.getType());
        assertEquals("sections/films", films.getEndpoint());
    }

    @Test
    public void anUnknownPageFails() {
        try {
            app.userRepository().getHome("sections/no-such-page").blockingFirst();
            fail("expected an error");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("404"));
        }
    }
}
