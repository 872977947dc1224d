/*
 * UI row for a live event or a section header, holding the event's schedule and display flags.
 * atTime recomputes the time-dependent parts. stateAt derives upcoming, live or ended by comparing
 * the start and end dates with a clock value in milliseconds. The instance method then builds a
 * copy that carries that state, the matching live and upcoming flags and a countdown. Every other
 * field is carried over unchanged, and the original row is never mutated.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.models.LiveEventStatus
import content.ContentType
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class LiveEventItemUiModel(
    val id: String? = "",
    val title: String? = "",
    val summary: String? = null,
    val channelName: String? = null,
    val thumbnailUrl: String? = null,
    val eventUrl: String? = null,
    val ctaText: String? = "",
    status: LiveEventStatus? = null,
    val timeText: String? = "",
    val startDate: Date? = null,
    val endDate: Date? = null,
    val tags: List<String>? = null,
    val liveEventTileType: LiveEventTileType = LiveEventTileType.EVENT

) {

    var imageUrl: String? = null
    var buttonText: String? = null
    var buttonUrl: String? = null
    var badgeText: String? = null
    var subtitle: String? = null
    var labelText: String? = null
    var isLive = false
    var isUpcoming = false
    var isReplayAvailable = false
    var isTicketed = false
    var isSubscribed = false
    var isPpvRequired = false
    var isWatchable = false
    var isExpanded = false
    var isSelected = false

    var tileType: TileType = TileType.LIVE_EVENT

    /**
     * The setter is private, so only the constructor sets the status; atTime gives copies a new
     * status instead of changing this one.
     */
    var status: LiveEventStatus? = status
        private set

    var vodId: String? = null
    var replayUrl: String? = null
    var venue: String? = null
    var isLoading = false
    var isLocked = false
    var isFree = false

    /** Time left to the start, two digits each; set by atTime for upcoming events. */
    var countdownDays: String? = null
    var countdownHours: String? = null
    var countdownMinutes: String? = null
    var countdownSeconds: String? = null

    /** The start, for the day and month labels. */
    val dateTime: DateTime?
        get() = startDate?.let { DateTime(it) }

    /**
     * The start date in the Joda pattern "EEE dd MMM": short weekday, two-digit day and short
     * month. It is null when there is no start.
     */
    val dayText: String?
        get() = dateTime?.toString("EEE dd MMM")

    companion object {
        /**
         * Copies of the events as they stand at the given time: a cancelled event stays cancelled,
         * otherwise it is upcoming before its start, live until its end and ended after it. Upcoming
         * events carry the time left to their start.
         */
        @JvmStatic
        fun atTime(events: List<LiveEventItemUiModel>, now: Long): List<LiveEventItemUiModel> =
            events.map { it.atTime(now) }

        // Either spelling of a cancelled state, and any event without a start, returns the server
        // state unchanged, which may be null. Otherwise the boundaries are inclusive: now equal to
        // the start is live, and now equal to the end is ended. With no end, the event stays live.
        @JvmStatic
        fun stateAt(status: LiveEventStatus?, start: Date?, end: Date?, now: Long): String? {
            val state = status?.state
            if (state == "cancelled" || state == "canceled" || start == null) {
                return state
            }
            return when {
                now < start.time -> "upcoming"
                end != null && now >= end.time -> "ended"
                else -> "live"
            }
        }
    }

    /** Opens the event as the given kind of content, e.g. an ended event as its VOD. */
    fun setType(type: ContentType) {
        tileType = TileType.fromValue(type.value())
    }

    fun atTime(now: Long): LiveEventItemUiModel {
        // Headers have no schedule, so the same instance is returned rather than a copy.
        if (liveEventTileType == LiveEventTileType.HEADER) {
            return this
        }
        val state = stateAt(status, startDate, endDate, now)
        val copy = LiveEventItemUiModel(
            id, title, summary, channelName, thumbnailUrl, eventUrl, ctaText,
            LiveEventStatus(state, status?.message), timeText, startDate, endDate, tags, liveEventTileType
        )
        copy.imageUrl = imageUrl
        copy.buttonText = buttonText
        copy.buttonUrl = buttonUrl
        copy.badgeText = badgeText
        copy.subtitle = subtitle
        copy.labelText = labelText
        copy.isLive = state == "live"
        copy.isUpcoming = state == "upcoming"
        // Derived from replayUrl rather than copied from this row's flag.
        copy.isReplayAvailable = !replayUrl.isNullOrEmpty()
        copy.isTicketed = isTicketed
        copy.isSubscribed = isSubscribed
        copy.isPpvRequired = isPpvRequired
        copy.isWatchable = isWatchable
        copy.isExpanded = isExpanded
        copy.isSelected = isSelected
        copy.tileType = tileType
        copy.vodId = vodId
        copy.replayUrl = replayUrl
        copy.venue = venue
        copy.isLoading = isLoading
        copy.isLocked = isLocked
        copy.isFree = isFree
        if (state == "upcoming" && startDate != null) {
            // This value is positive, since upcoming means now is before the start. For example,
            // 90,061,000 ms left gives "01" for days, hours, minutes and seconds. Hours wrap at 24
            // and minutes and seconds at 60, but days are not capped, so 100 days show as "100".
            val left = startDate.time - now
            copy.countdownDays = "%02d".format(TimeUnit.MILLISECONDS.toDays(left))
            copy.countdownHours = "%02d".format(TimeUnit.MILLISECONDS.toHours(left) % 24)
            copy.countdownMinutes = "%02d".format(TimeUnit.MILLISECONDS.toMinutes(left) % 60)
            copy.countdownSeconds = "%02d".format(TimeUnit.MILLISECONDS.toSeconds(left) % 60)
        }
        return copy
    }


}
