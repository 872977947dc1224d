/*
 * Static setters that put a ThemeProvider and an AppPreferences into the presenter and repository
 * fields of a DownloadSettingsActivity.
 */
package com.welmeren.presentation.settings;

import app.theme.ThemeProvider;
import app.prefs.AppPreferences;

public abstract class DownloadSettingsBindings {

	public static void bindPresenter(DownloadSettingsActivity obj,
	                                 ThemeProvider presenter) {
		obj.presenter = presenter;
	}

	public static void bindRepository(DownloadSettingsActivity obj, AppPreferences repo) {
		obj.repository = repo;
	}
}
