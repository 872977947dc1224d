package fc

import na.CardItem
import na.CardRow

/**
 * What a card list reports when a card is picked.
 */
object CardActions {
    interface Listener {
        fun onCardSelected(sectionId: String?, rowTitle: String?, data: CardItem, row: List<CardRow>, index: Int)
    }
}
