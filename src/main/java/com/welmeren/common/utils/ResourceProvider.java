package com.welmeren.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

import java.util.Map;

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

    private Map<String, String> localisedStrings() {
        return sharedPrefDataSource != null ? sharedPrefDataSource.getLocalisedStrings() : null;
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return getFormattedString(resId, formatArgs);
    }

    /**
     * The backend's localised text for the resource (looked up by its entry name), else the
     * resource's own text.
     */
    public String getTranslatedString(int resId) {
        String translation = getTranslation(context.getResources().getResourceEntryName(resId));
        return translation != null ? translation : getString(resId);
    }

    public String getLocalizedString(int resId) {
        return getTranslatedString(resId);
    }

    /**
     * The backend's localised text for the key; null when the backend sent none.
     */
    public String getTranslation(String key) {
        Map<String, String> strings = localisedStrings();
        return strings != null && key != null ? strings.get(key) : null;
    }

    /** The backend's localised text for a key the settings name, else the key itself. */
    public String getString(String key) { String translation = getTranslation(key); return translation != null ? translation : key; }

    /**
     * A setting that may be left empty in this build: null when empty.
     */
    public String getOptionalString(int resId) {
        String value = getConfigString(resId);
        return TextUtils.isEmpty(value) ? null : value;
    }

    public String getRawString(int resId) {
        return getConfigString(resId);
    }

    public CharSequence getText(int resId) {
        return context.getText(resId);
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
}
