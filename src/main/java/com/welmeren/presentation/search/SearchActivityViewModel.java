package com.welmeren.presentation.search;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.search.BaseSearchViewModel;

/**
 * The search screen's view model: the query, result and history logic is in BaseSearchViewModel.
 */
public class SearchActivityViewModel extends BaseSearchViewModel {

    /**
     * Only accepts a SearchActivityComponent. Any other component type throws ClassCastException.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((SearchActivityComponent) component).inject(this);
    }
}
