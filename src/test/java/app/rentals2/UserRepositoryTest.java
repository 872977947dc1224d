/*
 * Reads catalogue pages and TV guide data through the user repository against the local backend on
 * port 8080. The home test checks the first row's display type and its first two tiles, and the
 * second row's type and endpoint. The guide test checks that one UTC day of programmes covers
 * midnight to midnight without gaps. It also checks that the now-next row starts with a programme
 * running at the time of the test. The last test expects a 404 for an unknown page.
 */
package app.rentals2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welmeren.HandsetApp;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

import backend.Backend;

import core.AppComponent;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.accedo.ott.flow.demand.africa.R;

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
        // The argument is a page path relative to the catalogue address, not a full URL.
        HomeUiModel home = app.userRepository().getHome("sections/home").blockingFirst();

        SectionUiModel featured = home.getSections().get(0);
        assertEquals(DisplayType.CAROUSEL, featured.getDisplayType());
        assertEquals("vod-1", featured.getTiles().get(0).getId());
        assertEquals(TileType.SERIES, featured.getTiles().get(1).getTileType());
        // The second row is checked only by its type and by the endpoint it points to.
        SectionUiModel films = home.getSections().get(1);
        assertEquals(TileType.SHOW_ALL, films.getType());
        assertEquals("sections/films", films.getEndpoint());
    }

    @Test
    public void theTvGuideDayOfTodayIsFilledAndTheNowNextRowStartsWithWhatIsOnNow() {
        String epg = RuntimeEnvironment.getApplication().getString(R.string.base_epg_url);
        // The day starts at midnight UTC, and the date in the path is formatted in the same zone.
        // For example, a run at 23:30 UTC asks for that UTC day even if the local date is already
        // the next one.
        DateTime midnight = DateTime.now(DateTimeZone.UTC).withTimeAtStartOfDay();

        List<TileItemUiModel> day = app.userRepository()
                .loadEpg(epg + "epg/" + midnight.toString("yyyy-MM-dd")).blockingFirst().getSections().get(0).getTiles();

        // Three checks together: the first start is midnight, each start equals the previous end
        // (no gap and no overlap), and the last end is the next midnight. With a single programme
        // the loop does not run, and that one programme must span the whole day.
        assertEquals(midnight.getMillis(), day.get(0).getStartTime().getMillis());
        for (int i = 1; i < day.size(); i++) {
            assertEquals(day.get(i - 1).getEndTime().getMillis(), day.get(i).getStartTime().getMillis());
        }
        assertEquals(midnight.plusDays(1).getMillis(), day.get(day.size() - 1).getEndTime().getMillis());

        // Read at run time, so the result depends on the current moment rather than a fixed day.
        TileItemUiModel onNow = app.userRepository().loadEpg(epg + "epg-nocache/now-next").blockingFirst()
                .getSections().get(0).getTiles().get(0);
        // Together with the next line this requires start at or before now and end after now, so
        // the first tile contains the present moment.
        assertFalse(onNow.getStartTime().isAfterNow());
        assertTrue(onNow.getEndTime().isAfterNow());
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
