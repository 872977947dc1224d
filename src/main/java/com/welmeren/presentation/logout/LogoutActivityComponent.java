package com.welmeren.presentation.logout;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.presentation.details.competition.CompetitionsViewModel;
import com.welmeren.presentation.live.LiveEventsViewModel;
import com.welmeren.presentation.sections.SectionsViewModel;

/**
 * The logout screen's component: LogoutActivity builds it and its view models are injected through
 * it.
 */
public interface LogoutActivityComponent extends SSActivityComponent {
    void inject(SectionsViewModel viewModel);

    void inject(LiveEventsViewModel viewModel);

    void inject(CompetitionsViewModel viewModel);

    void inject(LogoutViewModel viewModel);
}
