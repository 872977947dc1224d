/*
 * Shows competitions as tiles inside an SSTileRow and styles the row's padding and heading when
 * constructed. SSTileRow calls createViewHolder and bindViewHolder, which delegate to
 * createCompetitionViewHolder and bindCompetitionTile. Binding casts the holder to
 * CompetitionViewHolder and the item to CompetitionUiModel, so the row must only be fed
 * CompetitionUiModel items. Each tile loads the promo image with rounded corners through Glide,
 * shows or hides the name and reports clicks to the listener given to setItemClickListener.
 */
package com.welmeren.presentation.sections.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.R
import com.welmeren.common.presentation.base.OnCompetitionClickListener
import com.welmeren.common.presentation.models.CompetitionUiModel
import com.welmeren.sscomponents.SSTileRow

/**
 * Row of competition tiles.
 */
class CompetitionTileRowView(context: Context) : SSTileRow(context) {
    private var itemClickListener: OnCompetitionClickListener? = null
    /**
     * These initializers run before the init block because they are declared above it; moving init
     * higher would make it pad with zeros.
     */
    private var topPadding: Int = resources.getDimensionPixelSize(R.dimen.spacing_large)
    private var sidePadding: Int = resources.getDimensionPixelSize(R.dimen.spacing_medium)
    private var bottomPadding: Int = resources.getDimensionPixelSize(R.dimen.spacing_medium)

    init {
        setPadding(sidePadding, topPadding, sidePadding, bottomPadding)
        setupHeading()
    }

    override fun setupViews() {
    }

    /**
     * The function is called by SSTileRow to create the ViewHolder.
     */
    override fun createViewHolder(
        group: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        // i is passed on but createCompetitionViewHolder does not use it.
        return createCompetitionViewHolder(group, i)
    }

    /**
     * The function is called by SSTileRow to bind the ViewHolder.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        o: Any
    ) {
        // Either cast throws ClassCastException if the row is given another holder or model type.
        bindCompetitionTile(holder as CompetitionViewHolder, o as CompetitionUiModel)
    }

    /**
     * Styles the heading of the row.
     */
    private fun setupHeading() {
        heading.typeface = Typeface.DEFAULT_BOLD
        // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; the default sp
        // unit would scale the size a second time.
        heading.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_medium)
        )
        heading.setTextColor(resources.getColor(R.color.colorControlHighlight))
        // The heading gets the same padding as the row, so its text is inset by both.
        heading.setPadding(sidePadding, topPadding, sidePadding, bottomPadding)
    }

    inner class CompetitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Nullable because findViewById returns null when the layout lacks the id; binding uses
         * safe calls, so a missing element is simply skipped.
         */
        val tileImage: ImageView? = itemView.findViewById<ImageView>(com.welmeren.R.id.tile_image)
        val titleText: TextView? = itemView.findViewById<TextView>(com.welmeren.R.id.titleTv)
        val overlay: View? = itemView.findViewById<View>(com.welmeren.R.id.overlay)
        val contentNotAvailableText: View? = itemView.findViewById<View>(com.welmeren.R.id.content_not_available_tv)
        val lockIcon: ImageView? = itemView.findViewById<ImageView>(com.welmeren.R.id.lock_icon)
    }

    /**
     * Inflates a fixed size tile for a competition.
     */
    protected fun createCompetitionViewHolder(viewGroup: ViewGroup, i: Int): CompetitionViewHolder {
        return CompetitionViewHolder(
            LayoutInflater
                .from(context)
                .inflate(tv.accedo.ott.flow.demand.africa.R.layout.tiles_view_fixed_size, viewGroup, false)
        )
    }

    /**
     * Binds a competition to its tile.
     */
    protected fun bindCompetitionTile(viewHolder: CompetitionViewHolder, item: CompetitionUiModel) {
        // These are hidden on every bind so a recycled tile drops any earlier state; competition
        // tiles never show the overlay, lock or not-available label here.
        viewHolder.overlay?.visibility = View.GONE
        viewHolder.contentNotAvailableText?.visibility = View.GONE
        viewHolder.lockIcon?.visibility = View.GONE
        viewHolder.tileImage?.let {
            Glide.with(it)
                .load(item.editorialPromoImage)
                .apply(RequestOptions().transform(RoundedCorners(10)))
                .into(it)
        }
        // A null or empty name hides the title with INVISIBLE, which keeps its space in the
        // layout, unlike GONE.
        viewHolder.titleText?.visibility = if (TextUtils.isEmpty(item.name)) View.INVISIBLE else View.VISIBLE
        viewHolder.titleText?.text = item.name

        viewHolder.itemView.setOnClickListener {
            // The listener is read at click time, so a null listener makes clicks do nothing and
            // one set later applies to tiles already bound.
            itemClickListener?.onClick(item)
        }
    }

    fun setItemClickListener(listener: OnCompetitionClickListener?) {
        itemClickListener = listener
    }
}
