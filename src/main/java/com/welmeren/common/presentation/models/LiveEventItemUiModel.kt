package com.welmeren.common.presentation.models

import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.models.LiveEventStatus
import java.util.Date

/**
 * Also used for section headers, which LiveEventsMapper builds with only id, title and the HEADER
 * type.
 */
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

    /**
     * These display fields start null or false and are filled in after construction.
     */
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
     * Set only from the constructor argument. Outside code can read it but not change it.
     */
    var status: LiveEventStatus? = status
        private set


}
