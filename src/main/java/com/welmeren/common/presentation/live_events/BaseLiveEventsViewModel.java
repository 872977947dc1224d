package com.welmeren.common.presentation.live_events;

import com.welmeren.common.data.repositories.LiveEventsRepository;
import com.welmeren.common.presentation.base.BaseViewModel;

/**
 * Base of the live events view models: the base view model's members plus the live events
 * repository, which the screen components set through BaseLiveEventsViewModel_MembersInjector.
 */
public abstract class BaseLiveEventsViewModel extends BaseViewModel {
    protected LiveEventsRepository liveEventsRepository;
}
