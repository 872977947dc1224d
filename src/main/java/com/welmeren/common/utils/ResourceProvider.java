package com.welmeren.common.utils;

import android.content.Context;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

/**
 * Reads strings, flags and dimensions from the app's resources for code that holds no Context of
 * its own. Config values (addresses, keys) and display strings both come from the string
 * resources.
 */
public class ResourceProvider {

    private final Context context;
    private final SharedPrefDataSource sharedPrefDataSource;

    public ResourceProvider(Context context, SharedPrefDataSource sharedPrefDataSource) {
        this.context = context;
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getTranslatedString(int resId) {
        return getString(resId);
    }

    public String getFormattedString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public String getConfigString(int resId) {
        return context.getResources().getString(resId);
    }

    public String getConfigValue(int resId) {
        return getConfigString(resId);
    }

    public boolean getBoolean(int resId) {
        return context.getResources().getBoolean(resId);
    }

    public float getDimension(int resId) {
        return context.getResources().getDimension(resId);
    }

    // Short names some callers use for the members above.
    public String d(int resId) { return getString(resId); }

    public String a(int resId, Object... formatArgs) { return getFormattedString(resId, formatArgs); }

    public boolean b(int resId) { return getBoolean(resId); }
}
