/*
 * Binds the shared rentals view model logic to this app's main activity component for injection.
 */
package com.welmeren.presentation.rentals

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.rentals.BaseRentalsViewModel
import com.welmeren.presentation.main.MainActivityComponent

class RentalsViewModel : BaseRentalsViewModel() {

    override fun inject(component: SSActivityComponent?) {
        (component as MainActivityComponent).inject(this)
    }
}
