/*
 * Stores the given player controller in the activity's player field, as the last step of the show
 * component's activity injection.
 */
package com.welmeren.presentation.details.show;

import playback.PlayerController;

public abstract class NewShowActivityInjector {
    public static void injectPresenter(NewShowActivity instance, PlayerController activityPresenter) {
        instance.player = activityPresenter;
    }
}
