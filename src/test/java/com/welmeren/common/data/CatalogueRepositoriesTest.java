/*
 * Starts the local backend on port 8080, builds the catalogue API from the base metadata URL
 * string resource and checks two repositories over it. The series repository must return a series
 * with its seasons and their items in order, and must turn an unknown id into an HTTP 404. The
 * search repository must return one section of matches, ignore case, and return an empty list when
 * nothing matches.
 */
package com.welmeren.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Catalogue jobs of the data layer against the backend stand-in: a series with its seasons, and a
 * search that filters the catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueRepositoriesTest {

    private Application app;
    private APIDataSource api;

    @Before
    public void startBackend() throws Exception {
        // Called before each test, because the API built below takes its address from a string
        // resource and needs the backend listening on port 8080.
        BackendTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        api = BackendTestSupport.api(app, R.string.base_metadata_url, APIDataSource.class);
    }

    @Test
    public void aSeriesComesWithItsSeasonsAndAnUnknownSeriesIsNotFound() {
        SeriesRepository repository = new SeriesRepository(api, BackendTestSupport.resources(app));
        SeriesUiModel series = repository.getSeries("series-1").blockingFirst();

        assertEquals("Cape Stories", series.getTitle());
        assertEquals(2, series.getSeasons().size());
        assertEquals("Season 1", series.getSeasons().get(0).getTitle());
        assertEquals(2, series.getSeasons().get(0).getItems().size());
        assertEquals("The Harbour", series.getSeasons().get(0).getItems().get(1).getTitle());

        try {
            // blockingFirst rethrows the Retrofit HttpException unchanged because it is a runtime
            // exception, so the catch below can read its status code.
            repository.getSeries("no-such-series").blockingFirst();
            fail("an unknown series must fail");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }

    @Test
    public void searchReturnsOnlyTheMatchingItems() {
        SearchRepository search = new SearchRepository(api);

        // Expects one section holding one item, because "lagos" matches a single title in the
        // catalogue.
        List<SectionUiModel> results = search.search("lagos").blockingFirst();
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getItems().size());
        assertEquals("Lagos Nights", results.get(0).getItems().get(0).getTitle());

        // Case is ignored, and descriptions and genres are searched as well as titles.
        assertEquals(1, search.search("MUSIC").blockingFirst().get(0).getItems().size());
        // No match gives an empty list of sections rather than a section with no items, which is
        // what isEmpty checks here.
        assertTrue(search.search("no such title").blockingFirst().isEmpty());
    }
}
