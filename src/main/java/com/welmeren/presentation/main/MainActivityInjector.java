/*
 * Static setters that each place one dependency into a field of a MainActivity: account data,
 * analytics, the auth repository, client config, feature flags and app preferences. Each writes
 * its own field and touches nothing else, so they can run in any order, but all must run before
 * the activity reads those fields.
 */
package com.welmeren.presentation.main;

import com.welmeren.common.analytics.AnalyticsManager;

import com.welmeren.common.data.models.ClientConfigDataSource;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import app.rentals2.AuthRepository;


public abstract class MainActivityInjector {
    /**
     * The method names do not match their fields: here the account data source goes into
     * appConfig, and the analytics manager below goes into consentHelper.
     */
    public static void injectRouter(MainActivity instance, AccountDataSource session) {
        instance.appConfig = session;
    }

    public static void injectDeepLinkHandler(MainActivity instance, AnalyticsManager deepLinkHandler) {
        instance.consentHelper = deepLinkHandler;
    }

    public static void injectSettings(MainActivity instance, AuthRepository userRepository) {
        instance.entitlementChecker = userRepository;
    }

    public static void injectClientConfig(MainActivity instance, ClientConfigDataSource clientConfig) {
        instance.clientConfig = clientConfig;
    }

    public static void injectNavigation(MainActivity instance, FeatureFlags config) {
        instance.featureToggles = config;
    }

    public static void injectSession(MainActivity instance, AppPreferences session) {
        instance.popUpPreferences = session;
    }
}
