/*
 * Static setters that each write one dependency straight into a field of a PrefsFragment,
 * replacing whatever value the field held before; none of them checks for null.
 */
package com.welmeren.presentation.settings;

import com.welmeren.common.data.models.ClientConfigDataSource;
import config.ConfigStore;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

/**
 * Setter injectors for {@link PrefsFragment}.
 */
public abstract class PrefsFragmentMembersInjector {

    public static void injectClientConfig(PrefsFragment instance, ClientConfigDataSource clientConfig) {
        instance.clientConfig = clientConfig;
    }

    public static void injectConfigStore(PrefsFragment instance, ConfigStore configStore) {
        instance.configStore = configStore;
    }

    /**
     * The FeatureFlags argument, named analytics here, is stored in the fragment's featureFlags
     * field.
     */
    public static void injectAnalytics(PrefsFragment instance, FeatureFlags analytics) {
        instance.featureFlags = analytics;
    }

    public static void injectPrefsStore(PrefsFragment instance, AppPreferences prefsStore) {
        instance.prefsStore = prefsStore;
    }
}
