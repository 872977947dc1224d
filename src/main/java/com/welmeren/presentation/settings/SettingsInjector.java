package com.welmeren.presentation.settings;

import ib.AppComponentKey;

/**
 * Member-injection entry points for settings screens, implemented by SettingsComponent2's built
 * component.
 */
public interface SettingsInjector extends AppComponentKey {

	void injectPrefsFragment(PrefsFragment prefsFragment);

	void injectSettingsActivity(SettingsActivity settingsActivity);

	void injectBaseDialog(SettingsDispatcher injectItem);
}
