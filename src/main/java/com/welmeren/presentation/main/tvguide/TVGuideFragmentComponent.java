package com.welmeren.presentation.main.tvguide;

/**
 * What TVGuideComponent builds: the injector of the TV guide screen.
 */
public interface TVGuideFragmentComponent {
    void inject(TVGuideFragment fragment);
}
