/*
 * Shows live events in a RecyclerView as section headers and event cards. setLiveEvents compares
 * the new list with the stored one by id and sends the changes to the list. When a card's texts
 * and status stay the same but something else changes, such as its countdown, a payload sends the
 * rebind through a partial path that refreshes only those views and the status block. A full bind
 * fills the card through bindLiveEvent, which sets the click listener before calling bindStatus,
 * and runs it again when the image request finishes. bindStatus changes the card's constraints,
 * colours and view visibility for the upcoming, live, ended and cancelled states.
 */
package com.welmeren.presentation.live

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.binding.LiveEventHeaderBinding
import app.binding.LiveEventItemBinding
import com.welmeren.common.utils.ResourceProvider
import images.ImageLoader
import java.util.Calendar
import java.util.Locale
import com.welmeren.common.presentation.models.LiveEventItemUiModel as LiveEvent
import com.welmeren.common.presentation.models.LiveEventTileType as LiveEventType
import tv.accedo.ott.flow.demand.africa.R
import android.graphics.drawable.Drawable

/**
 * Card taps are passed to clickListener. resourceProvider supplies the countdown labels and the
 * fallback status texts.
 */
class LiveEventAdapter(
    private val clickListener: OnLiveEventClickListener,
    private val resourceProvider: ResourceProvider
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Every bind and getItemCount read this list. It is replaced only in setLiveEvents, after the
     * diff is computed, so the diff callbacks still see the old contents.
     */
    private var liveEvents: List<LiveEvent> = emptyList()

    /**
     * The diff is computed on the calling thread before the list is swapped. The resulting insert,
     * remove, move and change events go to this adapter.
     */
    fun setLiveEvents(newLiveEvents: List<LiveEvent>) {
        // Holds the old list for getChangePayload. The other callbacks read the field, which holds
        // the same list until the assignment below.
        val oldLiveEvents = liveEvents
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return liveEvents.size
            }

            override fun getNewListSize(): Int {
                return newLiveEvents.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // The id alone decides identity. An event whose other fields change keeps its row
                // and is rebound, not removed and inserted again.
                return liveEvents[oldItemPosition].id == newLiveEvents[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldEvent = liveEvents[oldItemPosition]
                val newEvent = newLiveEvents[newItemPosition]
                // Contents count as equal only if the objects are equal and all four countdown
                // strings match. A false result makes DiffUtil ask getChangePayload for that pair.
                return ((oldEvent == newEvent)
                        && oldEvent.countdownDays == newEvent.countdownDays
                        && oldEvent.countdownHours == newEvent.countdownHours
                        && oldEvent.countdownMinutes == newEvent.countdownMinutes
                        && oldEvent.countdownSeconds == newEvent.countdownSeconds)
            }

            // Items whose texts and status stay the same (a ticking countdown) get a non-null
            // payload, so rebinding goes through the partial path below and leaves the image
            // alone. Other changes bind fully.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldEvent = oldLiveEvents[oldItemPosition]
                val newEvent = newLiveEvents[newItemPosition]
                val sameTexts = oldEvent.title == newEvent.title && oldEvent.subtitle == newEvent.subtitle
                        && oldEvent.timeText == newEvent.timeText && oldEvent.venue == newEvent.venue
                        && oldEvent.startDate == newEvent.startDate && oldEvent.status?.state == newEvent.status?.state
                // For example, a seconds field going from 05 to 04, with the same title, subtitle,
                // time, venue, start date and state, yields the payload. A state going from
                // upcoming to live yields null and a full rebind.
                return if (sameTexts) "PAYLOAD" else null
            }
        })
        // The list must be swapped before dispatching, because the dispatched changes trigger
        // binds that index into liveEvents using the new positions.
        liveEvents = newLiveEvents
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View type 2 is a section header, everything else is an event card
        if (viewType == 2) {
            val binding = LiveEventHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HeaderViewHolder(binding)
        } else {
            val binding =
                LiveEventItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return LiveEventViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The empty payload list sends every plain bind through the full path of the overload
        // below.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        val liveEvent = liveEvents[holder.adapterPosition]
        // The partial path sets the countdown digits, the loading, lock and free flags, and the
        // status block. The title, texts, date, image and click listener keep what the last full
        // bind set, apart from changes bindStatus makes itself.
        if (payloads.isNotEmpty() && holder is LiveEventViewHolder) {
            val binding = holder.binding
            binding.countdownDays.text = liveEvent.countdownDays
            binding.countdownHours.text = liveEvent.countdownHours
            binding.countdownMinutes.text = liveEvent.countdownMinutes
            binding.countdownSeconds.text = liveEvent.countdownSeconds

            binding.loadingProgressBar.visibility =
                if (liveEvent.isLoading) View.VISIBLE else View.GONE
            binding.lockpad.visibility =
                if (liveEvent.isLocked) View.VISIBLE else View.GONE
            binding.freeLabel.visibility =
                if (liveEvent.isFree) View.VISIBLE else View.GONE

            // For live events bindStatus measures progress against the current time. Repeated
            // payload binds therefore move the progress bar forward without reloading the image.
            bindStatus(liveEvent, binding)
        } else if (holder is LiveEventViewHolder) {
            val binding = holder.binding
            // Text, flags and the click listener are bound before the image request and again
            // from the request callbacks, once the image has loaded or failed.
            bindLiveEvent(binding, liveEvent, holder)
            // Each full bind starts a new image request into binding.image. The request's
            // callbacks keep this binding, this liveEvent and this holder.
            ImageLoader.with(binding.image.context)
                .load(Uri.parse(liveEvent.imageUrl))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        bindLiveEvent(binding, liveEvent, holder)
                        // Returning false lets the image loader go on with its normal failure
                        // handling for the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        bindLiveEvent(binding, liveEvent, holder)
                        // Returning false lets the image loader put the loaded drawable into
                        // binding.image as usual.
                        return false
                    }
                })
                .into(binding.image)
        } else if (holder is HeaderViewHolder) {
            val binding = holder.binding
            // A header row uses the item's title as its label. No other field is read for headers.
            binding.header.text = liveEvent.title
        }
    }

    override fun getItemCount(): Int {
        return liveEvents.size
    }

    /**
     * Every tile type other than HEADER maps to 1, and onCreateViewHolder checks only for 2, so
     * each non-header item becomes an event card.
     */
    override fun getItemViewType(position: Int): Int {
        val liveEvent = liveEvents[position]
        return if (liveEvent.liveEventTileType == LiveEventType.HEADER) {
            2
        } else {
            1
        }
    }

    private fun bindLiveEvent(
        binding: LiveEventItemBinding,
        liveEvent: LiveEvent,
        holder: LiveEventViewHolder
    ) {
        val state = liveEvent.status?.state
        // Cancelled events are not clickable
        if ((state == "cancelled" || state == "canceled") &&
            (state != "ended" || TextUtils.isEmpty(liveEvent.replayUrl))
        ) {
            binding.rootLayout.setOnClickListener(null)
        } else {
            // Every other state gets a listener here. bindStatus, called right after, removes it
            // again for ended events without a replay URL, so these two steps must stay in this
            // order.
            binding.rootLayout.setOnClickListener {
                clickListener.onLiveEventClick(liveEvent)
            }
        }

        bindStatus(liveEvent, binding)

        // These flags are set in the same way as in the partial path of onBindViewHolder. Both
        // places must stay in step.
        binding.loadingProgressBar.visibility =
            if (liveEvent.isLoading) View.VISIBLE else View.GONE
        binding.lockpad.visibility =
            if (liveEvent.isLocked) View.VISIBLE else View.GONE
        binding.freeLabel.visibility =
            if (liveEvent.isFree) View.VISIBLE else View.GONE

        binding.title.text = liveEvent.title
        binding.subtitle.text = liveEvent.subtitle
        binding.subtitle.isSingleLine = true

        // Tablet layouts show a separate month in upper case and a two-digit day, both taken from
        // dateTime. binding.month can be null, and the call is then skipped. A null dateTime gives
        // empty text. Other layouts show the prepared dayText.
        if (holder.itemView.resources.getBoolean(R.bool.is_tablet)) {
            binding.month?.text = liveEvent.dateTime?.toString("MMM")
                ?.uppercase(Locale.ROOT) ?: ""
            binding.date.text = liveEvent.dateTime?.toString("dd") ?: ""
        } else {
            binding.date.text = liveEvent.dayText
        }

        binding.time.text = liveEvent.timeText
        binding.venue.text = liveEvent.venue
        binding.venue.isSingleLine = true
        binding.cardView.visibility = View.VISIBLE
    }

    /**
     * Handles a status state string. A null state or any other value leaves all status views as an
     * earlier bind of this recycled view left them. Each branch sets the image's top anchor, the
     * status background's anchors and the visibility of the progress bar and countdown group.
     */
    private fun bindStatus(liveEvent: LiveEvent, binding: LiveEventItemBinding) {
        val context = binding.root.context
        when (liveEvent.status?.state) {
            "upcoming" -> {
                // When upcoming, the status background runs from the image's top down to the
                // countdown labels, the image hangs below it, and the progress bar is hidden.
                var layoutParams =
                    binding.image.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = binding.statusBackground.id
                binding.image.layoutParams = layoutParams

                binding.progressBar.visibility = View.GONE

                binding.statusBackground.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.color_eventStatusUpcoming_100)
                )
                layoutParams =
                    binding.statusBackground.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = binding.image.id
                layoutParams.bottomToTop = binding.countdownSecondsLabel.id
                binding.statusBackground.layoutParams = layoutParams

                binding.liveIcon.visibility = View.GONE
                binding.playIcon?.visibility = View.GONE
                binding.replayButton?.visibility = View.GONE
                binding.status.visibility = View.GONE
                binding.statusSubtitle.visibility = View.GONE
                binding.countdownGroup.visibility = View.VISIBLE
                // The countdown digits arrive as ready-made strings on the model. The four labels
                // are read again from resources on every call.
                binding.countdownDays.text = liveEvent.countdownDays
                binding.countdownDaysLabel.text =
                    resourceProvider.getString(R.string.countdown_days_label)
                binding.countdownHours.text = liveEvent.countdownHours
                binding.countdownHoursLabel.text =
                    resourceProvider.getString(R.string.countdown_hours_label)
                binding.countdownMinutes.text = liveEvent.countdownMinutes
                binding.countdownMinutesLabel.text =
                    resourceProvider.getString(R.string.countdown_mins_label)
                binding.countdownSeconds.text = liveEvent.countdownSeconds
                binding.countdownSecondsLabel.text =
                    resourceProvider.getString(R.string.countdown_secs_label)
            }

            "live" -> {
                // When live, the image hangs below the progress bar, and the status background
                // runs from the bar down to the status text.
                var layoutParams =
                    binding.image.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = binding.progressBar.id
                binding.image.layoutParams = layoutParams

                binding.progressBar.visibility = View.VISIBLE

                binding.statusBackground.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.color_eventStatusLive_100)
                )
                layoutParams =
                    binding.statusBackground.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = binding.progressBar.id
                layoutParams.bottomToTop = binding.status.id
                binding.statusBackground.layoutParams = layoutParams

                binding.liveIcon.visibility = View.VISIBLE
                binding.playIcon?.visibility = View.GONE
                binding.replayButton?.visibility = View.GONE
                binding.status.setTextColor(
                    ContextCompat.getColor(context, R.color.highlightOnEventStatusLive_100)
                )
                binding.status.text = resourceProvider.getString(R.string.event_live_now)
                // The same vertical spacing is used above and below. Only the start and right
                // padding are kept as they were.
                binding.status.setPadding(
                    binding.status.paddingStart,
                    context.resources.getDimensionPixelSize(R.dimen.spacing_large),
                    binding.status.paddingRight,
                    context.resources.getDimensionPixelSize(R.dimen.spacing_large)
                )
                binding.status.visibility = View.VISIBLE
                // The status text is anchored above the background, and its top constraint is
                // cleared. This undoes the topToBottom set to statusSubtitle by a cancelled bind
                // of the same view.
                layoutParams = binding.status.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomToTop = binding.statusBackground.id
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                binding.status.layoutParams = layoutParams

                binding.statusSubtitle.visibility = View.GONE
                binding.countdownGroup.visibility = View.GONE

                // Progress is counted in whole seconds. For example, with start 10:00, end 12:00
                // and now 10:30, max is 7200 and progress is 1800. If either date is missing, or
                // the end has already passed, the bar keeps the max and progress it had before.
                val currentTimeMillis = Calendar.getInstance().timeInMillis
                val startTimeMillis = liveEvent.startDate?.time
                val endTimeMillis = liveEvent.endDate?.time
                if (endTimeMillis != null && (currentTimeMillis < endTimeMillis) && startTimeMillis != null) {
                    binding.progressBar.max =
                        ((endTimeMillis - startTimeMillis) / 1000).toInt()
                    binding.progressBar.progress =
                        ((currentTimeMillis - startTimeMillis) / 1000).toInt()
                }
            }

            "ended" -> {
                // When ended, the image is placed as in the upcoming state, but the background
                // reaches down only to the status text.
                var layoutParams =
                    binding.image.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = binding.statusBackground.id
                binding.image.layoutParams = layoutParams

                binding.progressBar.visibility = View.GONE

                layoutParams =
                    binding.statusBackground.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = binding.image.id
                layoutParams.bottomToTop = binding.status.id
                binding.statusBackground.layoutParams = layoutParams

                binding.liveIcon.visibility = View.GONE
                // With a replay URL, layouts that have playIcon show it on a secondary-colour bar
                // whose text is the replay string. Layouts without playIcon show replayButton
                // instead and keep the ended colours and ended text.
                if (!liveEvent.replayUrl.isNullOrEmpty()) {
                    if (binding.playIcon != null) {
                        binding.playIcon?.visibility = View.VISIBLE
                        binding.statusBackground.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_secondary_100)
                        )
                        binding.status.setTextColor(
                            ContextCompat.getColor(context, R.color.color_light_100)
                        )
                        binding.status.text =
                            resourceProvider.getString(R.string.watch_replay)
                    } else {
                        binding.replayButton?.visibility = View.VISIBLE
                        binding.replayButton?.text =
                            resourceProvider.getString(R.string.watch_replay)
                        binding.statusBackground.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_eventStatusEnded_100)
                        )
                        binding.status.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.highlightOnEventStatusEnded_100
                            )
                        )
                        binding.status.text =
                            resourceProvider.getString(R.string.event_ended)
                    }
                } else {
                    binding.playIcon?.visibility = View.GONE
                    binding.replayButton?.visibility = View.GONE
                    binding.statusBackground.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.color_eventStatusEnded_100)
                    )
                    binding.status.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.highlightOnEventStatusEnded_100
                        )
                    )
                    binding.status.text = resourceProvider.getString(R.string.event_ended)
                }

                // The padding matches the live state, so switching between live and ended leaves
                // the status text the same height.
                binding.status.setPadding(
                    binding.status.paddingStart,
                    context.resources.getDimensionPixelSize(R.dimen.spacing_large),
                    binding.status.paddingRight,
                    context.resources.getDimensionPixelSize(R.dimen.spacing_large)
                )
                binding.status.visibility = View.VISIBLE

                // The status text is anchored as in the live branch, which clears any topToBottom
                // left over from a cancelled bind.
                layoutParams = binding.status.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomToTop = binding.statusBackground.id
                layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                binding.status.layoutParams = layoutParams
                binding.statusSubtitle.visibility = View.GONE
                binding.countdownGroup.visibility = View.GONE
                // With no replay there is nothing to open, so the listener set by bindLiveEvent is
                // removed. This also runs from the partial path. A replay URL leaves the listener
                // in place.
                if (TextUtils.isEmpty(liveEvent.replayUrl)) {
                    binding.rootLayout.setOnClickListener(null)
                }
            }

            "canceled", "cancelled" -> {
                // When cancelled, the background reaches down to the subtitle, and the status text
                // is later anchored below the subtitle. Its top padding is medium-large and its
                // bottom padding is zero.
                var layoutParams =
                    binding.image.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = binding.statusBackground.id
                binding.image.layoutParams = layoutParams
                binding.progressBar.visibility = View.GONE

                binding.statusBackground.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.color_error_100)
                )
                layoutParams =
                    binding.statusBackground.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToTop = binding.image.id
                layoutParams.bottomToTop = binding.statusSubtitle.id
                binding.statusBackground.layoutParams = layoutParams

                binding.liveIcon.visibility = View.GONE
                binding.playIcon?.visibility = View.GONE
                binding.replayButton?.visibility = View.GONE

                binding.status.setTextColor(
                    ContextCompat.getColor(context, R.color.color_light_100)
                )
                // let runs even when the title is null, so a null or empty message title falls
                // back to the generic cancelled text.
                binding.status.text = liveEvent.status?.message?.title.let {
                    if (it.isNullOrEmpty()) {
                        resourceProvider.getString(R.string.event_cancelled)
                    } else {
                        liveEvent.status?.message?.title
                    }
                }
                binding.status.setPadding(
                    binding.status.paddingStart,
                    context.resources.getDimensionPixelSize(R.dimen.spacing_medium_large),
                    binding.status.paddingRight,
                    0
                )
                binding.status.visibility = View.VISIBLE

                layoutParams = binding.status.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = binding.statusSubtitle.id
                binding.status.layoutParams = layoutParams

                binding.statusSubtitle.visibility = View.VISIBLE
                binding.statusSubtitle.setTextColor(
                    ContextCompat.getColor(context, R.color.color_light_60)
                )

                // This uses the same fallback as the title: a null or empty message subtitle is
                // replaced by the generic cancelled subtitle string.
                binding.statusSubtitle.text = liveEvent.status?.message?.subtitle.let {
                    if (it.isNullOrEmpty()) {
                        resourceProvider.getString(R.string.event_cancelled_subtitle)
                    } else {
                        liveEvent.status?.message?.subtitle
                    }
                }

                binding.countdownGroup.visibility = View.GONE
            }
        }
    }

    companion object

    /**
     * Receives the model of the tapped event. It is called only from the listener that
     * bindLiveEvent sets on the card's root layout.
     */
    interface OnLiveEventClickListener {
        fun onLiveEventClick(liveEvent: LiveEvent)
    }

    /**
     * Both holders keep their view binding, so binds reach the views directly and the partial path
     * can test the holder type.
     */
    class LiveEventViewHolder(val binding: LiveEventItemBinding) :
        ViewHolder(binding.getRoot())

    class HeaderViewHolder(val binding: LiveEventHeaderBinding) :
        ViewHolder(binding.getRoot())
}
