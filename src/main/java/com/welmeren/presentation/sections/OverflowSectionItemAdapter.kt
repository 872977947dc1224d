/*
 * Shows overflow menu entries in a RecyclerView, each row with a title from string resources, an
 * icon and an arrow. onCreateViewHolder and onBindViewHolder delegate to createItemViewHolder and
 * bindItemViewHolder, which inflate one row layout and fill it from the item at the position. Rows
 * are dimmed to half opacity and made unclickable when no network is reported, except DOWNLOADS
 * entries, while enabled rows pass their item to the click listener.
 */
package com.welmeren.presentation.sections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils
import com.welmeren.presentation.configuration.MenuItemTypes
import com.welmeren.presentation.configuration.OverflowMenuItems

import android.widget.ImageView
import android.widget.TextView

import tv.accedo.ott.flow.demand.africa.R

/**
 * Adapter of the overflow items.
 *
 * @param itemList the overflow items to show
 * @param clickListener clicks on items will be routed here
 */
class OverflowSectionItemAdapter constructor(
    private val itemList: List<OverflowMenuItems>,
    private val resourceProvider: ResourceProvider,
    private val clickListener: OverflowItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder builds every holder here, whatever the view
        // type.
        bindItemViewHolder(holder as OverflowItemViewHolder, position)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * viewType is ignored, so all rows share one layout; attachToRoot is false so RecyclerView
     * attaches the view itself.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): OverflowItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.overflow_list_item, parent, false)
        return OverflowItemViewHolder(view)
    }

    fun bindItemViewHolder(holder: OverflowItemViewHolder, position: Int) {
        val item = itemList[position]
        holder.itemView.apply {
            // The !! asserts the row layout has this id; a missing view throws while binding.
            val overflowItemTitle = findViewById<TextView>(R.id.card_title)!!
            val overflowItemIcon = findViewById<ImageView>(R.id.card_image)!!
            val overflowItemArrow = findViewById<ImageView>(R.id.overflow_item_arrow)!!
            // item.title is a string resource id, resolved through resourceProvider.
            overflowItemTitle.text = resourceProvider.getString(item.title)

            val itemIcon = item.iconRes
            overflowItemIcon.visibility = View.VISIBLE
            overflowItemIcon.setImageResource(itemIcon)
            // Downloads stay enabled and clickable whatever the check says
            if(Utils.isNetworkAvailable(context) || item.type == MenuItemTypes.DOWNLOADS) {
                // Alpha is set back to 1 because a recycled view may still be dimmed from a
                // previous item.
                overflowItemIcon.alpha = 1f
                overflowItemTitle.alpha = 1f
                overflowItemArrow.alpha = 1f
                this.setOnClickListener {
                    clickListener.onItemClick(item)
                }
            } else {
                overflowItemIcon.alpha = 0.5f
                overflowItemTitle.alpha = 0.5f
                overflowItemArrow.alpha = 0.5f
                // setOnClickListener(null) drops the listener a previous item left on this
                // recycled view but leaves the view clickable, so clickability is cleared right
                // after it.
                this.setOnClickListener(null)
                this.isClickable = false
            }
        }
    }

    class OverflowItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OverflowItemClickListener {

        fun onItemClick(item: OverflowMenuItems)
    }
}
