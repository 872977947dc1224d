package na

/**
 * One card of a row: a programme (tile is its TileItemUiModel) or a channel.
 */
data class CardItem(
    val id: String?,
    val title: String?,
    val imageUrl: String?,
    val tile: Any?
)
