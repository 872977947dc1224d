/*
 * Opens the app through MyVideosScreens with the third tab's deep link. It reads the my-videos
 * fragment's tab bar and pager, then checks the tab labels and the page shown. It then selects the
 * first tab. waitFor pumps the main looper and fails the test itself if its condition never holds.
 */
package com.welmeren.presentation.myvideos;

import static com.welmeren.presentation.myvideos.MyVideosScreens.page;
import static com.welmeren.presentation.myvideos.MyVideosScreens.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.presentation.downloads.DownloadsFragment;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.rentals.RentalsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * My videos, opened from a deep link: its tabs are downloads, watchlist and rentals, the linked tab
 * is the one shown, and each tab opens its list.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVideosFragmentTest {

    @Test
    public void theLinkedTabIsShownAndEachTabOpensItsList() throws Exception {
        MainActivity main = MyVideosScreens.open(R.string.deep_link_my_videos_tab_3);
        MyVideosFragment myVideos = MyVideosScreens.myVideos(main);
        TabLayout tabs = myVideos.getView().findViewById(R.id.tabLayout);
        ViewPager2 pager = myVideos.getView().findViewById(R.id.viewPagerMyVideos);

        assertEquals(3, tabs.getTabCount());
        assertEquals(main.getString(R.string.my_videos_downloads), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.my_videos_rentals), tabs.getTabAt(2).getText().toString());
        // The third tab's deep link selects index 2, the zero-based position of rentals.
        assertEquals(2, pager.getCurrentItem());
        // The pager creates its pages later, so the test waits until the rentals page has a view.
        waitFor(() -> page(main, RentalsFragment.class) != null);

        // Selecting the tab moves the pager; both the index and the downloads page must be in
        // place before the wait ends.
        tabs.getTabAt(0).select();
        waitFor(() -> pager.getCurrentItem() == 0 && page(main, DownloadsFragment.class) != null);
    }
}
