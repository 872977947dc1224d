/*
 * Runs SearchActivity against a backend on port 8080 and checks the results list, the
 * empty-results text and the previous-searches panel. waitFor polls a condition for up to ten
 * seconds, idling the main looper and sleeping 20 ms between checks. The history tests open a
 * second activity after the first one has searched, so the history the first writes has to outlive
 * that activity for the second to offer it.
 */
package com.welmeren.presentation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import tv.accedo.ott.flow.demand.africa.R;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, so that every search below gets an answer on 8080.
        Backend.ensureRunning(8080);
    }

    /**
     * The final assert evaluates the condition again, so a timeout fails the test, while a
     * condition that turns true just at the deadline still passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aQueryShowsItsMatchingRowsAndNoMatchOrAnEmptyQueryShowsTheEmptyState() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = activity.findViewById(R.id.searchResultsRecycler);
        View noResults = activity.findViewById(R.id.search_no_results_tv);

        activity.search("lagos");
        // One section: its title row and the one vod title that matches (the programme of the same
        // name is not searchable).
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, noResults.getVisibility());

        // Typed in the search field; clearing the field (which offers the previous searches) hides
        // the empty text.
        View field = activity.findViewById(androidx.appcompat.R.id.search_src_text);
        // search_src_text is the text field inside the SearchView. Walking up its parents reaches
        // the SearchView, so the query goes through the view's own submit path.
        while (!(field instanceof SearchView)) {
            field = (View) field.getParent();
        }
        ((SearchView) field).setQuery("no such title", true);
        // A submitted query with no match empties the list and shows the empty text.
        waitFor(() -> noResults.getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getItemCount());
        ((SearchView) field).setQuery("", false);
        // Not polled: the empty text must already be hidden as soon as the field is cleared
        // without submitting.
        assertEquals(View.GONE, noResults.getVisibility());

        activity.search("lagos");
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        // An empty query sent through search shows the empty state, unlike clearing the field.
        activity.search("");
        waitFor(() -> noResults.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theLastQueriesAreOfferedWhenTheScreenOpensAgain() throws Exception {
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        first.search("river");
        waitFor(() -> first.findViewById(R.id.search_no_results_tv).getVisibility() == View.GONE
                && ((RecyclerView) first.findViewById(R.id.searchResultsRecycler)).getAdapter().getItemCount() > 0);
        // An empty query is not stored, so the second screen offers only river and leaves its
        // second slot hidden.
        first.search("");

        SearchActivity second = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> second.findViewById(R.id.searchSuggestionContainer).getVisibility() == View.VISIBLE);
        assertEquals("river", ((TextView) second.findViewById(R.id.searchSuggestion1Tv)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.searchSuggestion2).getVisibility());

        second.findViewById(R.id.clearHistoryTv).performClick();
        waitFor(() -> second.findViewById(R.id.searchSuggestionContainer).getVisibility() == View.GONE);
    }

    @Test
    public void theThreeNewestQueriesAreOfferedNewestFirstAndARepeatedQueryMovesToTheFront() throws Exception {
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Traced: lagos, river, desert and cape give cape, desert, river, lagos, newest first. The
        // second river moves to the front, giving river, cape, desert, lagos. The blank query adds
        // nothing, and the screen shows the first three.
        for (String query : new String[] {"lagos", "river", "desert", "cape", "river", "  "}) {
            first.search(query);
        }

        SearchActivity second = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> second.findViewById(R.id.searchSuggestionContainer).getVisibility() == View.VISIBLE);
        assertEquals("river", ((TextView) second.findViewById(R.id.searchSuggestion1Tv)).getText().toString());
        assertEquals("cape", ((TextView) second.findViewById(R.id.searchSuggestion2Tv)).getText().toString());
        assertEquals("desert", ((TextView) second.findViewById(R.id.searchSuggestion3Tv)).getText().toString());

        // A suggestion runs its query again.
        second.findViewById(R.id.searchSuggestion2).performClick();
        RecyclerView results = second.findViewById(R.id.searchResultsRecycler);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        // Running a suggestion hides the panel while its results show.
        assertEquals(View.GONE, second.findViewById(R.id.searchSuggestionContainer).getVisibility());
    }
}
