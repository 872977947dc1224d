package na

/**
 * One card of a row: a programme (tile is its TileItemUiModel) or a channel.
 */
data class CardItem(
    val id: String?,
    val title: String?,
    val imageUrl: String?,
    val tile: Any?
) {
    /** The card's programme or channel under the name the details screens read it by. */
    val data: Any? get() = tile
}
