/*
 * Injects itself by casting the given component to AppComponentKey, which throws
 * ClassCastException for any other component type; ready starts true.
 */
package com.welmeren.presentation.player;

import base.AppComponentKey;

import com.welmeren.common.presentation.player.PlayerViewModelBase;

import di.AppComponent2;

public class PlayerScreen extends PlayerViewModelBase {

    boolean ready = true;

    @Override
    public void inject(AppComponent2 component) {
        ((AppComponentKey) component).injectPlayerScreen(this);
    }
}
