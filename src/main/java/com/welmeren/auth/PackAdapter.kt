/*
 * Binds a list of purchasable packs into RecyclerView cards. Each card shows images, three feature
 * lines, an optional promo label, the offer name, a price whose period part is styled apart, and a
 * subscribe button labelled for SVOD or TVOD. Clicks are passed out rather than handled here:
 * subscribe hands the bound PackItem to itemClickListener, skip calls onSkipClicked, and the
 * features label reports a position to showAllListener. Each item's isExpanded flag decides
 * expansion. A rebind with a payload redraws only that state, while a full rebind redraws the
 * whole card.
 */
package com.welmeren.auth

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

import app.binding.InAppProductBinding

import model.PackItem
import model.SubscriptionOffer

import com.welmeren.common.utils.ResourceProvider

import tv.accedo.ott.flow.demand.africa.R

class PackAdapter constructor(
    private var items: List<PackItem>,
    private val glideManager: RequestManager,
    private val showActionButtons: Boolean,
    private val resources: ResourceProvider,
    val itemClickListener: PackSelection.PackClickListener,
    val showAllListener: ShowAllListener,
) :
    RecyclerView.Adapter<PackAdapter.PackViewHolder>() {

    /**
     * Receives the position of a card whose features label was clicked. The adapter never changes
     * isExpanded itself, so any toggle must be made in the items list before the card is rebound.
     */
    interface ShowAllListener {
        fun onPositionClicked(position: Int)
    }

    inner class PackViewHolder(val binding: InAppProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are set once per holder, not per bind. The subscribe handler therefore indexes
         * the current items list with k() at click time.
         */
        init {
            binding.allFeaturesLabel.setOnClickListener(this::onShowAllClick)
            binding.subscribeButton.setOnClickListener(this::onSubscribeClick)
            binding.upsellSkipButton.setOnClickListener(this::onHelpClick)
        }

        private fun onShowAllClick(v: View) {
            showAllListener.onPositionClicked(k())
        }

        private fun onSubscribeClick(v: View) {
            itemClickListener.onSubscribeClicked(items[k()])
        }

        private fun onHelpClick(v: View) {
            itemClickListener.onSkipClicked()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InAppProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                PackViewHolder(this)
            }

    /**
     * Replaces the list and asks for a full rebind of every visible card. There is no diffing, so
     * payload-only updates don't apply here.
     */
    fun setItems(data: List<PackItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPayloads(holder, position, payloads)
    }

    /**
     * Any non-empty payload, whatever it holds, triggers only updateExpandState. An empty list
     * falls through to the base implementation, which calls the two-argument onBindViewHolder and
     * so bindItem.
     */
    fun bindPayloads(holder: PackViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            updateExpandState(items[position].isExpanded, holder)
        }
        else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun bindItem(holder: PackViewHolder, position: Int) {
        glideManager.t(items[position].imageUrl).u0(holder.binding.packImage)
        holder.binding.featureOne.text = items[position].features?.get(0)
        holder.binding.featureTwo.text = items[position].features?.get(1)
        holder.binding.featureThree.text = items[position].features?.get(2)

        // The promo label shows only when the offer's promoText is non-null and non-empty. A null
        // offer or null text gives a length of 0 and hides the label.
        if ((items[position].offer as SubscriptionOffer?)?.promoText?.length ?: 0 > 0) {
            holder.binding.promoLabel.text = (items[position].offer as SubscriptionOffer).promoText
            holder.binding.promoLabel.visibility = VISIBLE
        }
        else {
            holder.binding.promoLabel.visibility = GONE
        }

        holder.binding.offerName.text = (items[position].offer as SubscriptionOffer?)?.name

        val priceAndPeriod = (items[position].offer as SubscriptionOffer?)?.price

        if (priceAndPeriod != null) {
            // For a price of "99/month" the separator is at index 2. The span then covers "/month"
            // (indices 2 to 8), and "99" keeps the label's normal style. A price with no '/' is
            // shown unstyled.
            val pricePeriodSeparator = priceAndPeriod.indexOf("/")

            if (pricePeriodSeparator != -1) {
                // The period part, starting at '/', gets its own text appearance
                val spannable = SpannableString(priceAndPeriod)
                spannable.setSpan(
                    TextAppearanceSpan(holder.binding.priceLabel.context, R.style.PackPricePeriodTextAppearance),
                    pricePeriodSeparator,
                    priceAndPeriod.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.priceLabel.text = spannable
            }
            else {
                holder.binding.priceLabel.text = priceAndPeriod
            }
        }

        holder.binding.packTitle.text = items[position].title
        holder.binding.packDescription.text = items[position].description
        holder.binding.subscribeButton.text =
            if (items[position].isSvod) resources.getString(R.string.svod_subscribe_button)
            else resources.getString(R.string.tvod_subscribe_button)
        glideManager.t(items[position].logoUrl).u0(holder.binding.packLogo)
        // The constructor flag shows the skip button on every card or on none.
        holder.binding.upsellSkipButton.visibility = if (showActionButtons) VISIBLE else GONE
        // The full bind ends by applying the expand state, so a recycled holder doesn't keep the
        // previous item's expansion.
        updateExpandState(items[position].isExpanded, holder)
    }

    /**
     * Collapsed hides the features container and shows the all-features text with a down arrow.
     * Expanded shows the container with an up arrow and the hide-features text. In both cases the
     * arrow is the label's right compound drawable.
     */
    private fun updateExpandState(expanded: Boolean, holder: PackViewHolder) {
        if (!expanded) {
            holder.binding.featuresContainer.visibility = GONE
            holder.binding.allFeaturesLabel.text = resources.getString(R.string.all_features)
            holder.binding.allFeaturesLabel.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.ic_keyboard_arrow_down_black_24dp,
                    null),
                null)
        }
        else {
            holder.binding.featuresContainer.visibility = VISIBLE
            holder.binding.allFeaturesLabel.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.ic_keyboard_arrow_up_black_24dp,
                    null),
                null)
            holder.binding.allFeaturesLabel.text = resources.getString(R.string.packs_hide_features)
        }
    }

    override fun getItemCount() = items.size
}
