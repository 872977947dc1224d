/*
 * Rentals view model whose only logic of its own is receiving dependencies through
 * MainActivityComponent injection.
 */
package app.rentals

import core.AppComponent
import shared.ViewModelBase
import main.MainActivityComponent

class RentalsViewModel : ViewModelBase() {
    override fun inject(component: AppComponent?) {
        (component as MainActivityComponent).inject(this)
    }
}
