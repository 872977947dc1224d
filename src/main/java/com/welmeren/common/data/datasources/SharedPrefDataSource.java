/*
 * Reads and writes the app's stored state in one SharedPreferences. Plain strings sit under fixed
 * keys; objects such as the start-up file, settings, regional config, strings, profile,
 * entitlements and search history are stored as Gson JSON text. Most writes go through put, which
 * commits synchronously, while the recently-viewed slots use apply. Readers built on nullIfEmpty
 * treat a missing value and an empty one alike as null, but a few getters return "" instead. The
 * device id is created lazily on its first read, and the key holding the user id is chosen from
 * the login provider's state on each call.
 */
package com.welmeren.common.data.datasources;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.StringsApiResponse;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import login.AuthProvider;
import login.AuthProviderType;

/**
 * The app's stored state as the older screens and repositories read it. It works on the same
 * preferences file and under the same keys as app.prefs.AppPreferences, so what either side saves
 * (tokens, user, country, start-up file, settings, strings) the other reads.
 */
public class SharedPrefDataSource {

    /**
     * These key strings are the identity of the stored data: renaming one leaves values saved
     * under the old name unread.
     */
    private static final String MM_AUTH_TOKEN_KEY = "MM_AUTH_TOKEN_KEY";
    private static final String MM_AUTH_REFRESH_TOKEN_KEY = "MM_AUTH_REFRESH_TOKEN_KEY";
    private static final String MM_AUTH_USER_UUID_KEY = "MM_AUTH_USER_UUID_KEY";
    private static final String USER_ID = "USER_ID";
    private static final String USER_EMAIL_KEY = "USER_EMAIL_KEY";
    private static final String USER_NAME_KEY = "USER_NAME_KEY";
    private static final String LOGIN_TOKEN_KEY = "LOGIN_TOKEN_KEY";
    private static final String FAN_SCORE_TOKEN_KEY = "FAN_SCORE_TOKEN_KEY";
    private static final String FAN_SCORE_REFRESH_TOKEN_KEY = "FAN_SCORE_REFRESH_TOKEN_KEY";
    private static final String ACCOUNT_CREATED_AT = "ACCOUNT_CREATED_AT";
    private static final String LAST_CHANNEL_VIEWED_1 = "LAST_CHANNEL_VIEWED_1";
    private static final String LAST_CHANNEL_VIEWED_2 = "LAST_CHANNEL_VIEWED_2";
    private static final String LAST_CHANNEL_VIEWED_3 = "LAST_CHANNEL_VIEWED_3";
    private static final String LAST_SHOW_VIEWED_1 = "LAST_SHOW_VIEWED_1";
    private static final String LAST_SHOW_VIEWED_2 = "LAST_SHOW_VIEWED_2";
    private static final String LAST_SHOW_VIEWED_3 = "LAST_SHOW_VIEWED_3";
    private static final String REGION_API_RESPONSE = "REGION_API_RESPONSE";
    private static final String SETTINGS_API_RESPONSE = "SETTINGS_API_RESPONSE";
    private static final String STRINGS_API_RESPONSE = "STRINGS_API_RESPONSE";
    private static final String START_UP_FILE_JSON_KEY = "START_UP_FILE_JSON_KEY";
    private static final String UNIQUE_INSTALL_ID = "unique_install_id";
    private static final String CC = "cc";
    private static final String REGION = "REGION";
    private static final String BFBS_NAME = "BFBS_NAME";
    private static final String BFBS_KEY = "BFBS_KEY";
    private static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    private static final String SESSION_ID = "SESSION_ID";
    private static final String ENTITLEMENTS = "ENTITLEMENTS";
    private static final String USER_PROFILE = "USER_PROFILE";
    private static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    private static final String DOWNLOAD_WIFI_ONLY = "DOWNLOAD_WIFI_ONLY";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SharedPrefDataSource(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * An absent key and a stored "" both come back as null, so callers test only for null; for
     * example, a token saved as "" reads as signed out.
     */
    private String nullIfEmpty(String key) {
        String value = preferences.getString(key, null);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private void put(String key, String value) {
        // commit writes to storage before returning. A null value removes the key, since
        // SharedPreferences treats putString with null as remove.
        preferences.edit().putString(key, value).commit();
    }

    // ---- session ----

    /**
     * Null while signed out.
     */
    public String getAccessToken() {
        return nullIfEmpty(MM_AUTH_TOKEN_KEY);
    }

    public void setAccessToken(String accessToken) {
        put(MM_AUTH_TOKEN_KEY, accessToken);
    }

    /**
     * A session is stored on this device (its tokens are checked with the server when online).
     */
    public boolean hasSavedCredentials() {
        // Only the presence of a non-empty access token counts; the refresh token is not
        // consulted.
        return getAccessToken() != null;
    }

    public String getRefreshToken() {
        return nullIfEmpty(MM_AUTH_REFRESH_TOKEN_KEY);
    }

    public void setRefreshToken(String refreshToken) {
        put(MM_AUTH_REFRESH_TOKEN_KEY, refreshToken);
    }

    public String getFanscoreAccessToken() {
        return nullIfEmpty(FAN_SCORE_TOKEN_KEY);
    }

    public String getFanscoreRefreshToken() {
        return nullIfEmpty(FAN_SCORE_REFRESH_TOKEN_KEY);
    }

    /**
     * The token of the older e-mail accounts.
     */
    public String getAuthToken() {
        return nullIfEmpty(LOGIN_TOKEN_KEY);
    }

    public void setAuthToken(String authToken) {
        put(LOGIN_TOKEN_KEY, authToken);
    }

    /**
     * The token the purchase service knows the user by: the e-mail account's token, else the
     * access token.
     */
    public String getRegistrationToken() {
        String authToken = getAuthToken();
        // For example, with LOGIN_TOKEN_KEY holding "e1" the result is "e1". With it absent or
        // empty, the access token is returned, which may itself be null.
        return authToken != null ? authToken : getAccessToken();
    }

    public String getUserSession() {
        return nullIfEmpty(SESSION_ID);
    }

    public void setSessionId(String sessionId) {
        put(SESSION_ID, sessionId);
    }

    public void setDeviceToken(String deviceToken) {
        put(DEVICE_TOKEN, deviceToken);
    }

    // ---- user ----

    private static String userIdKey() {
        // The key is chosen on every call rather than once. A change in the LOGIN provider's state
        // therefore moves both reads and writes of the user id to the other key, and a value saved
        // under one key is not seen under the other.
        return AuthProviderType.isEnabled(AuthProvider.LOGIN.getKey()) ? MM_AUTH_USER_UUID_KEY : USER_ID;
    }

    public String getUserId() {
        return nullIfEmpty(userIdKey());
    }

    public void setUserId(String userId) {
        put(userIdKey(), userId);
    }

    public void setUserEmail(String email) {
        put(USER_EMAIL_KEY, email);
    }

    public void setEmail(String email) {
        setUserEmail(email);
    }

    public void setName(String name) {
        put(USER_NAME_KEY, name);
    }

    public void setCreatedAt(String createdAt) {
        put(ACCOUNT_CREATED_AT, createdAt);
    }

    public void setUserProfile(Object userProfile) {
        // A null profile stores null, which removes the key; anything else is saved as its Gson
        // JSON.
        put(USER_PROFILE, userProfile == null ? null : gson.toJson(userProfile));
    }

    public void setEntitlements(List<ApiSubscription> entitlements) {
        // As with the profile, null removes the key and a list is saved as a JSON array.
        put(ENTITLEMENTS, entitlements == null ? null : gson.toJson(entitlements));
    }

    public String getBfbsName() {
        return nullIfEmpty(BFBS_NAME);
    }

    public void setBfbsName(String name) {
        put(BFBS_NAME, name);
    }

    public String getBfbsKey() {
        return nullIfEmpty(BFBS_KEY);
    }

    // ---- device and region ----

    /**
     * A random id made the first time it is asked for and kept from then on.
     */
    public String getDeviceId() {
        String id = nullIfEmpty(UNIQUE_INSTALL_ID);
        // Both an absent and an empty value lead to a fresh random UUID. It is saved at once with
        // commit, so every later call returns the same id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            put(UNIQUE_INSTALL_ID, id);
        }
        return id;
    }

    public String getDeviceIdentifier() {
        return getDeviceId();
    }

    public String getCountryCode() {
        // Unlike getUserCountry, which reads the same key, a missing code comes back here as ""
        // rather than null.
        return preferences.getString(CC, "");
    }

    public void setCountryCode(String countryCode) {
        put(CC, countryCode);
    }

    public String getUserCountry() {
        return nullIfEmpty(CC);
    }

    public void setRegion(String region) {
        put(REGION, region);
    }

    // ---- start-up data ----

    public StartUpFile getStartUpFile() {
        // Gson yields null for the "" default, so this stays null until a start-up file is saved;
        // isConfigured relies on that.
        return gson.fromJson(preferences.getString(START_UP_FILE_JSON_KEY, ""), StartUpFile.class);
    }

    public void setStartUpFile(StartUpFile startUpFile) {
        put(START_UP_FILE_JSON_KEY, gson.toJson(startUpFile));
    }

    public SettingsResponse getSettings() {
        // Null until settings are saved, for the same empty-default reason as the start-up file.
        return gson.fromJson(preferences.getString(SETTINGS_API_RESPONSE, ""), SettingsResponse.class);
    }

    public void setSettings(SettingsResponse settings) {
        put(SETTINGS_API_RESPONSE, gson.toJson(settings));
    }

    public RegionalConfig getRegionalConfig() {
        return gson.fromJson(preferences.getString(REGION_API_RESPONSE, ""), RegionalConfig.class);
    }

    public void setRegionalConfig(RegionalConfig regionalConfig) {
        put(REGION_API_RESPONSE, gson.toJson(regionalConfig));
    }

    public void setLocalisedStrings(StringsApiResponse strings) {
        put(STRINGS_API_RESPONSE, gson.toJson(strings));
    }

    public void clearLocalisedStrings() {
        // Storing null removes the key, so getLocalisedStrings returns null again afterwards.
        put(STRINGS_API_RESPONSE, null);
    }

    /**
     * The backend's texts by key; null before any were saved.
     */
    public Map<String, String> getLocalisedStrings() {
        StringsApiResponse strings = gson.fromJson(preferences.getString(STRINGS_API_RESPONSE, ""), StringsApiResponse.class);
        return strings != null ? strings.getStrings() : null;
    }

    /**
     * Configured once the start-up file and the settings are saved.
     */
    public boolean isConfigured() {
        return getStartUpFile() != null && getSettings() != null;
    }

    // ---- recently viewed ----

    public String getContentDownloaded(String key) {
        // The key is supplied by the caller, and a missing value reads as "".
        return preferences.getString(key, "");
    }

    public String getLastChannelViewed(String key) {
        return preferences.getString(key, "");
    }

    public String getLastShowViewed(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Keeps the three most recent channels, newest first.
     */
    public void saveLastChannelViewed(String channel) {
        push(channel, LAST_CHANNEL_VIEWED_1, LAST_CHANNEL_VIEWED_2, LAST_CHANNEL_VIEWED_3);
    }

    /**
     * Keeps the three most recent shows, newest first.
     */
    public void saveLastShowViewed(String show) {
        push(show, LAST_SHOW_VIEWED_1, LAST_SHOW_VIEWED_2, LAST_SHOW_VIEWED_3);
    }

    /**
     * Shifts the three slots down by one. With slots A, B, C, pushing D leaves D, A, B and drops
     * C. A value already present is not removed, so pushing A again gives A, A, B. apply writes in
     * the background, unlike put.
     */
    private void push(String value, String key1, String key2, String key3) {
        // Both old values are read before the edit, because the edit overwrites key1 and key2.
        String previous1 = preferences.getString(key1, "");
        String previous2 = preferences.getString(key2, "");
        preferences.edit()
                .putString(key1, value)
                .putString(key2, previous1)
                .putString(key3, previous2)
                .apply();
    }

    // ---- search history and download settings ----

    /**
     * The queries searched, newest first; searching a query again moves it to the front.
     */
    public List<String> getSearchHistory() {
        // The "[]" default makes a missing history an empty array. Arrays.asList is fixed-size, so
        // it is copied into an ArrayList that callers and addToSearchHistory can change.
        String[] saved = gson.fromJson(preferences.getString(SEARCH_HISTORY, "[]"), String[].class);
        return saved == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved));
    }

    public void addToSearchHistory(String query) {
        List<String> history = getSearchHistory();
        // remove drops only the first equal entry. Because every add removes before inserting,
        // each query appears once; for example, [b, a] plus a gives [a, b]. The list has no size
        // cap.
        history.remove(query);
        history.add(0, query);
        put(SEARCH_HISTORY, gson.toJson(history));
    }

    public void clearSearchHistory() {
        // Removes the key rather than storing an empty list; the "[]" default in getSearchHistory
        // makes both read as empty.
        preferences.edit().remove(SEARCH_HISTORY).commit();
    }

    /** Download settings: downloads wait for Wi-Fi (the same setting as AppPreferences'). */
    public boolean isDownloadWifiOnly() {
        // A missing setting defaults to true, so downloads wait for Wi-Fi until the user turns the
        // setting off.
        return preferences.getBoolean(DOWNLOAD_WIFI_ONLY, true);
    }
}
