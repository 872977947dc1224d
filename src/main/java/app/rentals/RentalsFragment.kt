/*
 * Shows the user's rentals as a vertical list and routes taps on them to redeeming, playback or a
 * series screen. onCreateView inflates the binding. onViewCreated then fetches RentalsViewModel,
 * subscribes to its tile, show and series streams, and wires a TileAdapter whose taps come back to
 * onTileClick. The view model must be assigned before observeViewModel runs, since every observer
 * reads it. onTileClick relies on TileAdapter having already written each tile's rental status
 * while binding.
 */
package app.rentals

import android.app.AlertDialog
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import utils.PermissionUtils

import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.presentation.player.ExoPlayerActivity
import com.welmeren.presentation.sections.NewSeriesActivity

import di.ActivityServices
import di.ComponentRegistry

import core.AppComponent

import app.binding.FragmentRentalsBinding

import ui.TileClickListener

import com.welmeren.presentation.base.BaseFragment

import series.SeriesItem

import shared.RentalStatus

import tv.accedo.ott.flow.demand.africa.R

import main.MainActivityComponent

import content.ContentType

class RentalsFragment : BaseFragment(), TileClickListener {
    private lateinit var viewModel: RentalsViewModel
    /**
     * Stays null until onViewCreated builds it, so tile lists delivered before then reach no
     * adapter.
     */
    private var adapter: TileAdapter? = null
    private lateinit var binding: FragmentRentalsBinding

    private fun observeViewModel() {
        // Null emissions are ignored and leave the current visibility untouched; each non-null
        // list goes to the adapter before any visibility change.
        viewModel.tiles().observe(viewLifecycleOwner) { tiles ->
            if (tiles == null) return@observe
            adapter?.submitTiles(tiles)
            // For an empty list the list is hidden; tablets show the empty-rentals layout, other
            // devices the error panel.
            if (tiles.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                if (PermissionUtils.isTablet(context)) {
                    binding.rentalsEmptyLayout.root.visibility = View.VISIBLE
                    binding.errorPanel.root.visibility = View.GONE
                } else {
                    binding.rentalsEmptyLayout.root.visibility = View.GONE
                    binding.errorPanel.root.visibility = View.VISIBLE
                }
            } else if (PermissionUtils.isTablet(context)) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.rentalsEmptyLayout.root.visibility = View.GONE
                binding.errorPanel.root.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.rentalsEmptyLayout.root.visibility = View.GONE
                binding.errorPanel.root.visibility = View.VISIBLE
            }
        }

        // Each requested show plays from position zero; the last argument is true only when the
        // session's access token is non-null and non-empty, because TextUtils.isEmpty treats null
        // as empty.
        viewModel.showRequests().observe(viewLifecycleOwner) { show: ShowUiModel ->
            ExoPlayerActivity.startPlayer(
                activity,
                childFragmentManager,
                PlaybackItem.fromShow(show, 0, ""),
                "",
                !TextUtils.isEmpty(viewModel.session().accessToken())
            )
        }

        // Opens the series screen from the id and slug alone, with zero and empty strings for the
        // remaining arguments.
        viewModel.seriesRequests().observe(viewLifecycleOwner) { seriesItem: SeriesItem ->
            NewSeriesActivity.start(
                activity,
                seriesItem.seriesId(),
                seriesItem.slug(),
                0,
                "",
                "",
                "",
                "",
                ""
            )
        }
    }

    /**
     * Tile holders call this on tap. A NOT_YET_REDEEMED tile asks for confirmation and redeems
     * only on Yes. A series tile opens by id. Everything else, including a null model, goes
     * straight to redeemTile; for example, a tile already marked REDEEMED skips the dialog.
     */
    override fun onTileClick(model: TileItemUiModel?) {
        if (model?.status == RentalStatus.NOT_YET_REDEEMED) {
            AlertDialog.Builder(context)
                .setTitle(viewModel.resourceProvider().getString(R.string.rentalsRedeemedTitle))
                .setMessage(
                    viewModel.resourceProvider()
                        .getString(R.string.rentalsRedeemedDescription)
                )
                .setPositiveButton(
                    viewModel.resourceProvider().getString(R.string.rentalsRedeemedYes)
                ) { _, _ -> viewModel.redeemTile(model) }
                .setNegativeButton(
                    viewModel.resourceProvider().getString(R.string.rentalsRedeemedNo)
                ) { dialog, _ -> dialog?.dismiss() }
                .create()
                .show()
        } else if (model?.contentType() == ContentType.SERIES) {
            viewModel.openSeries(model?.id())
        } else {
            viewModel.redeemTile(model)
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentRentalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before observeViewModel and every resourceProvider call below, since all
        // of them read this field.
        viewModel = ComponentRegistry.getViewModel(
            RentalsViewModel::class.java,
            ActivityServices.componentFor(activity, MainActivityComponent::class.java) as AppComponent,
            this
        ) as RentalsViewModel
        // Sets the starting state before any tiles arrive, with the empty layout shown and the
        // list hidden.
        binding.rentalsEmptyLayout.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        observeViewModel()
        binding.rentalsEmptyLayout.title.text =
            PermissionUtils.formatTitle(
                viewModel.resourceProvider().getString(R.string.emptyRentalsTitle)
            )
        binding.rentalsEmptyLayout.subtitle.text =
            viewModel.resourceProvider().getString(R.string.emptyRentalsSubtitle)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        adapter = TileAdapter(
            this,
            viewModel.resourceProvider()
        )
        binding.recyclerView.adapter = adapter

        // getDimension returns pixels as a float, and toInt truncates it, so 24.75 becomes 24.
        val spacing = viewModel.resourceProvider().getDimension(R.dimen.spacing_large).toInt()
        binding.recyclerView.addItemDecoration(SpacingDecoration(spacing))
        // Only tablets request data here; on other devices the views keep the state set above
        // until the view model emits.
        if (PermissionUtils.isTablet(context)) {
            viewModel.refresh()
        }
    }

    /**
     * Adds a fixed bottom gap in pixels under every item, including the last one; the other sides
     * stay at zero.
     */
    class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = spacing
        }
    }

    companion object {
        /**
         * Factory that returns a new instance with no arguments.
         */
        fun create(): RentalsFragment {
            return RentalsFragment()
        }
    }
}
