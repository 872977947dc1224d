/*
 * Assigns StartUpActivity's package-private clientConfigDataSource field from outside the class.
 * The private constructor leaves only the static method.
 */
package com.welmeren.presentation.startup;

import com.welmeren.common.data.models.ClientConfigDataSource;

/**
 * Sets StartUpActivity's package-private fields.
 */
public final class StartUpActivityInjector {
    private StartUpActivityInjector() {
    }

    public static void injectClientConfigDataSource(StartUpActivity instance, ClientConfigDataSource clientConfigDataSource) {
        instance.clientConfigDataSource = clientConfigDataSource;
    }
}
