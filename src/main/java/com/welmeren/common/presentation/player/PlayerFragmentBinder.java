/*
 * Adds static writers for the fragment's app preferences, series repository and preferences
 * repository, and inherits every setter of BasePlayerFragmentInjector, so callers reach all of
 * them through this one class name.
 */
package com.welmeren.common.presentation.player;

import app.prefs.AppPreferences;
import app.rentals2.PreferencesRepository;
import app.rentals2.SeriesRepository;

import playback.PlayerController;

/**
 * The player fragment's setters under the names the series screen's component calls them, with
 * the members only that component sets.
 */
public final class PlayerFragmentBinder extends BasePlayerFragmentInjector {
    /**
     * The class holds only static methods and is never instantiated.
     */
    private PlayerFragmentBinder() {
    }

    /**
     * Goes through injectPlayerController and then setPlaybackNavigator, so it writes the same
     * playerController field as the base setters.
     */
    public static void injectPlaybackManager(BaseExoPlayerFragment fragment, PlayerController playerController) {
        injectPlayerController(fragment, playerController);
    }

    public static void injectAppPreferences(BaseExoPlayerFragment fragment, AppPreferences appPreferences) {
        fragment.appPreferences = appPreferences;
    }

    public static void injectSeriesRepository(BaseExoPlayerFragment fragment, SeriesRepository seriesRepository) {
        fragment.seriesRepository = seriesRepository;
    }

    public static void injectPreferencesRepository(BaseExoPlayerFragment fragment, PreferencesRepository preferencesRepository) {
        fragment.preferencesRepository = preferencesRepository;
    }
}
