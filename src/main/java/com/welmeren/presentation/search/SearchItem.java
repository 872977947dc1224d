/*
 * Casts the given component to SearchComponent2 to inject itself. Any other component type throws
 * ClassCastException.
 */
package com.welmeren.presentation.search;

import di.AppComponent2;

import app.item.BaseItem;

public class SearchItem extends BaseItem {

    @Override
    public void inject(AppComponent2 component) {
        ((SearchComponent2) component).injectItem(this);
    }

}
