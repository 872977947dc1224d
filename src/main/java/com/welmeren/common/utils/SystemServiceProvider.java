package com.welmeren.common.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.WindowManager;

/**
 * The platform services the repositories and view models ask for, looked up from the
 * application context.
 */
public class SystemServiceProvider {
    private final Context context;

    public SystemServiceProvider(Context context) {
        this.context = context;
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public UiModeManager getUiModeManager() {
        return (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
    }

    public WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
