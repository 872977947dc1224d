package com.welmeren.presentation.main;

import com.welmeren.common.analytics.AnalyticsManager;

import com.welmeren.common.data.models.ClientConfigDataSource;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import app.rentals2.AuthRepository;

import tracking.EventTracker;

public abstract class MainActivityInjector {
    public static void injectRouter(MainActivity instance, AccountDataSource session) {
        instance.accountDataSource = session;
    }

    public static void injectDeepLinkHandler(MainActivity instance, AnalyticsManager deepLinkHandler) {
        instance.analyticsManager = deepLinkHandler;
    }

    public static void injectSettings(MainActivity instance, AuthRepository userRepository) {
        instance.authRepository = userRepository;
    }

    public static void injectClientConfig(MainActivity instance, ClientConfigDataSource clientConfig) {
        instance.clientConfigDataSource = clientConfig;
    }

    public static void injectAnalytics(MainActivity instance, EventTracker analytics) {
        instance.eventTracker = analytics;
    }

    public static void injectNavigation(MainActivity instance, FeatureFlags config) {
        instance.featureFlags = config;
    }

    public static void injectSession(MainActivity instance, AppPreferences session) {
        instance.appPreferences = session;
    }
}
