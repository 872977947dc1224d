package na

/**
 * A row of cards: one channel (id is its channel id) with its programmes.
 */
data class CardRow(
    val id: String?,
    val title: String?,
    val imageUrl: String?,
    val cards: List<CardItem>
) {
    /** The cards under the name the details screens read them by. */
    val items: List<CardItem> get() = cards
}
