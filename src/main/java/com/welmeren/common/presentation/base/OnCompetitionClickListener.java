package com.welmeren.common.presentation.base;

import com.welmeren.common.presentation.models.CompetitionUiModel;

/**
 * Callback for a click on a competition tile.
 */
public interface OnCompetitionClickListener {
    void onClick(CompetitionUiModel competition);
}
