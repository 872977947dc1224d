/*
 * Turns the repository's watch-list entries into tile UI models and posts them to liveData.
 * loadWatchList subscribes first and registers the subscription through addDisposable, then calls
 * refresh(), so the subscription is already in place when the refresh is requested.
 */
package app.watchlist

import androidx.lifecycle.MutableLiveData
import com.welmeren.common.presentation.models.TileItemUiModel
import viewmodel.BaseViewModel
import w9.Availability
import w9.ContentType
import w9.MediaType

abstract class WatchListViewModel : BaseViewModel() {
    val liveData: MutableLiveData<List<TileItemUiModel>> = MutableLiveData()

    fun loadWatchList() {
        repository().watchList.subscribe { list ->
            val tileList = list.map {
                // Any contentType other than "series" or "replay", including an unknown one, maps
                // to VOD.
                val contentType = when (it.contentType) {
                    "series" -> ContentType.SERIES
                    "replay" -> ContentType.REPLAY
                    else -> ContentType.VOD
                }

                return@map TileItemUiModel
                    .d()
                    .q(it.contentId)
                    .u("")
                    .w("")
                    .x(Availability.UNKNOWN)
                    .O(it.title)
                    .s(false)
                    .r(it.thumbnail ?: "")
                    .h(0)
                    .P(contentType)
                    .c(MediaType.VIDEO)
                    .H(true)
                    .d()
            }

            // postValue hands the list to the main thread, so the subscriber may run on any
            // thread.
            liveData.postValue(tileList)
        }.also(::addDisposable)

        repository().refresh()
    }
}
