/*
 * Builds the interactors that sit between presentation code and the repositories or data sources.
 * Each method constructs a new interactor from the collaborators it is given.
 * GetSectionsInteractor combines sections, competitions, feature flags and shared preferences. The
 * others each wrap a single source. The methods are protected and non-final, so a subclass can
 * replace any interactor.
 */
package com.welmeren.common.di.module;

import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;

public class InteractorModule {

    /**
     * The four collaborators are passed to the constructor in the order they arrive.
     */
    protected GetSectionsInteractor createGetSectionsInteractor(SectionsRepository sectionsRepository,
                                                                CompetitionsRepository competitionsRepository,
                                                                FeatureFlagDataSource featureFlagDataSource,
                                                                SharedPrefDataSource sharedPrefDataSource) {
        return new GetSectionsInteractor(sectionsRepository, competitionsRepository,
                featureFlagDataSource, sharedPrefDataSource);
    }

    protected GetShowInteractor createGetShowInteractor(ShowRepository showRepository) {
        return new GetShowInteractor(showRepository);
    }

    /**
     * Permission to watch is decided from AccountDataSource alone, which DataSourcesModule builds
     * over SharedPrefDataSource.
     */
    protected IsUserAllowedToWatchInteractor createIsUserAllowedToWatchInteractor(AccountDataSource accountDataSource) {
        return new IsUserAllowedToWatchInteractor(accountDataSource);
    }

    /**
     * Observes the user id through SharedPrefDataSource, the same store that AccountDataSource
     * reads.
     */
    protected ObserveUserIdInteractor createObserveUserIdInteractor(SharedPrefDataSource sharedPrefDataSource) {
        return new ObserveUserIdInteractor(sharedPrefDataSource);
    }
}
