/*
 * Dagger component interface that fills the injected fields of two view models, extending
 * SSActivityComponent's contract.
 */
package com.welmeren.common.auth;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel;

public interface AuthDialogComponent extends SSActivityComponent {
    void inject(NewAuthViewModel authViewModel);
    void inject(BaseSubscriptionsViewModel baseSubscriptionsViewModel);
}
