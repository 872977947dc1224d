/*
 * Keeps the current rentals in a BehaviorSubject observed through getRentalsSubject. loadRentals
 * fetches them on the IO scheduler and pushes the result, and clearRentals resets the list.
 */
package com.welmeren.common.data.repositories

import com.welmeren.common.data.datasources.PurchaseDataSource
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.data.models.api.models.RentalModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class RentalsRepository(
    private val purchaseDataSource: PurchaseDataSource? = null,
    private val sharedPrefDataSource: SharedPrefDataSource? = null
) {
    /**
     * Seeded with an empty list, so each new subscriber gets a value at once.
     */
    private val rentalsSubject =
        BehaviorSubject.createDefault<List<RentalModel>>(mutableListOf())

    fun getRentalsSubject() = rentalsSubject

    fun loadRentals() {
        purchaseDataSource?.getRentals(
            sharedPrefDataSource?.getAuthToken()
        )
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({
                // On failure, RentalErrorHandler prints the error and the last list stays.
                rentalsSubject.onNext(it.response)
            }, RentalErrorHandler)
    }

    fun clearRentals() {
        rentalsSubject.onNext(mutableListOf())
    }
}
