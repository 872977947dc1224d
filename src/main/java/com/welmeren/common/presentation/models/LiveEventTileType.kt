package com.welmeren.common.presentation.models

/**
 * A row of the live events list: an event card or the title of the section that follows.
 */
enum class LiveEventTileType {
    EVENT,
    HEADER
}
