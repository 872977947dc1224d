package shared

/**
 * The state a rental tile shows.
 */
enum class RentalStatus {
    NOT_YET_REDEEMED, REDEEMED, EXPIRING, EXPIRED, LIFETIME_ACCESS
}
