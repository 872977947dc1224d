/*
 * Draws a fixed-length code entry as evenly spaced character slots, each with an underline,
 * painted directly on the canvas over a solid background. The slot count comes from the first
 * InputFilter.LengthFilter found at construction, so it follows the length filter set through the
 * XML attributes or the style. onDraw first lets the normal EditText render, then paints the
 * background rectangle inside the padding, then draws each typed character and the underlines.
 * Without a positive length filter only the standard EditText drawing happens.
 */
package com.welmeren.auth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import tv.accedo.ott.flow.demand.africa.R

/**
 * Custom EditText that displays a fixed-length PIN/code with
 * centered characters and underline-style indicators rendered on the canvas.
 */
class DeviceFlowPinWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr) {
    private val inactivePaint: Paint
    private val backgroundPaint: Paint
    private var textColor = Color.BLACK
    private var maxLength: Int? = null
    init {
        // Stroke paint for underlines under slots that have no character yet; the filled ones use
        // the text paint instead.
        inactivePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_dark_20)
            strokeWidth = 5f
            style = Paint.Style.STROKE
            textAlign = Paint.Align.CENTER

        }
        backgroundPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_light_100)
        }

        // Read once in init, so a length filter added later through setFilters does not change the
        // slot count.
        maxLength = filters.mapNotNull { it as? InputFilter.LengthFilter }.firstOrNull()?.max
        textColor = currentTextColor

        // Centred alignment lets drawText take the slot's midpoint as its x coordinate.
        paint.textAlign = Paint.Align.CENTER
        paint.isAntiAlias = true
        paint.strokeWidth = 5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maxLength?.let { length ->
            if (length > 0) {
                // Fills the area inside the padding, hiding the text that super.onDraw drew there
                // before the slots are painted.
                canvas.drawRect(
                    paddingStart.toFloat(),
                    paddingTop.toFloat(),
                    width.toFloat() - paddingEnd,
                    height.toFloat() - paddingBottom,
                    backgroundPaint
                )
                // Each slot is textSize wide, and the leftover width is split into one gap per
                // slot, with half a gap at each edge; for width 600, length 6 and textSize 60 the
                // gap is (600 - 360) / 6 = 40, so slot 0 spans 20..80 and slot 1 spans 120..180.
                val spaceBetweenRects = (width.toFloat() - (maxLength!! * this.textSize))/(maxLength!!)
                for (i in 0 until (this.text?.length ?: 0)) {
                    // The x value is the slot start plus half the text size; with the numbers
                    // above, character 0 is centred at 50 and character 1 at 150, with its
                    // baseline 20 px above the bottom padding.
                    canvas.drawText(
                        this.text?.get(i).toString(),
                        i * this.textSize + spaceBetweenRects / 2 + i * spaceBetweenRects + this.textSize / 2,
                        height.toFloat() - paddingBottom - 20,
                        paint
                    )
                }
                for (i in 0..maxLength!!) {
                    // Each line spans its slot, 10 px above the bottom padding, and uses the text
                    // paint when a character already fills that slot.
                    canvas.drawLine(
                        i * this.textSize + spaceBetweenRects / 2 + i * spaceBetweenRects,
                        height.toFloat() - paddingBottom - 10,
                        i * this.textSize + spaceBetweenRects / 2 + i * spaceBetweenRects + this.textSize,
                        height.toFloat() - paddingBottom - 10,
                        if (i + 1 <= (this.text?.length ?: 0)) paint else inactivePaint
                    )
                }
            }
        }
    }
}
