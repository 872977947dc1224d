/*
 * Extends the base search tile with an optional series-title line and adjusts the main title's
 * weight to match. When the card's model is a TileItemUiModel with a non-empty series title, the
 * line is shown and the main title is set to normal weight. In every other case the line is hidden
 * and the main title is made bold. Each weight change derives a new typeface from the title's
 * current one.
 */
package com.welmeren.presentation.search

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.welmeren.common.presentation.models.TileItemUiModel
import model.CardItem
import cardactions.BaseTileView
import tv.accedo.ott.flow.demand.africa.R

class SearchTileView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    layoutRes: Int = 0
) : BaseTileView(context, attributeSet, defStyleAttr, defStyleRes, layoutRes) {

    /**
     * Nullable lookup; a layout without seriesTitleTv leaves it null, and every later use goes
     * through a safe call.
     */
    private val seriesTitle = findViewById<TextView>(R.id.seriesTitleTv)

    override fun bind(card: CardItem, isShowTitle: Boolean) {
        super.bind(card, isShowTitle)
        if (card.getModel() is TileItemUiModel) {
            val model = card.getModel() as TileItemUiModel
            if (!model.getSeriesTitle().isNullOrEmpty()) {
                seriesTitle?.visibility = View.VISIBLE
                seriesTitle?.text = (card.getModel() as TileItemUiModel).getSeriesTitle()
                // If the base class has no title view, bind stops here, after the series title has
                // already been shown.
                val titleView = title ?: return
                titleView.setTypeface(
                    Typeface.create(
                        title?.typeface,
                        Typeface.NORMAL
                    )
                )
            } else {
                seriesTitle?.visibility = View.GONE
                title?.setTypeface(
                    Typeface.create(
                        title?.typeface,
                        Typeface.BOLD
                    )
                )
            }
        } else {
            // Models that are not TileItemUiModel get the same treatment as an empty series title.
            seriesTitle?.visibility = View.GONE
            title?.setTypeface(
                Typeface.create(
                    title?.typeface,
                    Typeface.BOLD
                )
            )
        }
    }
}
