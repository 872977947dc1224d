package com.welmeren.common.presentation.subscribe;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;

/**
 * Base of the subscribe screens' view models: the subscribe page the saved settings describe (from
 * BaseViewModel) and the screen's analytics. A subclass attaches itself to the component that
 * injects it.
 */
public abstract class BaseSubscriptionsViewModel extends BaseViewModel {

    @Override
    public void inject(SSActivityComponent component) {
        attachComponent(component);
    }

    public abstract void attachComponent(SSActivityComponent activityComponent);

    public void trackEvent(String event, String data) {
        trackAnalyticsEvent(event, data);
    }
}
