package com.welmeren.presentation.watchlist

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.watchlist.BaseWatchlistViewModel
import com.welmeren.presentation.main.MainActivityComponent

class WatchlistViewModel : BaseWatchlistViewModel() {

    /**
     * Throws if the component is null or is not a MainActivityComponent.
     */
    override fun inject(component: SSActivityComponent?) {
        (component as MainActivityComponent).inject(this)
    }

    /** Loads the list again, e.g. after a film's screen changed it. */
    fun reloadWatchlist() {
        watchlistDataSource.loadWatchlist()
    }
}
