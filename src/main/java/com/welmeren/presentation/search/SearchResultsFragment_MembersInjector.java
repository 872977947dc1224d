/*
 * Sets the external player manager on a SearchResultsFragment by assigning its field directly,
 * which needs package access.
 */
package com.welmeren.presentation.search;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

/**
 * Writes the fragment's one injected field.
 */
public final class SearchResultsFragment_MembersInjector {
    public static void injectExternalPlayerManager(SearchResultsFragment instance, ExternalPlayerManager externalPlayerManager) {
        instance.externalPlayerManager = externalPlayerManager;
    }
}
