/*
 * Declares what the main screen can have injected: the main activity, its view models and the
 * download show view holder. An implementation fills a target's injected members when the matching
 * inject overload is called, so those members stay unset until the target has been passed in.
 */
package com.welmeren.presentation.main;

import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.downloads.DownloadShowViewHolder;
import com.welmeren.presentation.downloads.DownloadsViewModel;
import com.welmeren.presentation.live.LiveViewModel;
import com.welmeren.presentation.main.tvguide.TVGuideViewModel;
import com.welmeren.presentation.myvideos.MyVideosViewModel;
import com.welmeren.presentation.rentals.RentalsViewModel;
import com.welmeren.presentation.watchlist.WatchlistViewModel;

import base.AppComponentKey;

public interface MainActivityComponent extends SSMobileActivityComponent, AppComponentKey {

    void inject(MainViewModel mainViewModel);

    void inject(LiveViewModel liveViewModel);

    void inject(TVGuideViewModel tvGuideViewModel);

    /**
     * Forwards to the TVGuideViewModel overload under its own name, so it can be referenced
     * without choosing among the inject overloads.
     */
    default void injectTVGuideViewModel(TVGuideViewModel tvGuideViewModel) {
        inject(tvGuideViewModel);
    }

    void inject(DownloadsViewModel downloadsViewModel);

    void inject(DownloadShowViewHolder downloadShowViewHolder);

    void inject(RentalsViewModel rentalsViewModel);

    void inject(MainActivity mainActivity);

    void inject(WatchlistViewModel watchlistViewModel);

    void inject(MyVideosViewModel myVideosViewModel);
}
