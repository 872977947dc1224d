/*
 * Static helpers that write the injected ResourceProvider and AccountDataSource straight into
 * RadioFragment's fields, so those fields must be reachable from this package.
 */
package com.welmeren.presentation.details;

import app.prefs.AccountDataSource;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Sets RadioFragment's injected fields.
 */
public final class RadioFragment_MembersInjector {
    /**
     * Never instantiated.
     */
    private RadioFragment_MembersInjector() {
    }

    public static void injectResourceProvider(RadioFragment instance, ResourceProvider resourceProvider) {
        instance.resProvider = resourceProvider;
    }

    public static void injectAccountDataSource(RadioFragment instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }
}
