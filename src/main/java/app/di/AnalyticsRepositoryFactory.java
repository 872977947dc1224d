/*
 * Builds the ProfileRepository through DataModule.analyticsRepository, passing the API source,
 * preferences, Firebase Analytics and resources straight through, and rejects a null result with a
 * NullPointerException.
 */
package app.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.common.data.datasources.APIDataSource;

import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AppPreferences;

import app.rentals2.ProfileRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class AnalyticsRepositoryFactory implements Provider<ProfileRepository> {
    /**
     * Static only: the class is abstract and declares no get(), so callers must hand in every
     * dependency themselves.
     */
    public static ProfileRepository provideAnalyticsRepository(DataModule instance, APIDataSource APIDataSource, AppPreferences settingsStore, FirebaseAnalytics firebaseAnalytics, ResourceProvider resourceProvider) {
        return Preconditions.checkNotNullFromProvides(instance.analyticsRepository(APIDataSource, settingsStore, firebaseAnalytics, resourceProvider));
    }
}
