/*
 * Static setters that write dependencies straight into SearchFragment fields;
 * SearchComponentImpl.injectSearchHeader uses them. Each is a single assignment with no null
 * check, so non-null values rely on the caller's checkNotNullFromComponent. Because the setters
 * assign directly, the fields must be accessible from this package.
 */
package com.welmeren.presentation.search;

import com.welmeren.common.utils.ResourceProvider;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

import app.prefs.AccountDataSource;
import app.prefs.FeatureFlags;

import app.rentals2.AuthRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.SeriesRepository;

import com.welmeren.common.analytics.AnalyticsManager;

public abstract class SearchHeaderInjector {
    public static void setAnalytics(SearchFragment instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void setImageLoader(SearchFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void setNavigator(SearchFragment instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void setPlayerFragment(SearchFragment instance, ExternalPlayerManager externalPlayerManager) {
        instance.externalPlayerManager = externalPlayerManager;
    }

    public static void setConfig(SearchFragment instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void setSearchRepository(SearchFragment instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void setViewModelFactory(SearchFragment instance, SeriesRepository seriesRepository) {
        instance.seriesRepository = seriesRepository;
    }

    /**
     * Writes the ProfileRepository argument into the showRepository field. SearchComponentImpl
     * supplies it from appComponent.profileRepository().
     */
    public static void setUserRepository(SearchFragment instance, ProfileRepository profileRepository) {
        instance.showRepository = profileRepository;
    }
}
