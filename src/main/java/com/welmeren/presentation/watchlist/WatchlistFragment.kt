/*
 * Shows the signed-in user's watchlist as a two-column grid, or an empty-state panel or an error
 * panel in its place. The view model, the placeholder texts and the adapter are set up once, from
 * a lifecycle observer on the host activity that removes itself after its first onCreate. That
 * setup also starts observing the view model's list, and each list it emits goes through
 * updateVisibility, which submits it and picks which of the three views is visible. onResume uses
 * loadedLoggedIn to choose between a first subscription, a reload or nothing.
 */
package com.welmeren.presentation.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import da.ActivityServices
import da.ComponentRegistry
import app.binding.WatchlistFragmentBinding
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.base.navigation.OnTileClickHandler
import kc.WatchlistAdapter
import tv.accedo.ott.flow.demand.africa.R
import com.welmeren.presentation.main.MainActivityComponent
import utils.PermissionUtils

/**
 * Also receives the grid's tile clicks, since the adapter is built with this fragment as its
 * listener.
 */
class WatchlistFragment : BaseFragment(), OnTileClickListener {

    private lateinit var binding: WatchlistFragmentBinding
    private lateinit var viewModel: WatchlistViewModel
    private var adapter: WatchlistAdapter? = null
    private var playbackHelper: ExternalPlayerManager? = null
    /** Whether the list was loaded for the signed-in user the screen last saw. */
    private var loadedLoggedIn = false

    companion object Factory {
        fun newInstance(): WatchlistFragment {
            return WatchlistFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = WatchlistFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A lifecycle observer added to an activity that is already created still gets onCreate at
        // once, so this block runs whether or not the activity has passed that state.
        activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Removing itself first keeps the setup below from running again for this
                // observer.
                activity?.lifecycle?.removeObserver(this)
                viewModel = ComponentRegistry.getViewModel(WatchlistViewModel::class.java,
                        ActivityServices.get(activity, MainActivityComponent::class.java),
                        this@WatchlistFragment)

                // Until the first list arrives, the empty-state panel is shown and the grid
                // hidden.
                binding.watchlistEmptyLayout.root.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                // Observed with viewLifecycleOwner, so updates stop when this fragment's view is
                // destroyed.
                observeWatchlist()

                binding.watchlistEmptyLayout.title.text = PermissionUtils.localize(
                    viewModel.getResourceProvider().getString(
                        R.string.empty_watchlist
                    )
                )
                binding.watchlistEmptyLayout.subtitle.text = viewModel.getResourceProvider().getString(
                    R.string.empty_watchlist_sub_heading)

                // Two columns, scrolling vertically.
                binding.recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
                adapter = WatchlistAdapter(this@WatchlistFragment)
                binding.recyclerView.adapter = adapter
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A load is only requested for a logged-in session: when the screen is first shown, and
        // again when the user comes back signed in after signing in elsewhere (e.g. the settings).
        // Each later return reloads it, as another screen (e.g. a film's) may have changed it.
        if (viewModel.isUserLoggedOut()) {
            // Cleared so that, after the user signs in again, the next resume subscribes afresh
            // instead of reloading.
            loadedLoggedIn = false
        } else if (!loadedLoggedIn && PermissionUtils.isOnline(context)) {
            loadedLoggedIn = true
            viewModel.subscribeToStreams()
        } else if (loadedLoggedIn) {
            viewModel.reloadWatchlist()
        }
    }

    private fun observeWatchlist() {
        viewModel.refreshAccount().observe(viewLifecycleOwner) { userTileList ->
            updateVisibility(userTileList)
        }
    }

    /**
     * A null list leaves the views as they are. An empty list is still submitted, which clears the
     * grid. Empty and online shows the empty-state panel, and empty and offline shows the error
     * panel. Non-empty and online shows the grid, while non-empty and offline shows the error
     * panel with the grid hidden, although the list was submitted.
     */
    private fun updateVisibility(userTileList: List<TileItemUiModel>?) {
        if(userTileList != null) {
            adapter?.submitList(userTileList)

            if (userTileList.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                if(PermissionUtils.isOnline(context)) {
                    binding.watchlistEmptyLayout.root.visibility = View.VISIBLE
                    binding.errorPanel.root.visibility = View.GONE
                } else {
                    binding.watchlistEmptyLayout.root.visibility = View.GONE
                    binding.errorPanel.root.visibility = View.VISIBLE
                }
            } else {
                if(PermissionUtils.isOnline(context)) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.watchlistEmptyLayout.root.visibility = View.GONE
                    binding.errorPanel.root.visibility = View.GONE
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.watchlistEmptyLayout.root.visibility = View.GONE
                    binding.errorPanel.root.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onTileClick(tile: TileItemUiModel) {
       // Passes this fragment, the view model, an empty string, "Watchlist" and the playback
       // helper, which may be null, to the shared handler.
       OnTileClickHandler.handleTileClick(this, tile, viewModel, "", "Watchlist", playbackHelper)
    }
}
