/*
 * Static helper that assigns a ShowRepository into the package-private showRepository field of a
 * BaseRentalsViewModel.
 */
package com.welmeren.common.presentation.rentals;

import com.welmeren.common.data.repositories.ShowRepository;

public final class BaseRentalsViewModel_MembersInjector {
    public static void injectShowRepository(BaseRentalsViewModel instance, ShowRepository showRepository) {
        instance.showRepository = showRepository;
    }

}
