package com.welmeren.common.presentation.subscribe;

import app.prefs.AccountDataSource;

/**
 * Sets the subscribe view model's own member, as the auth dialog component calls it.
 */
public final class BaseSubscriptionsViewModel_MembersInjector {

    private BaseSubscriptionsViewModel_MembersInjector() {
    }

    public static void injectAccountDataSource(BaseSubscriptionsViewModel instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }
}
