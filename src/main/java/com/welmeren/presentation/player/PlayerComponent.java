package com.welmeren.presentation.player;

import base.AppComponentKey;

/**
 * The other inject methods that PlayerComponentImpl overrides are declared in AppComponentKey.
 */
public interface PlayerComponent  extends AppComponentKey{
    void injectExoPlayerActivity(ExoPlayerActivity exoPlayerActivity);
}
