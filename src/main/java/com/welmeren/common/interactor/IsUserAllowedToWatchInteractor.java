package com.welmeren.common.interactor;

import app.prefs.AccountDataSource;

import java.util.List;

/**
 * Whether the signed-in user holds one of the entitlements an item needs.
 */
public class IsUserAllowedToWatchInteractor {
    private final AccountDataSource accountDataSource;

    public IsUserAllowedToWatchInteractor(AccountDataSource accountDataSource) {
        this.accountDataSource = accountDataSource;
    }

    public boolean isAllowed(List<String> entitlements) {
        return accountDataSource.hasAccess(entitlements);
    }
}
