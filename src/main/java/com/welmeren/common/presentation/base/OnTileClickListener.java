package com.welmeren.common.presentation.base;

import com.welmeren.common.presentation.models.TileItemUiModel;

/**
 * Callback for a click on a single tile.
 */
public interface OnTileClickListener {
    void onTileClick(TileItemUiModel item);
}
