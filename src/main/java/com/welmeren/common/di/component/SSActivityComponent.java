package com.welmeren.common.di.component;

import di.AppComponent2;

/**
 * A screen's component as the older view models (SSViewModelFactory.Injectable) see it.
 */
public interface SSActivityComponent extends AppComponent2 {
}
