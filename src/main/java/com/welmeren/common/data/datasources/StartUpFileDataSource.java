package com.welmeren.common.data.datasources;

import android.content.SharedPreferences;

import app.prefs.StartUpFileStore;

/**
 * The start-up file kept in shared preferences; the same store as StartUpFileStore under the name
 * the data-source module uses.
 */
public class StartUpFileDataSource extends StartUpFileStore {

    public StartUpFileDataSource(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }
}
