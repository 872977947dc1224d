/*
 * Static setters that write repositories into SearchViewModel's fields. The set methods do the
 * writing and the inject methods forward to them, so either name leaves the same field in the same
 * state.
 */
package searchui;

import com.welmeren.common.data.repositories.SearchRepository;

import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;
import app.rentals2.CacheRepository;

import cardactions.SearchViewModel;

/**
 * Sets the search view model's own members.
 */
public final class SearchViewModelInjector {
    private SearchViewModelInjector() {
    }

    /**
     * The ApiClient is stored in the field named playbackRepository.
     */
    public static void setPlaybackRepository(SearchViewModel instance, ApiClient playbackRepository) {
        instance.playbackRepository = playbackRepository;
    }

    public static void setSearchRepository(SearchViewModel instance, SearchRepository searchRepository) {
        instance.searchRepository = searchRepository;
    }

    public static void setCacheRepository(SearchViewModel instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }

    /** The names the show screen's component calls them by. */
    public static void injectSearchRepository(SearchViewModel instance, SearchRepository searchRepository) {
        setSearchRepository(instance, searchRepository);
    }

    public static void injectCacheRepository(SearchViewModel instance, CacheRepository cacheRepository) {
        setCacheRepository(instance, cacheRepository);
    }

    /**
     * Writes analyticsSource directly, as AuthFlowConfig.injectContentRepository does, so
     * whichever of the two runs last decides the field's value.
     */
    public static void injectContentRepository(SearchViewModel instance, AnalyticsSource contentRepository) {
        instance.analyticsSource = contentRepository;
    }
}
