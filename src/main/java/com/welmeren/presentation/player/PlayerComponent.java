/*
 * Declares one inject method per player-related target. It implements AppComponentKey's generic
 * inject overloads as defaults that forward to those specific methods, so either name reaches the
 * same injection. injectPlayerScreen is not declared here and is inherited through
 * AppComponentKey.
 */
package com.welmeren.presentation.player;

import com.welmeren.presentation.live.LiveProgramDetailsFragment;

import app.injection.SectionViewModel;

import base.AppComponentKey;

import baseplayer.BasePlayer;

import cardactions.SearchViewModel;

import epg.VideoDetails;

public interface PlayerComponent  extends AppComponentKey{
    /**
     * Implemented by DaggerPlayerComponent's nested class, which forwards each call to a private
     * helper.
     */
    void injectExoPlayerActivity(ExoPlayerActivity exoPlayerActivity);

    void injectSearchViewModel(SearchViewModel searchViewModel);

    void injectSectionViewModel(SectionViewModel sectionViewModel);

    void injectBasePlayer(BasePlayer basePlayer);

    void injectExoPlayerFragment(ExoPlayerFragment exoPlayerFragment);

    void injectVideoDetails(VideoDetails videoDetails);

    void injectLiveProgramDetailsFragment(LiveProgramDetailsFragment fragment);

    /** AppComponentKey's names for the same injections. */
    @Override
    default void inject(SectionViewModel sectionViewModel) {
        injectSectionViewModel(sectionViewModel);
    }

    @Override
    default void inject(LiveProgramDetailsFragment fragment) {
        injectLiveProgramDetailsFragment(fragment);
    }

    @Override
    default void inject(ExoPlayerFragment fragment) {
        injectExoPlayerFragment(fragment);
    }
}
