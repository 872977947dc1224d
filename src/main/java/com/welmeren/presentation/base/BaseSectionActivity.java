/*
 * Activity base that routes section clicks by section type. SERIES opens the series screen with
 * the section's ID and title. SHOW_ALL opens the show-more screen with its showAll ID. Other types
 * fall through the switch with no action.
 */
package com.welmeren.presentation.base;

import app.prefs.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.sections.OnSectionClickListener;
import com.welmeren.presentation.showmore.NewShowMoreActivity;

public abstract class BaseSectionActivity extends BaseActivity implements OnSectionClickListener {

    @Override
    public void onSectionClicked(SectionUiModel section, AccountDataSource accountDataSource) {
        // Handle different section types
        switch (section.getType()) {
            case SERIES: {
                NewSeriesActivity.start(this, section.getId(), section.getTitle(), "", "?");
                break;
            }
            case SHOW_ALL: {
                NewShowMoreActivity.start(this, section.getShowAllId(), section.getTitle());
                break;
            }
        }
    }
}
