/*
 * Fetches startup configuration (the startup file, country code, localised strings, settings and
 * regional config) from APIDataSource and saves each into SharedPrefDataSource as it passes
 * through. The getters then read these cached values, or the account's app config, without any
 * network call, so they rely on an earlier fetch having stored them. Each fetch emits what it
 * saved, and fetchLocalisedStrings echoes its country code, so callers can chain fetchCountryCode
 * into fetchLocalisedStrings.
 */
package com.welmeren.common.data.repositories;

import android.net.Uri;

import com.welmeren.common.data.datasources.APIDataSource;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.CountryCodeResponse;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.StringsApiResponse;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.presentation.configuration.DeviceType;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class StartUpRepository {
    private APIDataSource apiDataSource;
    private SharedPrefDataSource sharedPrefs;
    private AccountDataSource accountDataSource;
    private String startUpFileKey;

    public StartUpRepository(APIDataSource apiDataSource, SharedPrefDataSource sharedPrefs,
            AccountDataSource accountDataSource, String startUpFileKey) {
        this.apiDataSource = apiDataSource;
        this.sharedPrefs = sharedPrefs;
        this.accountDataSource = accountDataSource;
        this.startUpFileKey = startUpFileKey;
    }

    public Observable<StartUpFile> getStartUpFile() {
        // doOnNext saves the file before downstream sees it, so getStoredStartUpFile already
        // returns it when the subscriber's onNext runs.
        return apiDataSource.getStartUpFile(startUpFileKey)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::saveStartUpFile);
    }

    private void saveStartUpFile(StartUpFile startUpFile) throws Exception {
        sharedPrefs.setStartUpFile(startUpFile);
    }

    public Observable<String> fetchCountryCode() {
        return apiDataSource.getCountryCode()
                .subscribeOn(Schedulers.io())
                .map(this::saveCountryCode);
    }

    private String saveCountryCode(APIResponse response) throws Exception {
        // Assumes the payload is a CountryCodeResponse; any other type throws ClassCastException
        // inside map.
        String countryCode = ((CountryCodeResponse) response.getResponse()).countryCode();
        sharedPrefs.setCountryCode(countryCode);
        return countryCode;
    }

    public Observable<String> fetchLocalisedStrings(String countryCode) {
        // The request uses the ANDROID_MAIN device type value. The country code is not sent; it is
        // only handed back so a chain keeps it.
        return apiDataSource.getLocalisedStrings(DeviceType.ANDROID_MAIN.getValue())
                .subscribeOn(Schedulers.io())
                .map(stringsApiResponse -> saveLocalisedStrings(countryCode, stringsApiResponse));
    }

    private String saveLocalisedStrings(String s, StringsApiResponse stringsApiResponse) throws Exception {
        // Clearing must happen before saving; in the opposite order the clear would erase the
        // strings just fetched.
        sharedPrefs.clearLocalisedStrings();
        sharedPrefs.setLocalisedStrings(stringsApiResponse);

        return s;
    }

    public Observable<SettingsResponse> fetchSettings() {
        // Neither this call nor fetchRegionalConfig sets a scheduler, so they run wherever
        // APIDataSource or the subscriber places them.
        return apiDataSource.getSettings().map(this::saveSettings);
    }

    private SettingsResponse saveSettings(final APIResponse apiResponse) throws Exception {
        sharedPrefs.setSettings((SettingsResponse) apiResponse.getResponse());
        return (SettingsResponse) apiResponse.getResponse();
    }

    public Observable<RegionalConfig> fetchRegionalConfig() {
        return apiDataSource.getRegionalConfig()
                .map(this::saveRegionalConfig);
    }

    private RegionalConfig saveRegionalConfig(final APIResponse apiResponse) throws Exception {
        sharedPrefs.setRegionalConfig((RegionalConfig) apiResponse.getResponse());
        return (RegionalConfig) apiResponse.getResponse();
    }

    public Uri getWebSignUpUri() {
        // Reads the stored startup file, so getStartUpFile must have emitted at least once before
        // this is called.
        return Uri.parse(sharedPrefs.getStartUpFile().getWebSignUp());
    }

    public String getCountryCode() {
        return sharedPrefs.getCountryCode();
    }

    public StartUpFile getStoredStartUpFile() {
        return sharedPrefs.getStartUpFile();
    }

    public boolean isConfigured() {
        return sharedPrefs.isConfigured();
    }

    public int getMinVersionAndroidMobile2() {
        // Both minimum versions come from the app config held by accountDataSource rather than
        // from sharedPrefs.
        return accountDataSource.getAppConfig().getMinVersionAndroidMobile();
    }

    public int getMinVersionFireTablet2() {
        return accountDataSource.getAppConfig().getMinVersionFireTablet();
    }
}
