/*
 * Lays out a preference row according to which of title and summary is set. With only a title, the
 * summary is hidden. With only a summary, the summary is pushed down and the arrow is hidden. With
 * both, each is shown. The summary's original top margin is kept in a view tag so that later binds
 * can put it back.
 */
package com.welmeren.presentation.settings

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import tv.accedo.ott.flow.demand.africa.R

class SSPreference : Preference {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    /**
     * Only this constructor switches to the preference_mobile layout, whose title, summary and
     * preferenceArrow views are looked up in onBindViewHolder.
     */
    constructor(context: Context, title: String, summary: String) : this(context) {
        setTitle(title)
        setSummary(summary)
        layoutResource = R.layout.preference_mobile
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val titleView = holder.itemView.findViewById<View>(R.id.title) as TextView
        val summaryView = holder.itemView.findViewById<View>(R.id.summary) as TextView
        // If both title and summary are empty, no branch runs and the bound views keep whatever
        // state they had before.
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(summary)) {
            titleView.text = title
            summaryView.visibility = View.GONE
            restoreTitleLayout(holder, summaryView)
        } else if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(summary)) {
            summaryView.text = summary
            val params = summaryView.layoutParams as ViewGroup.MarginLayoutParams
            // The original margin is saved only on the first summary-only bind, so a later bind
            // never stores the already enlarged value in its place.
            if (summaryView.getTag(R.id.summary) == null) summaryView.setTag(R.id.summary, params.topMargin)
            params.topMargin = context.resources.getDimensionPixelOffset(R.dimen.spacing_touchable)
            val arrowView = holder.itemView.findViewById<View>(R.id.preferenceArrow) as ImageView
            arrowView.visibility = View.GONE

        } else if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(summary)) {
            titleView.text = title
            summaryView.text = summary
            summaryView.visibility = View.VISIBLE
            restoreTitleLayout(holder, summaryView)
        }
    }

    private fun restoreTitleLayout(holder: PreferenceViewHolder, summaryView: TextView) {
        holder.itemView.findViewById<View>(R.id.preferenceArrow)?.visibility = View.VISIBLE
        // Returns here when no margin was ever saved, meaning this view was never bound in
        // summary-only mode and its margin is unchanged.
        val original = summaryView.getTag(R.id.summary) as? Int ?: return
        (summaryView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = original
    }
}
