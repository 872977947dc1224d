/*
 * Shows CardItem entries as rows of the epg_live_channel_view_item layout, with a title, a
 * start-to-end time range and an image loaded by Glide. ListAdapter compares each submitted list
 * with the previous one through DIFF and rebinds only the rows that changed.
 */
package epg

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welmeren.common.presentation.models.TileItemUiModel
import na.CardItem
import tv.accedo.ott.flow.demand.africa.R

/**
 * The programmes still to come on the selected channel: image, title and start and end time.
 */
class ProgramAdapter : ListAdapter<CardItem, ProgramAdapter.ProgramHolder>(DIFF) {

    class ProgramHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the layout lacks the id, so a mismatch fails when the holder
         * is created rather than later on bind.
         */
        val image: ImageView = ViewCompat.requireViewById(view, R.id.iv_thumbnail)
        val title: TextView = ViewCompat.requireViewById(view, R.id.tv_show_title)
        val time: TextView = ViewCompat.requireViewById(view, R.id.tv_show_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramHolder {
        return ProgramHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.epg_live_channel_view_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProgramHolder, position: Int) {
        val card = getItem(position)
        holder.title.text = card.title
        // The card keeps its tile untyped; a value that is not a TileItemUiModel leaves the time
        // blank.
        val tile = card.tile as? TileItemUiModel
        // Both times are needed: a 20:00 start and a 21:30 end show as "20:00 - 21:30". If either
        // is missing the text is set empty, so a recycled row keeps no old time.
        holder.time.text = if (tile?.startTime != null && tile.endTime != null) {
            tile.startTime.toString("HH:mm") + " - " + tile.endTime.toString("HH:mm")
        } else {
            ""
        }
        // Loading into the holder's view replaces any Glide request still pending on that view
        // when a row is recycled.
        Glide.with(holder.image).load(card.imageUrl).into(holder.image)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CardItem>() {
            // Rows match by card id; matched rows are rebound only when equals reports different
            // contents.
            override fun areItemsTheSame(oldItem: CardItem, newItem: CardItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CardItem, newItem: CardItem) = oldItem == newItem
        }
    }
}
