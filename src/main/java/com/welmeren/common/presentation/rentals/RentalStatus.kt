package com.welmeren.common.presentation.rentals

enum class RentalStatus {
    NOT_YET_REDEEMED, REDEEMED, EXPIRING, EXPIRED
    // to indicate rentals status
}
