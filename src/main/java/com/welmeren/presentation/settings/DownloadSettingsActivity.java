/*
 * Shows one switch bound to the Wi-Fi-only download setting. onCreate first fills repository and
 * presenter through DownloadSettingsBindings, then shows the stored value. Each toggle writes the
 * new value to both objects.
 */
package com.welmeren.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.welmeren.common.SSApplication;

import app.prefs.AppPreferences;
import core.AppComponent;
import app.theme.ThemeProvider;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * Download settings: whether downloads run on Wi-Fi only. The downloads list opens it from its
 * Wi-Fi error dialog.
 */
public class DownloadSettingsActivity extends AppCompatActivity {

    // Set by DownloadSettingsBindings from the application component.
    ThemeProvider presenter;
    AppPreferences repository;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DownloadSettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent app = SSApplication.getAppComponent(this);
        // The binding calls must come before the switch reads repository, which stays null until
        // they run.
        DownloadSettingsBindings.bindRepository(this, app.appPreferences());
        DownloadSettingsBindings.bindPresenter(this, app.themeProvider());
        setContentView(R.layout.activity_download_settings);
        SwitchCompat wifiOnly = findViewById(R.id.download_wifi_only);
        // The checked state is set before the listener is attached, so showing the initial value
        // writes nothing.
        wifiOnly.setChecked(repository.isDownloadWifiOnly());
        wifiOnly.setOnCheckedChangeListener((button, checked) -> {
            repository.setDownloadWifiOnly(checked);
            // Both objects receive the same value on every toggle.
            presenter.setDownloadWifiOnly(checked);
        });
    }
}
