/*
 * Binds subscription plans to RecyclerView rows and reports the chosen plan through a listener.
 * Each row takes the first PlanItem of its inner list and applies optional font sizes and colours
 * from the page config. It then fills the intro line, price, disclaimer, subscribe button and up
 * to six highlights, hiding every part whose text is empty. The intro line is picked by priority
 * among a formatted phrase, the plain phrase and a fallback.
 */
package com.welmeren.auth

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InAppProductBinding2
import utils.ColorParser
import com.welmeren.common.data.models.api.models.subscribe.PlansPageConfig
import plans.PlanItem

class PlanAdapter(
    private val items: List<List<PlanItem>>,
    private val config: PlansPageConfig?,
    private val listener: PlanClickListener
) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {

    /**
     * Implemented by the host to receive the plan behind a tapped subscribe button.
     */
    interface PlanClickListener {
        fun onPlanSelected(planItem: PlanItem)
    }

    inner class PlanViewHolder(val binding: InAppProductBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = InAppProductBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        // An empty inner list at any position throws IndexOutOfBoundsException here.
        val item = items[position][0] // Only the first entry of each position's list is bound
        val info = item.info

        // Sizes are truncated before use, so 14.7 becomes 14f, and the textSize property reads
        // them as scaled pixels. Each style is applied only when the config provides it.
        config?.introPhraseFontSize?.let { holder.binding.planDescriptionTv.textSize = it.toInt().toFloat() }
        config?.introPhraseFontColour?.let { holder.binding.planDescriptionTv.setTextColor(ColorParser.parse(it)) }
        config?.priceFontSize?.let { holder.binding.planPriceTv.textSize = it.toInt().toFloat() }
        config?.priceFontColour?.let { holder.binding.planPriceTv.setTextColor(ColorParser.parse(it)) }

        // The intro phrase may hold positional format arguments such as %1$s
        val fallbackIntro = info?.introPhrase
        // matches needs the whole string to fit, so the lazy prefix and trailing .* find a %N$s or
        // %N$d token anywhere: "Get %1$d days" matches, "Get 7 days" does not.
        val isFormat = fallbackIntro?.matches(Regex(".*?%\\d+\\$[sd].*")) == true

        // Branches are tried in order: a format phrase with a non-empty first argument and a
        // non-null second; then the plain phrase, shown as is, when the first argument is
        // non-empty; then the fallback; otherwise the line is hidden. A format phrase missing its
        // arguments drops to the fallback.
        when {
            isFormat && !TextUtils.isEmpty(info?.phraseArg1) && info?.phraseArg2 != null -> {
                holder.binding.planDescriptionTv.visibility = View.VISIBLE
                // Every %N$d is rewritten to %N$s so the string arguments never meet an integer
                // conversion: "Get %1$d days for %2$s" with "7" and "R99" gives "Get 7 days for
                // R99". Collapsing double spaces covers an empty second argument, as "Save %1$s
                // %2$s now" with "10%" and "" gives "Save 10% now".
                val formatted = java.lang.String.format(fallbackIntro!!.replace(Regex("(%\\d+\\$)d"), "\$1s"), info.phraseArg1, info.phraseArg2)
                holder.binding.planDescriptionTv.text = formatted.replace("  ", " ")
            }
            !isFormat && !TextUtils.isEmpty(info?.phraseArg1) && !TextUtils.isEmpty(info?.introPhrase) -> {
                holder.binding.planDescriptionTv.visibility = View.VISIBLE
                holder.binding.planDescriptionTv.text = info?.introPhrase
            }
            !TextUtils.isEmpty(info?.introFallback) -> {
                holder.binding.planDescriptionTv.visibility = View.VISIBLE
                holder.binding.planDescriptionTv.text = info?.introFallback
            }
            else -> {
                holder.binding.planDescriptionTv.visibility = View.GONE
            }
        }

        // Every optional part sets its visibility in both branches, because rows are recycled and
        // a hidden part must reappear when a later item has text.
        if (!TextUtils.isEmpty(info?.priceText)) {
            holder.binding.planPriceTv.visibility = View.VISIBLE
            holder.binding.planPriceTv.text = info?.priceText
        } else {
            holder.binding.planPriceTv.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(info?.disclaimer)) {
            holder.binding.planDisclaimer.visibility = View.VISIBLE
            holder.binding.planDisclaimer.text = info?.disclaimer
        } else {
            holder.binding.planDisclaimer.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(info?.subscribeText)) {
            holder.binding.subscribeButton.visibility = View.VISIBLE
            holder.binding.subscribeButton.text = info?.subscribeText
            // The listener is attached only while the button is visible, and it reports this
            // position's first plan.
            holder.binding.subscribeButton.setOnClickListener { onPlanItemClicked(position) }
        } else {
            holder.binding.subscribeButton.visibility = View.GONE
        }

        // Each highlight is shown together with its icon, and both are hidden together.
        if (!TextUtils.isEmpty(info?.highlight1)) {
            holder.binding.planHighlightIcon1.visibility = View.VISIBLE
            holder.binding.planHighlight1.visibility = View.VISIBLE
            holder.binding.planHighlight1.text = info?.highlight1
        } else {
            holder.binding.planHighlightIcon1.visibility = View.GONE
            holder.binding.planHighlight1.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(info?.highlight2)) {
            holder.binding.planHighlightIcon2.visibility = View.VISIBLE
            holder.binding.planHighlight2.visibility = View.VISIBLE
            holder.binding.planHighlight2.text = info?.highlight2
        } else {
            holder.binding.planHighlightIcon2.visibility = View.GONE
            holder.binding.planHighlight2.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(info?.highlight3)) {
            holder.binding.planHighlightIcon3.visibility = View.VISIBLE
            holder.binding.planHighlight3.visibility = View.VISIBLE
            holder.binding.planHighlight3.text = info?.highlight3
        } else {
            holder.binding.planHighlightIcon3.visibility = View.GONE
            holder.binding.planHighlight3.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(info?.highlight4)) {
            holder.binding.planHighlightIcon4.visibility = View.VISIBLE
            holder.binding.planHighlight4.visibility = View.VISIBLE
            holder.binding.planHighlight4.text = info?.highlight4
        } else {
            holder.binding.planHighlightIcon4.visibility = View.GONE
            holder.binding.planHighlight4.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(info?.highlight5)) {
            holder.binding.planHighlightIcon5.visibility = View.VISIBLE
            holder.binding.planHighlight5.visibility = View.VISIBLE
            holder.binding.planHighlight5.text = info?.highlight5
        } else {
            holder.binding.planHighlightIcon5.visibility = View.GONE
            holder.binding.planHighlight5.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(info?.highlight6)) {
            holder.binding.planHighlightIcon6.visibility = View.VISIBLE
            holder.binding.planHighlight6.visibility = View.VISIBLE
            holder.binding.planHighlight6.text = info?.highlight6
        } else {
            holder.binding.planHighlightIcon6.visibility = View.GONE
            holder.binding.planHighlight6.visibility = View.GONE
        }
    }

    /**
     * Counts the inner lists, one row each, not the plans inside them.
     */
    override fun getItemCount(): Int = items.size

    private fun onPlanItemClicked(position: Int) {
        listener.onPlanSelected(items[position][0])
    }
}
