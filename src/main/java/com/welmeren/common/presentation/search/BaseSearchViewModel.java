package com.welmeren.common.presentation.search;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.SectionUiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class BaseSearchViewModel extends BaseViewModel {

    private MutableLiveData<List<SectionUiModel>> searchResults = new MutableLiveData<>();
    private MutableLiveData<List<String>> recentSearches = new MutableLiveData<>();

    SearchRepository searchRepository;
    SharedPrefDataSource sharedPrefDataSource2;
    AnalyticsManager analyticsManager3;

    // Identifies the most recent search so that results from earlier searches are ignored.
    private volatile int searchGeneration;

    /**
     * Method to search with the given query.
     * Also fires an analytics event and persists non-empty queries as recent searches.
     *
     * @param query is the search query keyed in by user
     */
    public void search(String query) {
        // The analytics event and the repository search both run for null or empty queries too.
        // Only the history write below is guarded.
        analyticsManager3.sendUserEvent(query);
        // The subscription is registered through addDisposable, so it is released together with
        // the ViewModel.
        final int generation = ++searchGeneration;
        addDisposable(searchRepository.search(query)
                .subscribe(sections -> {
                    if (generation == searchGeneration) {
                        publishResults(sections);
                    }
                }, this::handleError));
        if (query != null && !query.isEmpty()) {
            sharedPrefDataSource2.addToSearchHistory(query);
        }
    }

    /**
     * Method to publish the search results
     *
     * @param sections is the list of search results
     */
    private void publishResults(List<SectionUiModel> sections) throws Exception {
        // postValue is used because the result can arrive off the main thread. The loading flag is
        // cleared before the results are posted.
        loadingLiveData.postValue(false);
        searchResults.postValue(sections);
    }

    /**
     * Method to subscribe to search results
     *
     * @return search results
     */
    public MutableLiveData<List<SectionUiModel>> getSearchResults() {
        return searchResults;
    }

    /**
     * Method to subscribe to recent search results
     *
     * @return recent search results
     */
    public MutableLiveData<List<String>> getRecentSearches() {
        return recentSearches;
    }

    /**
     * Method to load up to 3 recent searches
     */
    public void loadRecentSearches() {
        // The first three entries in iteration order are posted. For example, five stored searches
        // give three, and an empty history gives an empty list.
        Iterator<String> itr = sharedPrefDataSource2.getSearchHistory().iterator();
        List<String> searches = new ArrayList<>();
        while (itr.hasNext() && searches.size() < 3) {
            searches.add(itr.next());
        }
        recentSearches.postValue(searches);
    }

    /**
     * Method to clear recent searches
     */
    public void clearRecentSearches() {
        sharedPrefDataSource2.clearSearchHistory();
        // Observers get an empty list right away, with no need to reload the history.
        recentSearches.postValue(Collections.emptyList());
    }
}
