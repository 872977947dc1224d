/*
 * Shows rental tiles in a RecyclerView, each with its title, an expiry message, a play icon, a
 * dimming overlay and a rounded image. The adapter keeps the current list, inflates one
 * view-holder type and hands each item to the holder's bind. The holder works out the rental
 * status from the item's expiry date and redeemed flag, then sets visibility, text, colour and
 * click handling from it. updateTiles swaps in a new list and uses DiffUtil so only changed rows
 * are re-bound.
 */
package com.welmeren.presentation.rentals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.rentals.RentalStatus
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.glide.GlideApp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import tv.accedo.ott.flow.demand.africa.R

/**
 * The list may be null, which is treated everywhere as empty.
 */
class RentalsAdapter(private var tiles: List<TileItemUiModel>?,
                      private val onTileClickListener: OnTileClickListener,
                      private val resourceProvider: ResourceProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with an empty list that updateTiles fills later.
     */
    constructor(onTileClickListener: OnTileClickListener, resourceProvider: ResourceProvider)
            :this(ArrayList<TileItemUiModel>(), onTileClickListener, resourceProvider)

    /**
     * Only one view type exists, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTileViewHolder(parent, viewType)
    }

    /**
     * The cast holds because createTileViewHolder is the only source of holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return bindTile(holder as RentalTileViewHolder, position)
    }

    override fun getItemCount(): Int {
        tiles?.let {
            return it.size
        }
        return 0
    }

    fun createTileViewHolder(viewGroup: ViewGroup, viewType: Int): RentalTileViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.tile_rental, viewGroup, false)
        return RentalTileViewHolder(view)
    }

    fun bindTile(holder: RentalTileViewHolder, position: Int) {
        holder.bind(tiles?.get(position), onTileClickListener, resourceProvider)
    }

    /**
     * The diff runs synchronously on the calling thread. It compares the old list, read through
     * this@RentalsAdapter, against the new parameter.
     */
    fun updateTiles(tiles: List<TileItemUiModel>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // A null old list counts as size 0, so the item callbacks are never asked about old
            // positions.
            override fun getOldListSize(): Int = this@RentalsAdapter.tiles?.size ?: 0

            override fun getNewListSize(): Int = tiles.size

            // Rows are matched by getId, so a moved item keeps its row. areContentsTheSame then
            // uses equals to decide whether it needs re-binding.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@RentalsAdapter.tiles?.let {
                    it[oldItemPosition].getId() == tiles[newItemPosition].getId()
                } ?: false
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@RentalsAdapter.tiles?.let {
                    it[oldItemPosition] == tiles[newItemPosition]
                } ?: false
            }
        })

        // The list must be replaced before dispatching, because the rebinds it triggers read
        // tiles.
        this.tiles = tiles

        diffResult.dispatchUpdatesTo(this)
    }

    class RentalTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val rootView: View = view
        /**
         * The !! fails fast if tile_rental lacks one of these ids.
         */
        private val overlayView: View = view.findViewById(R.id.overlay)!!
        private val imageView: ImageView = view.findViewById(R.id.image)!!
        private val playIcon: ImageView = view.findViewById(R.id.play)!!
        private val titleView: TextView = rootView.findViewById(R.id.title)!!
        private val detailsView: TextView = rootView.findViewById(R.id.details)!!

        fun bind(model: TileItemUiModel?, listener: OnTileClickListener?, resourceProvider: ResourceProvider) {
            val daysUntilExpiry = getDaysUntilExpiry(model)
            val status = getRentalStatus(daysUntilExpiry, model?.redeemed)
            // Writes the computed status back onto the shared model, so the click listener
            // receives the model with its current status.
            model?.rentalStatus = status

            // Elvis binds tighter than &&, so this reads as (has playback ids, or false) and not
            // expired.
            val showPlay = model?.getPlaybackIds()?.isNotEmpty() ?: false && status != RentalStatus.EXPIRED
            playIcon.visibility = if (showPlay) View.VISIBLE else View.GONE
            overlayView.visibility = if (status == RentalStatus.EXPIRED) View.VISIBLE else View.GONE

            titleView.text = model?.getTitle()

            when (status) {
                RentalStatus.EXPIRED -> {
                    detailsView.text = resourceProvider.getString(R.string.rentalsExpired)
                    detailsView.setTextColor(ContextCompat.getColor(rootView.context, R.color.rental_expiry))
                    // Expired tiles drop their click handler, so a recycled view keeps no handler
                    // from an earlier item.
                    rootView.setOnClickListener(null)
                }
                RentalStatus.NOT_YET_REDEEMED, RentalStatus.REDEEMED -> {
                    // Here daysUntilExpiry is at least 2. For example, 5 days and 3 hours left
                    // shows 5.
                    detailsView.text = resourceProvider.getFormattedString(R.string.rentalsExpiresIn, daysUntilExpiry.toInt())
                    detailsView.setTextColor(ContextCompat.getColor(rootView.context, R.color.white))
                    rootView.setOnClickListener { listener?.onTileClick(model) }
                }
                RentalStatus.EXPIRING -> {
                    val inFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    val outDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    val outTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

                    var formatDate = ""
                    var formatTime = ""

                    // EXPIRING is only reached when getDaysUntilExpiry parsed this same string
                    // with the same pattern into a future date, so this parse succeeds.
                    val date = inFormat.parse(model?.expiryDate ?: "")
                    date?.let {
                        formatDate = outDateFormat.format(it)
                        formatTime = outTimeFormat.format(it)
                    }

                    detailsView.text = resourceProvider.getFormattedString(R.string.rentalsExpires, formatDate, formatTime)
                    detailsView.setTextColor(ContextCompat.getColor(rootView.context, R.color.rental_expiry))
                    rootView.setOnClickListener { listener?.onTileClick(model) }
                }
            }

            // RoundedCorners takes a radius in pixels.
            model?.getImageUrl()?.takeIf { it.isNotEmpty() }?.let {
                GlideApp.with(imageView.context)
                        .load(it)
                        .apply(RequestOptions().transform(RoundedCorners(10)))
                        .into(imageView)
                imageView.visibility = View.VISIBLE
            } ?: run {
                // Clearing cancels any pending load for this recycled view, so an earlier item's
                // image can't arrive after rebinding.
                GlideApp.with(imageView.context).clear(imageView)
                imageView.setImageDrawable(null)
            }

        }

        /**
         * The date is read as local device time because the pattern has no zone. A ParseException
         * is logged and leaves expiryDate null.
         */
        private fun getDaysUntilExpiry(model: TileItemUiModel?): Long {
            val currentDate = Date()
            var expiryDate: Date? = null
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            try {
                expiryDate = format.parse(model?.expiryDate ?: "")
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val diff = expiryDate?.time?.minus(currentDate.time) ?: 0L

            // Whole days, truncated toward zero: 47 hours left gives 1 (expiring), and a rental
            // with less than a day left still counts 1. A missing or unparseable date leaves diff
            // at 0, so the tile shows as expired.
            return if (diff > 0) maxOf(1L, TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)) else 0L
        }

        // Fewer than two whole days left counts as expiring
        private fun getRentalStatus(daysUntilExpiry: Long, drm: Boolean?): RentalStatus {

            // Checks run in order, so expiry wins over redemption. For example, 1 day left with
            // redeemed true gives EXPIRING, and 0 days gives EXPIRED whatever the flag. A null
            // redeemed flag counts as not redeemed.
            return when {
                daysUntilExpiry <= 0 -> RentalStatus.EXPIRED
                daysUntilExpiry < 2 -> RentalStatus.EXPIRING
                drm ?: false -> RentalStatus.REDEEMED
                else -> RentalStatus.NOT_YET_REDEEMED
            }
        }
    }
}
