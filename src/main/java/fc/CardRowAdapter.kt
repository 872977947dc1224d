/*
 * Shows a list of channel rows as cards in a RecyclerView and turns a tap into a selection report.
 * ListAdapter compares each submitted list through DIFF. onCreateViewHolder inflates a card that
 * wraps its content. onBindViewHolder fills in the name and logo and sets a click handler that
 * looks up the holder's current position when it runs.
 */
package fc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import na.CardItem
import na.CardRow
import tv.accedo.ott.flow.demand.africa.R

/**
 * The channel switcher: one card per channel, showing its logo and name. Picking a card reports
 * the channel as a card whose id is the channel id.
 */
class CardRowAdapter(private val listener: CardActions.Listener) :
    ListAdapter<CardRow, CardRowAdapter.CardHolder>(DIFF) {

    /**
     * Both views are looked up once per holder; requireViewById throws if the card layout lacks
     * either id.
     */
    class CardHolder(val card: View) : RecyclerView.ViewHolder(card) {
        val logo: ImageView = ViewCompat.requireViewById(card, R.id.changerChannelLogo)
        val title: TextView = ViewCompat.requireViewById(card, R.id.changerProgrammeName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.channel_changer_item, parent, false)
        // The inflated params are replaced so that each card wraps its content in both directions,
        // whatever size the item layout declares.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val row = getItem(position)
        holder.title.text = row.title
        Glide.with(holder.logo).load(row.imageUrl).into(holder.logo)
        holder.card.setOnClickListener {
            // The position is read at tap time rather than at bind time, because rows may have
            // moved since. NO_POSITION means the holder is leaving the list or the list is
            // mid-update, and the tap is then dropped.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                val channel = getItem(index)
                // The channel's id and title serve as both section id and row title. The card's
                // tile is the CardRow itself, and the whole current list goes along with the
                // tapped index.
                listener.onCardSelected(
                    channel.id, channel.title,
                    CardItem(channel.id, channel.title, channel.imageUrl, channel),
                    currentList, index
                )
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CardRow>() {
            // Rows match by id. A row is rebound only when its title or image URL changes, so a
            // change to its cards alone does not redraw it.
            override fun areItemsTheSame(oldItem: CardRow, newItem: CardRow) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CardRow, newItem: CardRow) =
                oldItem.title == newItem.title && oldItem.imageUrl == newItem.imageUrl
        }
    }
}
