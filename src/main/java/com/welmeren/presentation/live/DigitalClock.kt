/*
 * Draws one digit that scrolls vertically to a new value: setIndex posts an animation of a pixel
 * offset, each frame stores the offset and redraws, and onDraw derives the digit and its position
 * from that offset before the TextView draws its own text on top. Each digit step spans 1.5 times
 * the view height.
 */
package com.welmeren.presentation.live

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatTextView

import tv.accedo.ott.flow.demand.africa.R

class DigitalClock(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var paint: Paint = Paint()
    private var currentIndex = 0
    private var baseY = 0f
    private var animatedOffset = 0f.toInt()

    private fun init() {
        paint.isAntiAlias = true
        paint.color = currentTextColor
        paint.textAlign = Paint.Align.CENTER
        paint.textSize =
            resources.getDimensionPixelSize(R.dimen.text_large).toFloat()
        paint.typeface =
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        currentIndex = 0
        baseY = -100f
        invalidate()
    }

    // Derives the shown digit and its vertical position from the animated offset
    private fun updateTarget(height: Int) {
        // Rounds the offset to the nearest step. With height 40, realHeight is 60: offset 0 gives
        // index 0 and baseY 20, the centre; offset 30 gives index 1 and baseY 50, below the view;
        // offset 60 brings baseY back to 20, so the new digit rises into place.
        val realHeight = (height * 1.5f).toInt()
        currentIndex = (animatedOffset + realHeight / 2) / realHeight
        baseY = (realHeight - (animatedOffset + realHeight / 2) % realHeight - (realHeight - measuredHeight) / 2).toFloat()
    }

    private fun animateToIndex(cd: DigitalClock, index: Int) {
        val animator = ValueAnimator()
        val realHeight = (cd.measuredHeight * 1.5).toInt()
        // Starting from the shown digit's step makes larger jumps scroll through the digits in
        // between.
        animator.setIntValues(cd.currentIndex * realHeight, index * realHeight)
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { onAnimationUpdate(cd, it) }
        animator.startDelay = 100
        animator.start()
    }

    private fun onAnimationUpdate(cd: DigitalClock, animation: ValueAnimator) {
        cd.animatedOffset = animation.animatedValue as Int
        cd.postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        updateTarget(height)
        canvas.save()
        canvas.clipRect(
            0, 0, width,
            height - this.paddingBottom - (this.textSize.toInt() + this.textSize.toInt() / 5)
        )
        val y = baseY - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(currentIndex.toString(), width / 2f, (y - this.paddingBottom), paint)
        canvas.restore()
        super.onDraw(canvas)
    }

    fun setIndex(index: Int) {
        // Index 0 animates even when it is already shown; other indexes animate only when they
        // change.
        if ((index == 0 || index != currentIndex)) {
            post {
                animateToIndex(this@DigitalClock, index)
            }
        }
    }

    init {
        init()
    }
}
