/*
 * Renders rental tiles in a RecyclerView and decides, per tile, its status label, colours, play
 * icon, image and tap handling. The fragment pushes new lists through submitTiles, which diffs
 * them against the current list and dispatches only the changes. Each bind derives a status from
 * the tile's expiry and writes it back onto the model, so the click listener later sees the same
 * status the tile shows. onCreateViewHolder refreshes the shared image options from the current
 * theme before holders bind.
 */
package app.rentals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import utils.ColorParser
import com.welmeren.common.utils.ResourceProvider
import utils.TileDimensions

import com.welmeren.common.presentation.models.TileItemUiModel

import e5.g_2
import e5.y_2

import images.ImageLoader

import n5.f_2

import ui.TileClickListener

import shared.RentalStatus

import tv.accedo.ott.flow.demand.africa.R

import content.ContentType

/**
 * The list may be null, in which case the adapter reports zero items.
 */
class TileAdapter(
    private var tiles: List<TileItemUiModel>?,
    private val clickListener: TileClickListener,
    private val resourceProvider: ResourceProvider
) : RecyclerView.Adapter<TileAdapter.TileViewHolder>() {

    /**
     * Replaced on every onCreateViewHolder call and shared by all holders, which read it when
     * loading images.
     */
    var glideOptions: g_2 = y_2(
        0f,
        0f,
        0f,
        0f
    )
        private set

    /**
     * Starts with an empty list, so getItemCount is zero until submitTiles runs.
     */
    constructor(
        clickListener: TileClickListener,
        resourceProvider: ResourceProvider
    ) : this(ArrayList(), clickListener, resourceProvider)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        glideOptions = TileDimensions.fromTheme(
            parent.context.theme,
            parent.resources.displayMetrics
        )
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.tile_rental, parent, false)
        return TileViewHolder(view)
    }

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        holder.bind(
            tiles?.get(position),
            clickListener,
            resourceProvider
        )
    }

    /**
     * Runs the diff synchronously while tiles still holds the old list, then swaps in the new one
     * before dispatching; swapping first would compare the new list with itself. Items match by id
     * and count as unchanged when they are equal. Example: old ids [1, 2] and new ids [2, 3] give
     * one removal and one insertion, and tile 2 is rebound only if it changed. A null old list
     * counts as empty, so every new tile is inserted.
     */
    fun submitTiles(newTiles: List<TileItemUiModel>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = tiles?.size ?: 0

            override fun getNewListSize(): Int = newTiles.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return tiles?.get(oldItemPosition) == newTiles[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return tiles?.let { it[oldItemPosition].id() == newTiles[newItemPosition].id() } ?: false
            }
        })
        tiles = newTiles
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return tiles?.size ?: 0
    }

    inner class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val root: View = view
        private val overlay: View = view.findViewById(R.id.overlay)
        private val image: ImageView = view.findViewById(R.id.image)
        private val play: ImageView = view.findViewById(R.id.play)
        private val title: TextView = view.findViewById(com.npaw.plugin.R.id.title)
        private val details: TextView = view.findViewById(R.id.details)

        fun bind(
            model: TileItemUiModel?,
            clickListener: TileClickListener?,
            resourceProvider: ResourceProvider
        ) {
            val expiryDate = ColorParser.expiryMillis(model)
            val daysRemaining = ColorParser.daysRemaining(expiryDate)
            val status = ColorParser.statusOf(expiryDate, daysRemaining, model?.isRedeemed, model?.isLifetime)
            // Storing the status here lets onTileClick act on the same status the tile displays; a
            // null model stores nothing.
            model?.status = status
            // The play icon shows only for tiles that have at least one playable, are not expired
            // and are not a series.
            play.visibility = if (model?.playables()?.isNotEmpty() == true &&
                status != RentalStatus.EXPIRED && model?.contentType() != ContentType.SERIES) View.VISIBLE else View.GONE

            overlay.visibility = if (status == RentalStatus.EXPIRED) View.VISIBLE else View.GONE
            title.text = model?.title()
            // Holders are recycled, so the previous tile's listener and text are cleared. EXPIRED
            // and unmatched statuses then get no listener and cannot be tapped.
            root.setOnClickListener(null)
            details.text = null
            when (status) {
                RentalStatus.EXPIRED -> {
                    details.text = resourceProvider.getString(R.string.rentalsExpired)
                    details.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.rental_expiry
                        )
                    )
                }
                // Redeemed and not-yet-redeemed tiles both show the days left in white; the
                // fragment tells them apart on tap.
                RentalStatus.REDEEMED, RentalStatus.NOT_YET_REDEEMED -> {
                    details.text = resourceProvider.getFormattedString(
                        R.string.rentalsExpiresIn,
                        daysRemaining.toInt()
                    )
                    details.setTextColor(ContextCompat.getColor(root.context, R.color.white))
                    root.setOnClickListener { view ->
                        onRedeemedClick(
                            clickListener,
                            model,
                            view
                        )
                    }
                }
                // Expiring tiles take their label from the model's raw expiry date instead of the
                // computed day count.
                RentalStatus.EXPIRING -> {
                    details.text = ColorParser.expiryText(
                        model?.expiryDate,
                        resourceProvider
                    )
                    details.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.rental_expiry
                        )
                    )
                    root.setOnClickListener { view ->
                        onExpiringClick(
                            clickListener,
                            model,
                            view
                        )
                    }
                }
                // Lifetime tiles can be tapped but keep the details text cleared above.
                RentalStatus.LIFETIME_ACCESS -> root.setOnClickListener { view ->
                    onLifetimeClick(
                        clickListener,
                        model,
                        view
                    )
                }
                else -> {}
            }

            // A null model or a blank URL clears the image instead of loading one, so a recycled
            // holder does not keep the previous tile's picture.
            if (!model?.imageUrl().isNullOrEmpty()) {
                ImageLoader.with(image.context)
                    .t(model?.imageUrl())
                    .a(f_2().g0(glideOptions))
                    .u0(image)
                image.visibility = View.VISIBLE
            } else {
                image.setImageDrawable(null)
            }
        }

        /**
         * All three handlers pass the model to the listener unchanged and ignore the view.
         */
        private fun onExpiringClick(clickListener: TileClickListener?, model: TileItemUiModel?, v: View) {
            clickListener?.onTileClick(model)
        }

        private fun onLifetimeClick(clickListener: TileClickListener?, model: TileItemUiModel?, v: View) {
            clickListener?.onTileClick(model)
        }

        private fun onRedeemedClick(clickListener: TileClickListener?, model: TileItemUiModel?, v: View) {
            clickListener?.onTileClick(model)
        }
    }
}
