/*
 * Shows the user's rented titles as a vertical list, or an empty-state layout or an error panel in
 * its place. In onViewCreated it gets the view model from the main activity's Dagger component and
 * shows the empty layout with the list hidden. It then registers its observers, sets up the list
 * and starts the view model's streams only when the device is online. Each tile list that arrives
 * picks which of the three views is visible, based on whether the list is empty and whether the
 * device is online. A tap on a tile asks the view model for the show, and each show it emits opens
 * the player.
 */
package com.welmeren.presentation.rentals

import android.app.AlertDialog
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.presentation.rentals.RentalStatus
import com.welmeren.common.utils.Utils
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.main.MainActivityComponent
import com.welmeren.presentation.player.ExoPlayerActivity
import tv.accedo.ott.flow.demand.africa.R

class RentalsFragment : BaseFragment(), OnTileClickListener {

    /**
     * Assigned in onViewCreated; the observers and onTileClick read it, so they must not run
     * before that.
     */
    private lateinit var viewModel: RentalsViewModel
    /**
     * Null until onViewCreated creates it after registering the observers; the observer calls it
     * through a safe call, so a list arriving while it is null changes visibility only.
     */
    private var adapter: RentalsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_rentals, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel =
            SSViewModelUtils.getViewModel(
                RentalsViewModel::class.java,
                DaggerUtils.getComponent(activity, MainActivityComponent::class.java),
                this)

        // The empty layout is visible and the list hidden until the first tile list decides
        // otherwise.
        requireView().findViewById<View>(com.welmeren.R.id.rentalsEmptyLayout)?.visibility = View.VISIBLE

        requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerView)?.visibility = View.GONE

        observeViewModel()

        requireView().findViewById<TextView>(com.welmeren.R.id.emptyRentalsHeading)?.text =
            viewModel.resourceProvider.getText(com.welmeren.common.R.string.emptyRentalsTitle)

        requireView().findViewById<TextView>(com.welmeren.R.id.emptyRentalsSubHeading)?.text =
            viewModel.resourceProvider.getText(com.welmeren.common.R.string.emptyRentalsSubtitle)

        requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerView)?.layoutManager =
            LinearLayoutManager(context)
        adapter = RentalsAdapter(this, viewModel.resourceProvider)
        requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerView)?.adapter = adapter
        requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerView)?.let {
            // The dimension is truncated to whole pixels, so a value of 16.7 gives 16.
            val spaceHeight = viewModel.resourceProvider.getDimension(com.welmeren.common.R.dimen.spacing_large).toInt()
            it.addItemDecoration(VerticalSpaceItemDecoration(spaceHeight))
        }
        // Offline, no subscription is started here, and this code does not retry it later.
        if (Utils.isOnline(context)) {
            viewModel.subscribeToStreams()
        }
    }

    private fun observeViewModel() {
        viewModel.refreshAccount().observe(viewLifecycleOwner, Observer<List<TileItemUiModel>> {

            // A null emission is ignored and the current views stay as they are.
            it?.let {

                adapter?.updateTiles(it)

                // Empty and online shows the empty layout, and empty and offline shows the error
                // panel. Non-empty and online shows the list, while non-empty and offline shows
                // the error panel even though the adapter already holds the rows.
                if (it.isEmpty()) {
                    requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerView)?.visibility = View.GONE
                    if (Utils.isOnline(context)) {
                        requireView().findViewById<View>(com.welmeren.R.id.rentalsEmptyLayout)?.visibility = View.VISIBLE
                        requireView().findViewById<View>(com.welmeren.R.id.errorPanel)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<View>(com.welmeren.R.id.rentalsEmptyLayout)?.visibility = View.GONE
                        requireView().findViewById<View>(com.welmeren.R.id.errorPanel)?.visibility = View.VISIBLE
                    }
                } else {
                    if (Utils.isOnline(context)) {
                        requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerView)?.visibility = View.VISIBLE
                        requireView().findViewById<View>(com.welmeren.R.id.rentalsEmptyLayout)?.visibility = View.GONE
                        requireView().findViewById<View>(com.welmeren.R.id.errorPanel)?.visibility = View.GONE
                    } else {
                        requireView().findViewById<RecyclerView>(com.welmeren.R.id.recyclerView)?.visibility = View.GONE
                        requireView().findViewById<View>(com.welmeren.R.id.rentalsEmptyLayout)?.visibility = View.GONE
                        requireView().findViewById<View>(com.welmeren.R.id.errorPanel)?.visibility = View.VISIBLE
                    }
                }
            }
        })

        viewModel.getShowData().observe(viewLifecycleOwner, Observer<ShowUiModel> {
            // Every emitted show starts the player, including one delivered again when the
            // observer becomes active.
            ExoPlayerActivity.start(activity, PlaybackItem.create(it, 0, ""), "")
        })
    }

    companion object {
        /**
         * Takes no arguments; everything is set up in onViewCreated.
         */
        fun newInstance(): RentalsFragment {
            return RentalsFragment()
        }
    }

    override fun onTileClick(item: TileItemUiModel?) {

        // Rentals not yet redeemed need a confirmation first, and only the positive button calls
        // getShow. Every other status, and a null item, goes straight to getShow.
        if (item?.rentalStatus == RentalStatus.NOT_YET_REDEEMED) {

            AlertDialog.Builder(context).run {
                setTitle(viewModel.resourceProvider.getText(com.welmeren.common.R.string.rentalsRedeemedTitle))
                setMessage(viewModel.resourceProvider.getText(com.welmeren.common.R.string.rentalsRedeemedDescription))
                setPositiveButton(
                    viewModel.resourceProvider.getText(com.welmeren.common.R.string.rentalsRedeemedYes)
                ) { _, _ -> viewModel.getShow(item) }
                setNegativeButton(
                    viewModel.resourceProvider.getText(com.welmeren.common.R.string.rentalsRedeemedNo)
                ) { dialog, _ -> dialog?.dismiss() }
                // run returns the created dialog, and show is called on it.
                create()
            }.show()
        } else {
            viewModel.getShow(item)
        }
    }

    // Define the vertical space item decoration
    class VerticalSpaceItemDecoration(private val spaceHeight: Int)
        : RecyclerView.ItemDecoration() {

        /**
         * Only the bottom offset is set, so every item, the last included, gets the gap below it,
         * and the other sides stay at zero.
         */
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            // Add space at the bottom of each item
            outRect.bottom = spaceHeight
        }
    }
}
