/*
 * Flattens a sectioned live-event response into one list of UI rows, and can be used directly as
 * an RxJava map function through apply. Sections are walked in order, and each may add a header
 * row followed by one row per tile, converted by SSMapper.transformLiveEventTile.
 */
package com.welmeren.common.data.repositories

import android.text.TextUtils
import com.welmeren.common.data.mappers.SSMapper
import com.welmeren.common.data.models.api.APIResponse
import com.welmeren.common.data.models.api.SectionsResponse
import com.welmeren.common.data.models.api.models.LiveEventTile
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.presentation.models.LiveEventTileType
import io.reactivex.functions.Function

object LiveEventsMapper: Function<APIResponse<SectionsResponse<LiveEventTile>>, List<LiveEventItemUiModel>> {

    override fun apply(apiResponse: APIResponse<SectionsResponse<LiveEventTile>>): List<LiveEventItemUiModel> {
        return mapToLiveEventItems(apiResponse)
    }

    fun mapToLiveEventItems(apiResponse: APIResponse<SectionsResponse<LiveEventTile>>) : List<LiveEventItemUiModel> {
        val liveEventItems = mutableListOf<LiveEventItemUiModel>()
        for (section in apiResponse.response.sections) {
            // Header rows appear only when the response has more than one section, so a lone
            // section yields its tiles alone. For example, sections "A" with 2 tiles and an
            // untitled one with 1 tile give four rows: header A, two tiles, then one tile.
            if (apiResponse.response.sections.size > 1) {
                if (!TextUtils.isEmpty(section.title)) {
                    liveEventItems.add(
                        LiveEventItemUiModel(
                            id = section.id,
                            title = section.title,
                            liveEventTileType = LiveEventTileType.HEADER
                        )
                    )
                }
            }
            for (tile in section.tiles) {
                if (tile is LiveEventTile) {
                    val liveEventItem = SSMapper.transformLiveEventTile(tile)
                    liveEventItems.add(liveEventItem)
                }
            }
        }
        return liveEventItems
    }
}
