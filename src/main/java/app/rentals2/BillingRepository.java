/*
 * Extends CompetitionsRepository, handing the Retrofit builder and resource provider to the
 * superclass and keeping the app preferences in a field of its own.
 */
package app.rentals2;

import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AppPreferences;

import retrofit2.Retrofit;

/**
 * Competition entries, sent to the competitions service.
 */
public class BillingRepository extends CompetitionsRepository {

    private final AppPreferences appPreferences;

    public BillingRepository(Retrofit.Builder retrofitBuilder, AppPreferences appPreferences, ResourceProvider resourceProvider) {
        // The superclass gets only these two arguments; the preferences stay in this class.
        super(retrofitBuilder, resourceProvider);
        this.appPreferences = appPreferences;
    }
}
