package com.welmeren.presentation.sections;

import android.content.Context;

import com.welmeren.common.presentation.models.SectionUiModel;

/**
 * Callback for the show-more control of a section row.
 */
public interface OnShowMoreClickListener {
    void onShowMoreClicked(Context context, SectionUiModel section);
}
