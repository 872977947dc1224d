package com.welmeren.presentation.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first lines only and opens to full length when tapped (and closes again
 * on the next tap).
 */
class CollapsibleText(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var isCollapsed = true
        private set

    private var toggleListener: (() -> Unit)? = null

    init {
        applyState()
        super.setOnClickListener(OnClickListener {
            setExpanded(isCollapsed)
            toggleListener?.invoke()
        })
    }

    fun setExpanded(expanded: Boolean) {
        isCollapsed = !expanded
        applyState()
    }

    /**
     * Called after each tap has opened or closed the text.
     */
    fun setOnClickListener(listener: () -> Unit) {
        toggleListener = listener
    }

    private fun applyState() {
        maxLines = if (isCollapsed) COLLAPSED_LINES else Int.MAX_VALUE
        ellipsize = if (isCollapsed) TextUtils.TruncateAt.END else null
    }

    companion object {
        private const val COLLAPSED_LINES = 2
    }
}
