/*
 * Static setters that place each dependency straight into a field of a RadioService.
 * DaggerRadioServiceComponent calls all five in turn with values read from the AppComponent.
 */
package com.welmeren.services;

import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;
import app.rentals2.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;

/**
 * The assignments go directly to RadioService fields, so those fields must be visible from this
 * package.
 */
public final class RadioService_MembersInjector {
    /**
     * Each method overwrites its field with no checks, so a later call replaces an earlier value
     * and a null argument is stored as is.
     */
    public static void injectPlayerManager(RadioService instance, ExoPlayerManager playerManager) {
        instance.playerManager = playerManager;
    }

    public static void injectStreamRepository(RadioService instance,
                                              StreamRepository streamRepository) {
        instance.streamRepository = streamRepository;
    }

    public static void injectStartUpRepository(RadioService instance,
                                               StartUpRepository startUpRepository) {
        instance.startUpRepository = startUpRepository;
    }

    public static void injectYouboraRepository(RadioService instance,
                                               YouboraRepository youboraRepository) {
        instance.youboraRepository = youboraRepository;
    }

    public static void injectClientBuildDataSource(RadioService instance,
                                                   ClientBuildDataSource clientBuildDataSource) {
        instance.clientBuildDataSource = clientBuildDataSource;
    }
}
