package com.welmeren.presentation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search history the search screen offers: newest first, a repeated query moves to the front
 * instead of standing twice, and clearing empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void newestFirstARepeatMovesToTheFrontAndClearEmptiesIt() {
        SharedPrefDataSource history = SSApplication.getAppComponent(RuntimeEnvironment.getApplication()).sharedPrefDataSource();
        for (String query : new String[] {"lagos", "river", "desert", "river"}) {
            history.addToSearchHistory(query);
        }
        assertEquals(Arrays.asList("river", "desert", "lagos"), history.getSearchHistory());

        history.clearSearchHistory();
        assertTrue(history.getSearchHistory().isEmpty());
    }
}
