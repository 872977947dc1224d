package com.welmeren.presentation.live;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.live_events.BaseLiveEventsViewModel;
import com.welmeren.presentation.base.SSMobileActivityComponent;

/**
 * The live events view model of the handset screens, injected by the activity's component.
 */
public class LiveEventsViewModel extends BaseLiveEventsViewModel {

    @Override
    public void inject(SSActivityComponent component) {
        ((SSMobileActivityComponent) component).inject(this);
    }
}
