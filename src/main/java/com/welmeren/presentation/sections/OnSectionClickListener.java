package com.welmeren.presentation.sections;

import app.prefs.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;

/**
 * Callback for a click on a whole section (a channel or a section image).
 */
public interface OnSectionClickListener {
    void onSectionClicked(SectionUiModel section, AccountDataSource accountDataSource);
}
