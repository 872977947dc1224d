/*
 * Shows watchlist tiles in a grid. ListAdapter compares each submitted list through DIFF, and each
 * new holder inflates tile_view_grid. bind sets the title, loads the thumbnail with rounded
 * corners and installs a click handler that hands back the tile just bound.
 */
package kc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.utils.glide.GlideApp
import tv.accedo.ott.flow.demand.africa.R

/**
 * Grid of watchlist tiles. A click hands the tile to the listener.
 */
class WatchlistAdapter(private val listener: OnTileClickListener) :
    ListAdapter<TileItemUiModel, WatchlistAdapter.TileViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tile_view_grid, parent, false)
        return TileViewHolder(view)
    }

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are nullable: findViewById returns null when the layout lacks the id, and
         * bind then skips that view instead of failing.
         */
        private val image: ImageView? = view.findViewById(R.id.tile_image)
        private val title: TextView? = view.findViewById(R.id.titleTv)

        fun bind(tile: TileItemUiModel, listener: OnTileClickListener) {
            title?.text = tile.title
            image?.let {
                // RoundedCorners takes its radius in pixels, so the corners are 10 px whatever the
                // screen density.
                GlideApp.with(it.context)
                    .load(tile.thumbnail)
                    .apply(RequestOptions().transform(RoundedCorners(10)))
                    .into(it)
            }
            // Each bind replaces the click listener, so a recycled holder always reports the tile
            // it currently shows, never an earlier one.
            itemView.setOnClickListener { listener.onTileClick(tile) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<TileItemUiModel>() {
            // Two tiles are the same item when their ids match. Their contents are compared with
            // equals, so a tile whose id is unchanged but whose other data differs is rebound.
            override fun areItemsTheSame(oldItem: TileItemUiModel, newItem: TileItemUiModel): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TileItemUiModel, newItem: TileItemUiModel): Boolean =
                oldItem == newItem
        }
    }
}
