package com.welmeren.presentation.base;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

/**
 * The injections every handset activity's component offers: the section rows and the competitions
 * that any screen can show.
 */
public interface SSMobileActivityComponent extends SSActivityComponent {
    void inject(SectionsViewModel sectionsViewModel);

    void inject(LiveEventsViewModel liveEventsViewModel);

    void inject(CompetitionsViewModel competitionsViewModel);
}
