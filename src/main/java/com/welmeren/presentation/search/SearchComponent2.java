/*
 * Injection contract returned by SearchComponent.Builder.build; it declares the header, activity
 * and item entry points.
 */
package com.welmeren.presentation.search;

import base.AppComponentKey;

public interface SearchComponent2 extends AppComponentKey {
    void injectHeader(SearchFragment searchFragment);

    void injectActivity(SearchActivity target);

    void injectItem(SearchItem target);
}
