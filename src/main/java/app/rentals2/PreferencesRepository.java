/*
 * Wraps the APIDataSource start-up calls in RxJava Observables that subscribe on the io scheduler
 * and write each result into AppPreferences before passing it downstream. The fetch methods are
 * built to be chained with flatMap: fetchCountryCode emits the code, and fetchLocalisedStrings
 * takes that code and emits it again after saving the strings, so the code travels past the
 * strings step. The getters and isConfigured read back what was stored, so they give null or false
 * until something has been saved. Nothing is saved unless the returned Observable is subscribed.
 */
package app.rentals2;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.CountryCodeResponse;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.StringsApiResponse;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import subscriptions.SubscriptionSetV3;

/**
 * The start-up data: the start-up file (from the address this repository is built with), the
 * country code, the localised strings, the settings and the regional config. Each is saved in the
 * app preferences as it passes through, so the rest of the app reads it from there.
 */
public class PreferencesRepository {

    /**
     * The least time the start screen stays up, in milliseconds.
     */
    private static final int STARTUP_DELAY_MILLIS = 1000;

    /**
     * Device type sent with the localised strings request.
     */
    private static final String STRINGS_DEVICE_TYPE = "android";

    private final APIDataSource apiDataSource;
    private final AppPreferences appPreferences;
    private final AccountDataSource accountDataSource;
    private final String startUpFileUrl;

    public PreferencesRepository(APIDataSource apiDataSource, AppPreferences appPreferences, AccountDataSource accountDataSource, String startUpFileUrl) {
        this.apiDataSource = apiDataSource;
        this.appPreferences = appPreferences;
        this.accountDataSource = accountDataSource;
        this.startUpFileUrl = startUpFileUrl;
    }

    /**
     * Lazy: the file is fetched and stored only on subscription, and doOnNext passes the emitted
     * file on unchanged.
     */
    public Observable<StartUpFile> getStartUpFile() {
        return apiDataSource.getStartUpFile(startUpFileUrl)
                .subscribeOn(Schedulers.io())
                .doOnNext(appPreferences::setStartUpFile);
    }

    public Observable<String> fetchCountryCode() {
        return apiDataSource.getCountryCode()
                .subscribeOn(Schedulers.io())
                .map(this::saveCountryCode);
    }

    /**
     * Unwraps the APIResponse, stores the code as the Cc preference and returns it, so the map
     * step emits a plain String.
     */
    private String saveCountryCode(APIResponse<CountryCodeResponse> response) {
        String countryCode = response.getResponse().countryCode();
        appPreferences.setCc(countryCode);
        return countryCode;
    }

    /**
     * Emits the country code it was given once the strings are saved.
     */
    public Observable<String> fetchLocalisedStrings(String countryCode) {
        // The request does not use countryCode; it is carried through only so a flatMap chain can
        // continue with it.
        return apiDataSource.getLocalisedStrings(STRINGS_DEVICE_TYPE)
                .subscribeOn(Schedulers.io())
                .map(strings -> saveLocalisedStrings(countryCode, strings));
    }

    private String saveLocalisedStrings(String countryCode, StringsApiResponse strings) {
        appPreferences.saveStringsResponse(strings);
        return countryCode;
    }

    public Observable<SettingsResponse> fetchSettings() {
        return apiDataSource.getSettings()
                .subscribeOn(Schedulers.io())
                .map(this::saveSettings);
    }

    /**
     * Stores the raw settings first, then the subscription set built from them, before emitting
     * the settings.
     */
    private SettingsResponse saveSettings(APIResponse<SettingsResponse> response) {
        appPreferences.saveSettingsResponse(response.getResponse());
        appPreferences.saveSubscriptionsV3(SubscriptionSetV3.fromSettings(response.getResponse()));
        return response.getResponse();
    }

    public Observable<RegionalConfig> fetchRegionalConfig() {
        return apiDataSource.getRegionalConfig()
                .subscribeOn(Schedulers.io())
                .map(this::saveRegionalConfig);
    }

    private RegionalConfig saveRegionalConfig(APIResponse<RegionalConfig> response) {
        appPreferences.saveRegionalConfig(response.getResponse());
        return response.getResponse();
    }

    public String getCountryCode() {
        return appPreferences.getCc();
    }

    public StartUpFile getStoredStartUpFile() {
        return appPreferences.getStartUpFile();
    }

    /**
     * Configured once the start-up file and the settings are saved.
     */
    public boolean isConfigured() {
        // True only when both a start-up file and a settings response are stored, as
        // getStartUpFile and fetchSettings do.
        return appPreferences.getStartUpFile() != null && appPreferences.getSettingsResponse() != null;
    }

    public int getMinVersionAndroidMobile() {
        // Read through AccountDataSource, not from the AppPreferences where fetchSettings saves
        // the settings.
        return accountDataSource.getSettings().getMinVersionAndroidMobile();
    }

    /**
     * Always 1000, a fixed constant rather than a value from the settings.
     */
    public int getStartupDelay() {
        return STARTUP_DELAY_MILLIS;
    }
}
