package com.welmeren.presentation.watchlist;

import static com.welmeren.presentation.myvideos.MyVideosScreens.page;
import static com.welmeren.presentation.myvideos.MyVideosScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.myvideos.MyVideosScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The watchlist tab of my videos: the signed-in account's watchlist from the backend as a grid of
 * pictures, an item added appears and one removed on a film's screen is gone once the user comes
 * back, a sign-in made on another screen shows the list when the user comes back, and an empty
 * list shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistScreenTest {

    @Test
    public void theAccountsWatchlistIsShownAndFollowsAnAddAndARemoveOnAFilmsScreen() throws Exception {
        MyVideosScreens.signIn("ada@example.com", "secret123");
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_2);
        waitFor(() -> page(main, WatchlistFragment.class) != null);
        View screen = page(main, WatchlistFragment.class).getView();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1
                && grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Lagos Nights", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.titleTv)).getText().toString());

        MyVideosScreens.app().watchlistDataSource().addToWatchlist("vod", "vod-1").blockingFirst();
        try {
            // The item seeded and the item added each show their picture.
            waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null
                    && pictured(grid, 0) && pictured(grid, 1));
        } finally {
            // The film's screen, opened over this one, removes it again through its own repository
            // (the backend is shared by the tests of this JVM: this leaves the list as seeded).
            MyVideosScreens.mainScreen.pause();
            MyVideosScreens.app().receiptRepository().removeFromWatchlist("vod-1").blockingFirst();
        }
        MyVideosScreens.mainScreen.resume();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }

    private static boolean pictured(RecyclerView grid, int position) {
        return ((ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tile_image)).getDrawable() != null;
    }

    @Test
    public void aSignInMadeElsewhereShowsTheWatchlistWhenTheUserComesBack() throws Exception {
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_2);
        waitFor(() -> page(main, WatchlistFragment.class) != null);
        RecyclerView grid = page(main, WatchlistFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(View.GONE, grid.getVisibility());

        // Signed in on another screen (the settings), then back on this one.
        MyVideosScreens.signIn("ada@example.com", "secret123");
        MyVideosScreens.mainScreen.pause().resume();
        waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anEmptyWatchlistShowsTheEmptyState() throws Exception {
        MyVideosScreens.signIn("bo@example.com", "free-pass");
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_2);
        waitFor(() -> page(main, WatchlistFragment.class) != null);
        View screen = page(main, WatchlistFragment.class).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.watchlistEmptyLayout).getVisibility());
        assertEquals(main.getString(R.string.empty_watchlist), ((TextView) screen.findViewById(R.id.watchlistEmptyLayout)
                .findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
    }
}
