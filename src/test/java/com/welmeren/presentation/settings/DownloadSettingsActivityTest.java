/*
 * A single Robolectric test opens DownloadSettingsActivity, checks that its Wi-Fi-only switch
 * starts on, then clicks it off and on again. After each click it checks both the stored
 * preference and whether the download manager from ThemeProvider requires an unmetered network.
 */
package com.welmeren.presentation.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.widget.SwitchCompat;

import com.welmeren.common.SSApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.theme.ThemeProvider;
import tv.accedo.ott.flow.demand.africa.R;

/**
 * The download settings screen (the downloads list's Wi-Fi dialog opens it): downloads wait for
 * Wi-Fi until it is switched off, and the download engine follows the switch.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadSettingsActivityTest {

    @Test
    public void wifiOnlyIsOnUntilSwitchedOffAndTheDownloadEngineFollowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadSettingsActivity screen = Robolectric.buildActivity(DownloadSettingsActivity.class).setup().get();

        SwitchCompat wifiOnly = screen.findViewById(R.id.download_wifi_only);
        assertTrue(wifiOnly.isChecked());
        // Each click must take effect at once in both places; nothing is awaited before the
        // checks.
        wifiOnly.performClick();

        assertFalse(SSApplication.getAppComponent(app).appPreferences().isDownloadWifiOnly());
        // Wi-Fi only shows up in the download engine as the unmetered-network requirement.
        assertFalse(ThemeProvider.downloadManager(app).getRequirements().isUnmeteredNetworkRequired());
        wifiOnly.performClick();
        assertTrue(SSApplication.getAppComponent(app).appPreferences().isDownloadWifiOnly());
        assertTrue(ThemeProvider.downloadManager(app).getRequirements().isUnmeteredNetworkRequired());
    }
}
