/*
 * Draws a PIN entry field as a row of equal boxes, one per allowed character, with a centred dot
 * for each character typed. The box count comes from the first length filter found when the widget
 * is built. With no such filter, or a max of zero, only the ordinary text field is drawn. The box
 * colour comes from a styled attribute. The background takes the parent's solid colour when the
 * parent has one.
 */
package com.welmeren.common.auth

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import resources.Attrs
import resources.Colors
import resources.Styleable
import utils.PermissionUtils

class ParentalControlPinWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =  Attrs.pinWidgetStyle) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var backgroundColor = ContextCompat.getColor(context, Colors.pinBackground)

    private val paint = Paint()

    private var maxLength : Int? = null

    private var textColor = Color.BLACK

    init {
        val arr = context.obtainStyledAttributes(attrs, Styleable.ParentalControlPinWidget, defStyleAttr, 0)

        try {
            paint.color = arr.getColor(
                    Styleable.ParentalControlPinWidget_boxColor,
                    ContextCompat.getColor(context, Colors.pinBox)
            )
        } finally {
            // Recycled in finally, so the typed array is released even if reading the colour
            // throws.
            arr.recycle()
        }

        // Read once at construction, so filters set later do not change the box count.
        @Suppress("SENSELESS_COMPARISON")
        maxLength = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max
    }

    private var boundsRect = RectF()

    init {
        textColor = currentTextColor

        // The text paint draws the entered PIN dots
        getPaint().textAlign = Paint.Align.CENTER
        getPaint().isAntiAlias = true
        getPaint().strokeWidth = 5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maxLength?.let { maxLength ->
            if (maxLength > 0) {
                (parent as? View)?.let { parentView ->
                    if (parentView.background is ColorDrawable) {
                        val parentBackgroundDrawable = parentView.background as? ColorDrawable
                        // A solid parent background is adopted so the cleared area blends in;
                        // other drawable types keep the last colour.
                        if (backgroundColor !=  parentBackgroundDrawable?.color) {
                            backgroundColor = parentBackgroundDrawable?.color!!
                        }
                    }
                }

                // SRC replaces every pixel, covering the text that super.onDraw drew, so only
                // boxes and dots remain.
                canvas.drawColor(backgroundColor, PorterDuff.Mode.SRC)
                // Gap per box after removing box widths, e.g. width 400, textSize 40, maxLength 4
                // gives (400-160)/4 = 60.
                val availableSpaceBetweenPinEntries = (width.toFloat() - (textSize * maxLength)) / maxLength

                // Half of this is each phone box's top, e.g. height 100, textSize 40 and no
                // padding gives a box from 30 to 70.
                val bottom = height - textSize - paddingTop - paddingBottom

                for(i in 0 until maxLength) {

                    // Half a gap before the first box, then box plus gap per step: lefts 30, 130,
                    // 230, 330 in the example.
                    val characterLeft = availableSpaceBetweenPinEntries / 2 + (textSize * i) + (availableSpaceBetweenPinEntries * i)

                    // Tablets get full-height rounded boxes; phones get squares of side textSize.
                    if (PermissionUtils.isTablet(context)) {
                        boundsRect.set(
                                characterLeft,
                                0f,
                                characterLeft + textSize,
                                height.toFloat()
                        )

                        canvas.drawRoundRect(
                                boundsRect,
                                20f,
                                20f,
                                paint
                        )
                    } else {
                        canvas.drawRect(
                                characterLeft,
                                bottom / 2,
                                characterLeft + textSize,
                                bottom / 2 + textSize,
                                paint
                        )
                    }
                }

                // Null text counts as empty, so no dots are drawn.
                val textLength = text?.length ?: 0

                for(i in 0 until textLength) {
                    // Same spacing as the boxes plus half a box width, so dot i sits at the centre
                    // of box i, e.g. 30+20 = 50.
                    val pinX = availableSpaceBetweenPinEntries / 2 + (i * availableSpaceBetweenPinEntries) + (i * textSize) + (textSize / 2)
                    // Moving the baseline by half of ascent plus descent centres the glyph
                    // vertically.
                    val pinY = height / 2f - (getPaint().descent() + getPaint().ascent()) / 2

                    // One dot per entered character, centred in its box
                    canvas.drawText("\u2022", pinX, pinY, getPaint())
                }
            }
        }
    }
}
