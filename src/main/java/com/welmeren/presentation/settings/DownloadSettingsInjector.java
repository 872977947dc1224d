/*
 * An injector contract with two methods: one for a DownloadSettingsInjector2 target and one for a
 * DownloadSettingsActivity.
 */
package com.welmeren.presentation.settings;

import base.AppComponentKey;

public interface DownloadSettingsInjector extends AppComponentKey {

	void injectDownloadSettingsFragment(DownloadSettingsInjector2 fragment);

	void injectDownloadSettingsActivity(DownloadSettingsActivity activity);
}
