/*
 * Static helpers that each assign one dependency into a package-private field of a
 * BaseSearchViewModel; search reads all three fields, so they need to be set before it runs.
 */
package com.welmeren.common.presentation.search;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.SearchRepository;

public final class BaseSearchViewModel_MembersInjector {
    public static void injectSearchRepository(BaseSearchViewModel instance, SearchRepository searchRepository) {
        instance.searchRepository = searchRepository;
    }

    public static void injectSharedPrefDataSource(BaseSearchViewModel instance, SharedPrefDataSource sharedPrefDataSource) {
        // Writes the numbered field sharedPrefDataSource2, which also backs loading and clearing
        // of recent searches.
        instance.sharedPrefDataSource2 = sharedPrefDataSource;
    }

    public static void injectAnalyticsManager(BaseSearchViewModel instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager3 = analyticsManager;
    }
}
