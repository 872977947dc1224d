/*
 * Writes the external player manager into the fragment's presenterState, which TVGuideFragment
 * uses to open external playback.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.presentation.player.ExternalPlayerManager;

public abstract class TVGuideFragmentInjector {
    public static void injectPlayerPresenter(TVGuideFragment instance, ExternalPlayerManager presenter) {
        instance.presenterState = presenter;
    }
}
