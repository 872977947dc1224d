/*
 * Sets the two repository fields of a TVGuideViewModel; loadGuide fetches the guide through
 * guideRepository.
 */
package com.welmeren.presentation.main.tvguide;

import app.rentals2.PreferencesRepository;
import app.rentals2.UserRepository;

public abstract class TVGuideViewModelInjector {
    public static void injectGuideRepository(TVGuideViewModel instance, UserRepository guide) {
        instance.guideRepository = guide;
    }

    public static void injectConfigRepository(TVGuideViewModel instance, PreferencesRepository config) {
        instance.configRepository = config;
    }
}
