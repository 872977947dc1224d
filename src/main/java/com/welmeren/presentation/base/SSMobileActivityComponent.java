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

    /**
     * The live events view model. The search and show screens' components inject it; a component
     * without it has none to give.
     */
    default void inject(LiveEventsViewModel liveEventsViewModel) {
        throw new UnsupportedOperationException(getClass().getName() + " does not inject LiveEventsViewModel");
    }

    void inject(CompetitionsViewModel competitionsViewModel);
}
