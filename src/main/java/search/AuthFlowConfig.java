/*
 * Static setters that write repositories into SearchViewModel's fields, under parameter names that
 * differ from the fields they fill.
 */
package search;

import app.rentals2.AnalyticsSource;
import app.rentals2.ProfileRepository;
import app.rentals2.UserRepository;

import cardactions.SearchViewModel;

/**
 * Sets the search view model's members under the names the series screen's component calls them.
 */
public final class AuthFlowConfig {
    private AuthFlowConfig() {
    }

    /**
     * The parameter named mediaRepository is stored in profileRepository.
     */
    public static void injectMediaRepository(SearchViewModel instance, ProfileRepository mediaRepository) {
        instance.profileRepository = mediaRepository;
    }

    public static void injectUserRepository(SearchViewModel instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    /**
     * contentRepository is stored as analyticsSource, the same field that
     * SearchViewModelInjector.injectContentRepository writes.
     */
    public static void injectContentRepository(SearchViewModel instance, AnalyticsSource contentRepository) {
        instance.analyticsSource = contentRepository;
    }
}
