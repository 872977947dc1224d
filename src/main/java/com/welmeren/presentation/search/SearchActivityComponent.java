/*
 * Lists the search screen's injection targets; the sections, live events and competitions view
 * model inject methods come from SSMobileActivityComponent or above.
 */
package com.welmeren.presentation.search;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface SearchActivityComponent extends SSMobileActivityComponent {

    void inject(SearchActivityViewModel searchActivityViewModel);

    void inject(SearchResultsFragment searchResultsFragment);

    void inject(SearchActivity searchActivity);
}
