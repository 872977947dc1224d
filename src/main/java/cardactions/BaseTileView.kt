package cardactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.welmeren.common.presentation.models.TileItemUiModel

import model.CardItem

import tv.accedo.ott.flow.demand.africa.R

/**
 * A card tile inflated from layoutRes: image, title and lock icon of one card. Subclasses add
 * their own lines in bind.
 */
open class BaseTileView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    layoutRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    // Inflated before the view lookups below, which run in declaration order.
    init {
        if (layoutRes != 0) {
            LayoutInflater.from(context).inflate(layoutRes, this, true)
        }
    }

    protected val image: ImageView? = findViewById(R.id.tile_image)

    val title: TextView? = findViewById(R.id.titleTv)

    private val lockIcon: ImageView? = findViewById(R.id.lock_icon)

    /**
     * Views missing from the layout are skipped. The title shows only when asked for and not empty.
     */
    open fun bind(card: CardItem, isShowTitle: Boolean = true) {
        val model = card.getModel()
        if (model is TileItemUiModel) {
            title?.text = model.getTitle()
            title?.visibility = if (isShowTitle && !model.getTitle().isNullOrEmpty()) View.VISIBLE else View.GONE
            image?.let { Glide.with(it).load(model.getImageUrl()).into(it) }
        } else {
            title?.visibility = View.GONE
        }
        lockIcon?.visibility = if (card.isLocked()) View.VISIBLE else View.GONE
    }
}
