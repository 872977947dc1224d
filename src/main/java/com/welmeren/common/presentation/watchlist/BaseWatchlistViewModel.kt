/*
 * Maps the watchlist stream into tile models for a watchlist screen. subscribeToStreams subscribes
 * to watchlistSubject before it calls loadWatchlist, so the subscription already exists when the
 * load is requested. Each emitted list is converted and posted to items, which refreshAccount
 * exposes.
 */
package com.welmeren.common.presentation.watchlist

import androidx.lifecycle.MutableLiveData
import com.welmeren.common.data.mappers.enums.AssetType
import com.welmeren.common.data.mappers.enums.LogoPosition
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.models.WatchListModel
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.TileItemUiModel

abstract class BaseWatchlistViewModel : BaseViewModel() {

    private val items = MutableLiveData<List<TileItemUiModel>>()

    fun subscribeToStreams() {

        addDisposable(
            watchlistDataSource.watchlistSubject
                .subscribe(fun(watchlistModels: List<WatchListModel>) {
                    val tileItems: MutableList<TileItemUiModel> = ArrayList()

                    for (item in watchlistModels) {
                        // Matching is exact and case-sensitive: "series" gives SERIES and "replay"
                        // gives REPLAY, while anything else, including "Series" or null, falls
                        // back to VOD.
                        val tileType: TileType = when (item.contentType) {
                            "series" -> TileType.SERIES
                            "replay" -> TileType.REPLAY
                            else -> TileType.VOD
                        }
                        // Watchlist tiles carry only an id, title and thumbnail (null becomes
                        // empty), and they are never playable.
                        tileItems.add(
                            TileItemUiModel.builder()
                                .id(item.contentId)
                                .subtitle("")
                                .secondarySubtitle("")
                                .logoPosition(LogoPosition.UNKNOWN)
                                .title(item.title)
                                .playable(false)
                                .thumbnail(item.thumbnail ?: "")
                                .position(0)
                                .type(tileType)
                                .assetType(AssetType.VIDEO)
                                .accessible(true)
                                .build()
                        )
                    }

                    // Posted from the subscriber thread; an empty watchlist posts an empty list.
                    items.postValue(tileItems)
                })
        )

        // Must stay after the subscription above so the loaded data has a subscriber.
        watchlistDataSource.loadWatchlist()
    }

    fun refreshAccount(): MutableLiveData<List<TileItemUiModel>> {
        return items
    }
}
