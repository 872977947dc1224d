/*
 * An injector contract for PrefsFragment, SettingsActivity and SettingsDispatcher; the build
 * method of SettingsComponent2's builder returns an implementation of it.
 */
package com.welmeren.presentation.settings;

import base.AppComponentKey;

public interface SettingsInjector extends AppComponentKey {

	void injectPrefsFragment(PrefsFragment prefsFragment);

	void injectSettingsActivity(SettingsActivity settingsActivity);

	void injectBaseDialog(SettingsDispatcher injectItem);
}
