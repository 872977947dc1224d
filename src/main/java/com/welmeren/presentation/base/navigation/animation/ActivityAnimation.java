package com.welmeren.presentation.base.navigation.animation;

/**
 * Transition played when an activity is started through IntentDispatcher.
 */
public enum ActivityAnimation {
    SLIDE_UP_FROM_BOTTOM
}
