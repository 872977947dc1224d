/*
 * Draws a horizontal divider under each visible RecyclerView row except the last, in the paint's
 * color and two pixels thick. Each line starts at the spacing_xlarge inset on the left and runs to
 * the canvas's right edge, just below the row's bottom margin.
 */
package com.welmeren.presentation.settings

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import tv.accedo.ott.flow.demand.africa.R

class ListDividerDecoration(color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    init {
        paint.color = color
        paint.strokeWidth = 2f
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Subtracting one skips the last attached child, so with four visible rows three lines are
        // drawn; with zero or one child the range is empty and nothing is drawn.
        val childCount = parent.childCount -1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            c.drawLine(
                parent.context.resources.getDimensionPixelSize(R.dimen.spacing_xlarge).toFloat(),
                top.toFloat(),
                c.width.toFloat(),
                top.toFloat(),
                paint
            )
        }
        super.onDraw(c, parent, state)
    }
}
