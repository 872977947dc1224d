/*
 * Turns the rentals stream into tile models for a rentals screen and fetches show details for a
 * chosen tile. subscribeToStreams maps every emitted rental list into non-playable VOD tiles
 * posted to tiles, and it asks rentalsRepository to load rentals whenever the subscription list it
 * observes is non-empty. getShow loads a show on the io scheduler and posts it to showData when it
 * shares a tag with the tile. Screens read both results through refreshAccount and getShowData.
 */
package com.welmeren.common.presentation.rentals

import androidx.lifecycle.MutableLiveData
import com.welmeren.common.analytics.AnalyticsManager
import com.welmeren.common.data.mappers.enums.AssetType
import com.welmeren.common.data.mappers.enums.LogoPosition
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.repositories.ShowRepository
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import io.reactivex.schedulers.Schedulers

abstract class BaseRentalsViewModel: BaseViewModel() {
    /**
     * lateinit, so it must be assigned before getShow runs, or the access throws.
     */
    lateinit var showRepository: ShowRepository

    private val tiles = MutableLiveData<List<TileItemUiModel>>()
    private val showData = MutableLiveData<ShowUiModel>()


    fun subscribeToStreams() {

        addDisposable(rentalsRepository.getRentalsSubject()
            .subscribe { rentalModels ->
                val tileItems: MutableList<TileItemUiModel> = ArrayList()
                // Each rental becomes one tile; a null image becomes an empty URL.
                for (productItem in rentalModels) {
                    val item = TileItemUiModel.builder()
                        .id(productItem.id)
                        .subtitle("")
                        .secondarySubtitle("")
                        .logoPosition(LogoPosition.UNKNOWN)
                        .title(productItem.title)
                        .playable(false)
                        .imageUrl(productItem.image ?: "")
                        .playbackIds(productItem.playbackIds)
                        .position(0)
                        .type(TileType.VOD)
                        .assetType(AssetType.VIDEO)
                        .accessible(true)
                        .entitlements(productItem.entitlements)
                        .tags(productItem.tags)
                        .build()

                    // Set after build, and a null redeemed flag counts as not redeemed.
                    item.expiryDate = productItem.expiryDate
                    item.isRedeemed = productItem.redeemed ?: false
                    tileItems.add(item)
                }

                // postValue allows posting from a background thread; each emission replaces the
                // whole list, so an empty rental list clears the tiles.
                tiles.postValue(tileItems)
            })

        // An empty subscription list triggers no load, so the tiles keep their last posted value.
        addDisposable(accountDataSource.observeSubscriptions()
            .subscribe { subscriptions: List<ApiSubscription> ->
                if (subscriptions.isNotEmpty()) {
                    rentalsRepository.loadRentals()
                }
            })
    }

    fun getShow(tileItemUiModel: TileItemUiModel?) {
        addDisposable(
            showRepository
                .getShow(TileType.VOD,tileItemUiModel?.id,"", (this as AnalyticsManager.AnalyticsCallback))
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(
                    { showUiModel ->
                        if (showUiModel != null) {
                            // break leaves only the inner loop, so the show is posted once for
                            // each of its tags found in the tile. For example, show tags [a, b]
                            // and tile tags [a, b] post it twice. A null tile posts nothing.
                            for (tag in showUiModel.tags ?: emptyList()) {
                                if (tileItemUiModel != null) {
                                    for (tag1 in tileItemUiModel.tags ?: emptyList()){
                                        if (tag == tag1){
                                            showData.postValue(showUiModel)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }) { throwable ->
                    throwable?.printStackTrace()
                })
    }

    /**
     * Returns the LiveData that subscribeToStreams fills with rental tiles.
     */
    fun refreshAccount(): MutableLiveData<List<TileItemUiModel>> {
        return tiles
    }

    fun getShowData(): MutableLiveData<ShowUiModel> {
        return showData
    }
}
