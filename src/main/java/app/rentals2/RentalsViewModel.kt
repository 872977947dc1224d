/*
 * Keeps the client's rentals in a BehaviorSubject that starts empty, so each subscriber gets the
 * latest list at once. refreshRentals starts a background load and publishes the result,
 * fetchRentals returns a Single that publishes on success and yields an empty list on error, and
 * clearRentals resets the subject to empty. A feature flag chooses the V3 endpoint, whose list is
 * unwrapped from an APIResponse, or the V2 endpoint, which returns the list directly.
 */
package app.rentals2

import app.prefs.AppPreferences
import app.prefs.FeatureFlags
import com.welmeren.common.data.datasources.PurchaseDataSource
import com.welmeren.common.data.models.api.APIResponse
import com.welmeren.common.data.models.api.models.RentalModel
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import io.reactivex.schedulers.Schedulers

class RentalsViewModel(
    private val dataSource: PurchaseDataSource?,
    private val userSession: AppPreferences?,
    private val featureFlagDataSource: FeatureFlags
) {
    /**
     * Seeded with an empty list, so a subscriber gets an empty list before any load completes.
     */
    val rentalsSubject: BehaviorSubject<List<RentalModel>> =
        BehaviorSubject.createDefault(ArrayList())

    fun refreshRentals(clientUuid: String) {
        if (featureFlagDataSource.rentalsV3Enabled) {
            loadRentalsV3(clientUuid)
        } else {
            loadRentalsV2(clientUuid)
        }
    }

    // Loads the rentals from the V3 or V2 endpoint depending on the feature flag and publishes them.
    fun fetchRentals(clientUuid: String): Single<List<RentalModel>> {
        // Single.just reads the flag when fetchRentals is called, not when the Single is
        // subscribed.
        return Single.just(featureFlagDataSource.rentalsV3Enabled)
            .flatMap { enabled ->
                if (enabled) {
                    // With a null dataSource both branches give null, and the elvis fallback then
                    // yields an empty list.
                    dataSource?.getRentalsV3(
                        clientUuid,
                        userSession?.userId,
                        "Bearer ${userSession?.mmAuthToken}"
                    )?.map { it.response as List<RentalModel> }
                } else {
                    dataSource?.getRentalsV2(
                        clientUuid,
                        userSession?.userId,
                        "Bearer ${userSession?.mmAuthToken}"
                    )
                }
                    ?: Single.just(emptyList())
            }
            .doOnSuccess {
                // Only successful loads are published; onErrorReturn comes after this step, so its
                // empty fallback list never reaches rentalsSubject.
                rentalsSubject.onNext(it)
            }
            .onErrorReturn {
                // Errors are logged and replaced, so callers receive an empty list instead of an
                // error.
                Timber.e(it, "Failed to refresh rentals")
                emptyList()
            }
    }

    fun clearRentals() {
        rentalsSubject.onNext(ArrayList())
    }

    private fun loadRentalsV2(clientUuid: String) {
        // With a null dataSource nothing is requested and the subject keeps its current value.
        dataSource
            ?.getRentalsV2(
                clientUuid,
                userSession?.userId,
                "Bearer ${userSession?.mmAuthToken}"
            )?.subscribeOn(Schedulers.io())
            ?.subscribe({ response: List<RentalModel> ->
                rentalsSubject.onNext(response)
            }, { error: Throwable ->
                error.printStackTrace()
            })
    }

    private fun loadRentalsV3(clientUuid: String) {
        dataSource
            ?.getRentalsV3(
                clientUuid,
                userSession?.userId,
                "Bearer ${userSession?.mmAuthToken}"
            )?.subscribeOn(Schedulers.io())
            ?.subscribe({ response: APIResponse<List<RentalModel>> ->
                val list = response.response as List<RentalModel>?
                if (list != null) {
                    rentalsSubject.onNext(list)
                }
            }, { error: Throwable ->
                error.printStackTrace()
            })
    }
}
