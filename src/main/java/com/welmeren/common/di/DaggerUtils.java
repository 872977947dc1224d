/*
 * Fetches an Activity's dependency component by casting the Activity to HasComponent and the
 * returned component to componentType; any other Activity fails with ClassCastException.
 */
package com.welmeren.common.di;

import android.app.Activity;

public class DaggerUtils {

    public interface HasComponent<C> {
        C getComponent();
    }

    @SuppressWarnings("unchecked")
    public static <C> C getComponent(Activity activity, Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) activity).getComponent());
    }
}
