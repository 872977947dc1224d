/*
 * Draws a thin translucent line below each visible RecyclerView item except the last, in the given
 * color. The alpha is set after the color, so any alpha in the color is replaced by 20 out of 255.
 */
package com.welmeren.presentation.settings

import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import com.welmeren.common.R

class PreferencesDividerItemDecoration(
    color: Int
) : RecyclerView.ItemDecoration() {
    private val paint: Paint = Paint()

    init {
        paint.color = color
        paint.alpha = 20
        paint.strokeWidth = 2f
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The range stops one short so the last visible child gets no line; with zero or one child
        // nothing is drawn. Each line runs from spacing_xlarge pixels in from the left to the
        // canvas width, at the child's bottom plus its bottom margin.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            canvas.drawLine(
                parent.context.resources
                    .getDimensionPixelSize(R.dimen.spacing_xlarge).toFloat(),
                (child.bottom + params.bottomMargin).toFloat(),
                canvas.width.toFloat(), (
                child.bottom + params.bottomMargin).toFloat(),
                paint
            )
        }
        super.onDraw(canvas, parent, state)
    }
}
