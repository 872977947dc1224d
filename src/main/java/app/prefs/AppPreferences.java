/*
 * Persists the app's user session, profile, consent flags, playback choices and cached API
 * responses in one SharedPreferences instance, with one key per value. Simple values go straight
 * through get and put calls. Structured values are turned into JSON with Gson on save and parsed
 * again on every read: regional, settings, strings and auth config, subscriptions, reminders,
 * analytics and requested permissions. Tokens, settings, strings, search suggestions, cc and the
 * Wi-Fi flag are written with commit(), which writes synchronously before returning; the other
 * setters use apply(), which writes in the background. The start-up file is handed to a separate
 * StartUpFileStore, and two login-requirement flags are read once from the stored settings
 * response and then cached on this instance.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welmeren.common.utils.ResourceProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.StringsApiResponse;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.api.models.livevents.LiveEventsReminderPair;
import com.welmeren.common.data.models.api.models.livevents.LiveEventsReminders;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import login.AuthProvider;
import login.AuthProviderType;

import plans.PackItem;
import plans.PlanItem;
import subscriptions.SubscriptionSet;
import subscriptions.SubscriptionSetV3;

import timber.log.Timber;

public class AppPreferences {
    /**
     * The string values are the stored identifiers, including the lower-case constants further
     * down; changing any of them leaves values already saved on a device under the old key.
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
    private static final String CONTENT_DOWNLOADED_1 = "CONTENT_DOWNLOADED_1";
    private static final String CONTENT_DOWNLOADED_2 = "CONTENT_DOWNLOADED_2";
    private static final String CONTENT_DOWNLOADED_3 = "CONTENT_DOWNLOADED_3";
    private static final String LAST_CHANNEL_VIEWED_1 = "LAST_CHANNEL_VIEWED_1";
    private static final String LAST_CHANNEL_VIEWED_2 = "LAST_CHANNEL_VIEWED_2";
    private static final String LAST_CHANNEL_VIEWED_3 = "LAST_CHANNEL_VIEWED_3";
    private static final String LAST_SHOW_VIEWED_1 = "LAST_SHOW_VIEWED_1";
    private static final String LAST_SHOW_VIEWED_2 = "LAST_SHOW_VIEWED_2";
    private static final String LAST_SHOW_VIEWED_3 = "LAST_SHOW_VIEWED_3";
    private static final String NEWSLETTER_OPT_IN = "NEWSLETTER_OPT_IN";
    private static final String MARKETING_OPT_IN = "MARKETING_OPT_IN";
    private static final String CONTACT_FROM_CLIENT_OPT_IN = "CONTACT_FROM_CLIENT_OPT_IN";
    private static final String CONTACT_FROM_SPONSOR_OPT_IN = "CONTACT_FROM_SPONSOR_OPT_IN";
    private static final String CONTACT_FROM_SUPPORTED_CLUB_OPT_IN = "CONTACT_FROM_SUPPORTED_CLUB_OPT_IN";
    private static final String GDPR_CONSENT = "GDPR_CONSENT";
    private static final String USER_HASH = "USER_HASH";
    private static final String account_type = "account_type";
    private static final String bfbs_account_type = "bfbs_account_type";
    private static final String PREFERRED_AUDIO_TRACK_LANGUAGE = "PREFERRED_AUDIO_TRACK_LANGUAGE";
    private static final String PREFERRED_SUBTITLE_TRACK_LANGUAGE = "PREFERRED_SUBTITLE_TRACK_LANGUAGE";
    private static final String EVENT_REMINDERS = "EVENT_REMINDERS";
    private static final String AUTH_CONFIG = "AUTH_CONFIG";
    private static final String TIME_ZONE_KEY = "TIME_ZONE_KEY";
    private static final String SPLASH_VIDEO_PATH = "SPLASH_VIDEO_PATH";
    private static final String TOKEN_EXPIRES_AT_KEY = "TOKEN_EXPIRES_AT_KEY";
    private static final String REGION_API_RESPONSE = "REGION_API_RESPONSE";
    private static final String SETTINGS_API_RESPONSE = "SETTINGS_API_RESPONSE";
    private static final String STRINGS_API_RESPONSE = "STRINGS_API_RESPONSE";
    private static final String SUBSCRIPTIONS_KEY = "SUBSCRIPTIONS_KEY";
    private static final String SUBSCRIPTIONS_KEY_V3 = "SUBSCRIPTIONS_KEY_V3";
    private static final String YOUBORA_APP_ANALYTICS_RESPONSE = "YOUBORA_APP_ANALYTICS_RESPONSE";
    private static final String ACCOUNT_CREATED_AT = "ACCOUNT_CREATED_AT";
    private static final String EXTERNAL_USER_ID = "EXTERNAL_USER_ID";
    private static final String VIDEOS_WATCHED_COUNT_KEY = "VIDEOS_WATCHED_COUNT_KEY";
    private static final String PARENTAL_CONTROL_PIN = "PARENTAL_CONTROL_PIN";
    private static final String SEARCH_SUGGESTIONS_KEY = "SEARCH_SUGGESTIONS_KEY";
    private static final String gaid = "gaid";
    private static final String cc = "cc";
    private static final String PERMISSIONS_REQUESTED = "PERMISSIONS_REQUESTED";
    private static final String unique_install_id = "unique_install_id";
    private static final String FAVOURITE_TEAM = "FAVOURITE_TEAM";
    private static final String FAVOURITE_COUNTY = "FAVOURITE_COUNTY";
    private static final String DOWNLOAD_WIFI_ONLY = "DOWNLOAD_WIFI_ONLY";
    private static final String LAST_PROMO_UI_DISPLAY_TIME = "LAST_PROMO_UI_DISPLAY_TIME";

    /**
     * Every key below is read and written through this one instance.
     */
    private SharedPreferences preferences;
    /**
     * Cached settings flags; each stays null until its getter first runs, and after that later
     * saveSettingsResponse calls do not change it for this instance.
     */
    private Boolean vodContentRequiresLogin;
    private Boolean liveContentRequiresLogin;
    /**
     * The start-up file is kept there rather than under one of this class's keys.
     */
    private StartUpFileStore startUpFileStore;

    public AppPreferences(SharedPreferences preferences, StartUpFileStore startUpFileStore) {
        this.preferences = preferences;
        this.startUpFileStore = startUpFileStore;
    }

    public void setMmAuthToken(String value) {
        preferences.edit().putString(MM_AUTH_TOKEN_KEY, value).commit();
    }

    public String getMmAuthToken() {
        // Gives "" rather than null when nothing is stored; userToken treats "" as absent.
        return preferences.getString(MM_AUTH_TOKEN_KEY, "");
    }

    public void setMmAuthRefreshToken(String value) {
        preferences.edit().putString(MM_AUTH_REFRESH_TOKEN_KEY, value).commit();
    }

    public String getMmAuthRefreshToken() {
        return preferences.getString(MM_AUTH_REFRESH_TOKEN_KEY, "");
    }

    public void setUserUuid(String value) {
        // The key depends on whether AuthProviderType reports the LOGIN provider enabled at call
        // time; if that answer changes between setUserUuid and getUserId, a value written under
        // one key is looked for under the other.
        if (AuthProviderType.isEnabled(AuthProvider.LOGIN.getKey())) {
            preferences.edit().putString(MM_AUTH_USER_UUID_KEY, value).commit();
        } else {
            preferences.edit().putString(USER_ID, value).commit();
        }
    }

    public String getUserId() {
        if (AuthProviderType.isEnabled(AuthProvider.LOGIN.getKey())) {
            return preferences.getString(MM_AUTH_USER_UUID_KEY, "");
        } else {
            // Unlike the other branch, this one returns null when nothing is stored.
            return preferences.getString(USER_ID, null);
        }
    }

    public void setUserEmail(String email) {
        preferences.edit().putString(USER_EMAIL_KEY, email).commit();
    }

    public String getUserEmail() {
        return preferences.getString(USER_EMAIL_KEY, "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString(USER_NAME_KEY, userName).commit();
    }

    public String getUserName() {
        return preferences.getString(USER_NAME_KEY, "");
    }

    public void setLoginToken(String loginToken) {
        preferences.edit().putString(LOGIN_TOKEN_KEY, loginToken).commit();
    }

    /** The session's token (MM auth, else the e-mail login's); null while signed out. */
    public String userToken() {
        // A non-empty Mm auth token wins, otherwise the login token is used. Example: Mm token ""
        // and login token "abc" gives "abc"; if both are empty or absent the result is null,
        // because the second check also turns "" into null.
        String token = !TextUtils.isEmpty(getMmAuthToken()) ? getMmAuthToken() : getLoginToken();
        return TextUtils.isEmpty(token) ? null : token;
    }

    public String getLoginToken() {
        // Defaults to null, not "", when no login token is stored.
        return preferences.getString(LOGIN_TOKEN_KEY, null);
    }

    public void setFanScoreToken(String fanScoreToken) {
        // apply() writes in the background, but getFanScoreToken sees the new value at once.
        preferences.edit().putString(FAN_SCORE_TOKEN_KEY, fanScoreToken).apply();
    }

    public String getFanScoreToken() {
        return preferences.getString(FAN_SCORE_TOKEN_KEY, null);
    }

    public void setFanScoreRefreshToken(String refreshToken) {
        preferences.edit().putString(FAN_SCORE_REFRESH_TOKEN_KEY, refreshToken).apply();
    }

    public String getFanScoreRefreshToken() {
        return preferences.getString(FAN_SCORE_REFRESH_TOKEN_KEY, null);
    }

    /**
     * Keeps a three-slot history with the newest first: the new value goes to slot 1, old slots 1
     * and 2 move down, and old slot 3 is dropped. Example: slots "a","b","c", then a push of "x",
     * give "x","a","b".
     */
    public void pushContentDownloaded(String epg) {
        String epgTemp1 = null;
        String epgTemp2 = null;

        // With a null argument the old values are not read, so all three keys are written as null,
        // which SharedPreferences treats as removal; pushing null clears the whole history.
        if (epg != null) {
            epgTemp1 = preferences.getString(CONTENT_DOWNLOADED_1, "");
            epgTemp2 = preferences.getString(CONTENT_DOWNLOADED_2, "");
        }

        // Empty earlier slots are read as "" and shifted down as "", not null.
        preferences.edit()
                .putString(CONTENT_DOWNLOADED_1, epg)
                .putString(CONTENT_DOWNLOADED_2, epgTemp1)
                .putString(CONTENT_DOWNLOADED_3, epgTemp2)
                .apply();
    }

    /**
     * Same three-slot shift, and the same rule that null clears everything, as
     * pushContentDownloaded, on the channel keys.
     */
    public void pushLastChannelViewed(String epg) {
        String epgTemp1 = null;
        String epgTemp2 = null;

        if (epg != null) {
            epgTemp1 = preferences.getString(LAST_CHANNEL_VIEWED_1, "");
            epgTemp2 = preferences.getString(LAST_CHANNEL_VIEWED_2, "");
        }

        preferences.edit()
                .putString(LAST_CHANNEL_VIEWED_1, epg)
                .putString(LAST_CHANNEL_VIEWED_2, epgTemp1)
                .putString(LAST_CHANNEL_VIEWED_3, epgTemp2)
                .apply();
    }

    /**
     * Same three-slot shift and null rule, on the show keys.
     */
    public void pushLastShowViewed(String epg) {
        String epgTemp1 = null;
        String epgTemp2 = null;

        if (epg != null) {
            epgTemp1 = preferences.getString(LAST_SHOW_VIEWED_1, "");
            epgTemp2 = preferences.getString(LAST_SHOW_VIEWED_2, "");
        }

        preferences.edit()
                .putString(LAST_SHOW_VIEWED_1, epg)
                .putString(LAST_SHOW_VIEWED_2, epgTemp1)
                .putString(LAST_SHOW_VIEWED_3, epgTemp2)
                .apply();
    }

    public void setNewsletterOptIn(boolean allowed) {
        preferences.edit().putBoolean(NEWSLETTER_OPT_IN, allowed).apply();
    }

    public boolean isNewsletterOptIn() {
        // Each opt-in flag reads false until it is set.
        return preferences.getBoolean(NEWSLETTER_OPT_IN, false);
    }

    public void setMarketingOptIn(boolean allowed) {
        preferences.edit().putBoolean(MARKETING_OPT_IN, allowed).apply();
    }

    public boolean isMarketingOptIn() {
        return preferences.getBoolean(MARKETING_OPT_IN, false);
    }

    public void setContactFromClientOptIn(boolean allowed) {
        preferences.edit().putBoolean(CONTACT_FROM_CLIENT_OPT_IN, allowed).apply();
    }

    public boolean isContactFromClientOptIn() {
        return preferences.getBoolean(CONTACT_FROM_CLIENT_OPT_IN, false);
    }

    public void setContactFromSponsorOptIn(boolean allowed) {
        preferences.edit().putBoolean(CONTACT_FROM_SPONSOR_OPT_IN, allowed).apply();
    }

    public boolean isContactFromSponsorOptIn() {
        return preferences.getBoolean(CONTACT_FROM_SPONSOR_OPT_IN, false);
    }

    public void setContactFromSupportedClubOptIn(boolean allowed) {
        preferences.edit().putBoolean(CONTACT_FROM_SUPPORTED_CLUB_OPT_IN, allowed).apply();
    }

    public boolean isContactFromSupportedClubOptIn() {
        return preferences.getBoolean(CONTACT_FROM_SUPPORTED_CLUB_OPT_IN, false);
    }

    public void setGdprConsent(String gdprConsent) {
        preferences.edit().putString(GDPR_CONSENT, gdprConsent).apply();
    }

    public String getGdprConsent() {
        return preferences.getString(GDPR_CONSENT, "");
    }

    public void setAccountCreatedAt(String createdTime) {
        preferences.edit().putString(ACCOUNT_CREATED_AT, createdTime).apply();
    }

    public String getAccountCreatedAt() {
        return preferences.getString(ACCOUNT_CREATED_AT, "");
    }

    public void setExternalUserId(String id) {
        preferences.edit().putString(EXTERNAL_USER_ID, id).apply();
    }

    public String getExternalUserId() {
        return preferences.getString(EXTERNAL_USER_ID, "");
    }

    public void setGaid(String gaidId) {
        preferences.edit().putString(gaid, gaidId).apply();
    }

    public String getGaid() {
        return preferences.getString(gaid, "");
    }

    public void setUserHash(String hash) {
        preferences.edit().putString(USER_HASH, hash).apply();
    }

    public String getUserHash() {
        // Defaults to null rather than the "" most string getters here use.
        return preferences.getString(USER_HASH, null);
    }

    public void setAccountType(String type) {
        preferences.edit().putString(account_type, type).apply();
    }

    public String getAccountType() {
        return preferences.getString(account_type, "");
    }

    public void setBfbsAccountType(String type) {
        preferences.edit().putString(bfbs_account_type, type).apply();
    }

    public void setPreferredAudioTrackLanguage(String locale) {
        preferences.edit().putString(PREFERRED_AUDIO_TRACK_LANGUAGE, locale).apply();
    }

    public String getPreferredAudioTrackLanguage() {
        return preferences.getString(PREFERRED_AUDIO_TRACK_LANGUAGE, "");
    }

    public void setPreferredSubtitleTrackLanguage(String locale) {
        preferences.edit().putString(PREFERRED_SUBTITLE_TRACK_LANGUAGE, locale).apply();
    }

    public String getPreferredSubtitleTrackLanguage() {
        return preferences.getString(PREFERRED_SUBTITLE_TRACK_LANGUAGE, "");
    }

    public void setParentalControlPin(String pin) {
        preferences.edit().putString(PARENTAL_CONTROL_PIN, pin).apply();
    }

    public String getParentalControlPin() {
        // An empty string means no PIN is stored.
        return preferences.getString(PARENTAL_CONTROL_PIN, "");
    }

    public void setStartUpFile(StartUpFile startUpFile) {
        // StartUpFileStore also keeps the object in memory, so later reads skip parsing.
        startUpFileStore.setStartUpFile(startUpFile);
    }

    public StartUpFile getStartUpFile() {
        return startUpFileStore.getStartUpFile();
    }

    /**
     * All reminders live in one LiveEventsReminders JSON document under EVENT_REMINDERS, and the
     * whole document is rewritten on each change.
     */
    public void addEventReminder(String eventId, long start, long end) {
        String reminderStr = preferences.getString(EVENT_REMINDERS, "");

        List<LiveEventsReminderPair> existingRemindersList = new ArrayList<>();
        // An empty stored string means there are no reminders yet, so parsing is skipped.
        if (!TextUtils.isEmpty(reminderStr)) {
            LiveEventsReminders existingReminders = new Gson().fromJson(reminderStr, LiveEventsReminders.class);
            existingRemindersList = existingReminders.getReminderTimestamps();
        }

        // Pre clean up
        List<LiveEventsReminderPair> cleanedReminders = new ArrayList<>();
        for (LiveEventsReminderPair reminder : existingRemindersList) {
            // Keeps only reminders whose getMinute0() is still later than now and whose id
            // differs, ignoring case, from the new one. This prunes expired entries on every add,
            // and adding an event again replaces its old reminder. Example: stored "e1" (minute0
            // past) and "E2" (future); adding "e2" drops both and leaves only the new "e2".
            if (reminder.getMinute0() > System.currentTimeMillis() && !eventId.equalsIgnoreCase(reminder.getEventId())) {
                cleanedReminders.add(reminder);
            }
        }

        // Add new and store
        cleanedReminders.add(new LiveEventsReminderPair(eventId, start, end));
        // The new reminder is appended after the cleanup, so it is kept even if its own time has
        // already passed.
        preferences.edit().putString(EVENT_REMINDERS, new Gson().toJson(new LiveEventsReminders(cleanedReminders))).apply();
    }

    public LiveEventsReminderPair getEventReminder(String eventId) {
        String reminderStr = preferences.getString(EVENT_REMINDERS, "");
        if (!TextUtils.isEmpty(reminderStr)) {
            LiveEventsReminders existingReminders = new Gson().fromJson(reminderStr, LiveEventsReminders.class);
            List<LiveEventsReminderPair> existingRemindersList = existingReminders.getReminderTimestamps();

            for (LiveEventsReminderPair reminder : existingRemindersList) {
                // Matches ignoring case and returns the first hit; unlike add and remove, this
                // does not skip reminders whose time has passed.
                if (eventId.equalsIgnoreCase(reminder.getEventId())) {
                    return reminder;
                }
            }
        }
        // null when nothing is stored or no id matches.
        return null;
    }

    public void removeEventReminder(String eventId) {
        String reminderStr = preferences.getString(EVENT_REMINDERS, "");
        if (TextUtils.isEmpty(reminderStr)) {
            // Nothing stored means nothing to remove, and the key stays absent.
            return;
        }
        LiveEventsReminders existingReminders = new Gson().fromJson(reminderStr, LiveEventsReminders.class);
        List<LiveEventsReminderPair> existingRemindersList = existingReminders.getReminderTimestamps();

        // Pre clean up
        List<LiveEventsReminderPair> cleanedReminders = new ArrayList<>();
        for (LiveEventsReminderPair reminder : existingRemindersList) {
            // Same filter as in addEventReminder, so removing one event also prunes every reminder
            // whose minute0 has passed.
            if (reminder.getMinute0() > System.currentTimeMillis() && !eventId.equalsIgnoreCase(reminder.getEventId())) {
                cleanedReminders.add(reminder);
            }
        }

        preferences.edit().putString(EVENT_REMINDERS, new Gson().toJson(new LiveEventsReminders(cleanedReminders))).apply();
    }

    public void setTimeZone(String timeZone) {
        preferences.edit().putString(TIME_ZONE_KEY, timeZone).apply();
    }

    public String getTimeZone() {
        // Until a zone is saved, falls back to the device's default zone ID, read at the time of
        // the call.
        return preferences.getString(TIME_ZONE_KEY, TimeZone.getDefault().getID());
    }

    public void setSplashVideoPath(String splashVideoPath) {
        preferences.edit().putString(SPLASH_VIDEO_PATH, splashVideoPath).apply();
    }

    public String getSplashVideoPath() {
        return preferences.getString(SPLASH_VIDEO_PATH, "");
    }

    public void setTokenExpiresAt(Integer tokenExpiresAt) {
        // A null argument is ignored and leaves the stored expiry in place.
        if (tokenExpiresAt != null) {
            preferences.edit().putInt(TOKEN_EXPIRES_AT_KEY, tokenExpiresAt).apply();
        }
    }

    public Integer getTokenExpiresAt() {
        Integer value = preferences.getInt(TOKEN_EXPIRES_AT_KEY, 0);

        // A stored 0 or negative value, or no value at all, is reported as null, so zero and unset
        // look the same to callers.
        return value > 0 ? value : null;
    }

    public void saveRegionalConfig(RegionalConfig regionalConfig) {
        // The whole object becomes JSON; a null argument is stored as the text "null", which reads
        // back as null.
        String regionalResponseStr = new Gson().toJson(regionalConfig);
        preferences.edit().putString(REGION_API_RESPONSE, regionalResponseStr).apply();
    }

    public RegionalConfig getRegionalConfig() {
        String regionalResponse = preferences.getString(REGION_API_RESPONSE, "");
        // Gson returns null for an empty string, so this is null until saveRegionalConfig has run;
        // the same holds for the settings, strings and auth config getters below.
        return new Gson().fromJson(regionalResponse, RegionalConfig.class);
    }

    public void saveSettingsResponse(SettingsResponse settingsResponse) {
        String settingsResponseStr = new Gson().toJson(settingsResponse);
        // commit() so the stored settings are on disk before this returns.
        preferences.edit().putString(SETTINGS_API_RESPONSE, settingsResponseStr).commit();
    }

    public SettingsResponse getSettingsResponse() {
        String settingsResponse = preferences.getString(SETTINGS_API_RESPONSE, "");
        return new Gson().fromJson(settingsResponse, SettingsResponse.class);
    }

    public void saveStringsResponse(StringsApiResponse stringsResponse) {
        String stringsResponseStr = new Gson().toJson(stringsResponse);
        preferences.edit().putString(STRINGS_API_RESPONSE, stringsResponseStr).commit();
    }

    public StringsApiResponse getStringsResponse() {
        String settingsResponse = preferences.getString(STRINGS_API_RESPONSE, "");
        return new Gson().fromJson(settingsResponse, StringsApiResponse.class);
    }

    public void saveSubscriptions(SubscriptionSet subscriptionSet) {
        // Only the item map is stored; the ResourceProvider needed to rebuild a SubscriptionSet is
        // passed in again on read.
        Map<String, List<PackItem>> packItemMap = subscriptionSet.getItems();
        String packItemMapStr = new Gson().toJson(packItemMap);
        preferences.edit().putString(SUBSCRIPTIONS_KEY, packItemMapStr).apply();
    }

    public SubscriptionSet getSubscriptions(ResourceProvider resourceProvider) {
        try {
            // The anonymous TypeToken subclass captures the full generic type, so Gson builds a
            // Map<String, List<PackItem>> with real PackItem elements instead of untyped maps.
            Type type = new TypeToken<Map<String, List<PackItem>>>() {
            }.getType();
            Map<String, List<PackItem>> packItemMap = new Gson().fromJson(preferences.getString(SUBSCRIPTIONS_KEY, ""), type);
            return new SubscriptionSet(packItemMap, resourceProvider);
        } catch (Exception e) {
            Timber.i("Failed to read subs");
        }
        return new SubscriptionSet(Collections.emptyMap(), resourceProvider);
    }

    public void saveSubscriptionsV3(SubscriptionSetV3 subscriptionSet) {
        Map<String, List<PlanItem>> planItemMap = subscriptionSet.getItems();
        String planItemMapStr = new Gson().toJson(planItemMap);
        // Uses its own key, so the PlanItem map and the PackItem map are stored apart and neither
        // read sees the other's data.
        preferences.edit().putString(SUBSCRIPTIONS_KEY_V3, planItemMapStr).apply();
    }

    public SubscriptionSetV3 getSubscriptionsV3(ResourceProvider resourceProvider) {
        try {
            Type type = new TypeToken<Map<String, List<PlanItem>>>() {
            }.getType();
            Map<String, List<PlanItem>> planItemMap = new Gson().fromJson(preferences.getString(SUBSCRIPTIONS_KEY_V3, ""), type);
            return new SubscriptionSetV3(planItemMap, resourceProvider);
        } catch (Exception e) {
            Timber.i("Failed to read subs");
        }
        return new SubscriptionSetV3(Collections.emptyMap(), resourceProvider);
    }

    public void saveAuthConfig(MmAuthConfigResponseUiModel mmAuthConfigResponseUiModel) {
        String authConfigJson = new Gson().toJson(mmAuthConfigResponseUiModel);
        preferences.edit().putString(AUTH_CONFIG, authConfigJson).apply();
    }

    public MmAuthConfigResponseUiModel getAuthConfig() {
        String authConfigJson = preferences.getString(AUTH_CONFIG, "");
        return new Gson().fromJson(authConfigJson, MmAuthConfigResponseUiModel.class);
    }


    public void setUniqueInstallId(String uniqueInstallId) {
        preferences.edit().putString(unique_install_id, uniqueInstallId).apply();
    }

    public String getUniqueInstallId() {
        return preferences.getString(unique_install_id, "");
    }

    public void saveYouboraAnalytics(YouboraAnalyticsResponse youboraAnalyticsResponse) {
        String jsonString = new Gson().toJson(youboraAnalyticsResponse);
        preferences.edit().putString(YOUBORA_APP_ANALYTICS_RESPONSE, jsonString).apply();
    }

    public YouboraAnalyticsResponse getYouboraAnalytics() {
        try {
            Type type = new TypeToken<YouboraAnalyticsResponse>() {
            }.getType();
            // The TypeToken here only names a plain class; a parse failure and an empty store both
            // end in null.
            return new Gson().fromJson(preferences.getString(YOUBORA_APP_ANALYTICS_RESPONSE, ""), type);
        } catch (Exception e) {
            Timber.i("Failed to parse the stored analytics response");
        }
        return null;
    }

    public int getVideosWatchedCount() {
        return preferences.getInt(VIDEOS_WATCHED_COUNT_KEY, 0);
    }

    public void setVideosWatchedCount(int numberOfVideosWatched) {
        preferences.edit().putInt(VIDEOS_WATCHED_COUNT_KEY, numberOfVideosWatched).apply();
    }

    public Set getSearchSuggestions() {
        // Gives the empty set, not null, when no suggestions are stored.
        return preferences.getStringSet(SEARCH_SUGGESTIONS_KEY, Collections.EMPTY_SET);
    }

    public void clearSearchSuggestions() {
        // Stores an empty set rather than removing the key; getSearchSuggestions returns empty
        // either way.
        preferences.edit().putStringSet(SEARCH_SUGGESTIONS_KEY, Collections.EMPTY_SET).commit();
    }

    public void addSearchSuggestion(String suggestion) {
        Set savedSet = preferences.getStringSet(SEARCH_SUGGESTIONS_KEY, Collections.EMPTY_SET);
        // The stored set is copied into a new HashSet before adding, so the instance
        // SharedPreferences handed out is not changed in place. Adding a duplicate leaves the
        // contents as they were, and no order is kept.
        Set newSet = new HashSet(savedSet);
        newSet.add(suggestion);
        preferences.edit().putStringSet(SEARCH_SUGGESTIONS_KEY, newSet).commit();
    }

    public void setCc(String value) {
        preferences.edit().putString(cc, value).commit();
    }

    public String getCc() {
        return preferences.getString(cc, "");
    }

    public String[] getPermissionsRequested() {
        final Gson gson = new Gson();
        final String permissions = preferences.getString(PERMISSIONS_REQUESTED, "");
        if (TextUtils.isEmpty(permissions)) {
            // No stored value gives a zero-length array rather than null.
            return new String[0];
        }
        String[] permissionArr = gson.fromJson(permissions, String[].class);
        return permissionArr;
    }

    public void addPermissionsRequested(String[] permissionsArr) {
        final Gson gson = new Gson();
        final String permissions = preferences.getString(PERMISSIONS_REQUESTED, "");
        final String json;
        if (!TextUtils.isEmpty(permissions)) {
            final String[] existingPermissionsArr = gson.fromJson(permissions, String[].class);
            // Merging goes through a HashSet, so duplicates collapse and the original order is
            // lost. Example: stored ["A","B"] plus ["B","C"] stores the three values A, B and C in
            // hash order.
            Set<String> allPermissions = new HashSet<>(Arrays.asList(existingPermissionsArr));
            allPermissions.addAll(Arrays.asList(permissionsArr));

            String[] allPermissionsArr = new String[allPermissions.size()];
            allPermissions.toArray(allPermissionsArr);
            json = gson.toJson(allPermissionsArr);
        } else {
            // On the first write the given array is stored as is, duplicates included.
            json = gson.toJson(permissionsArr);
        }

        preferences.edit()
                .putString(PERMISSIONS_REQUESTED, json)
                .apply();
    }

    public boolean isDownloadWifiOnly() {
        // Defaults to true until set to false.
        return preferences.getBoolean(DOWNLOAD_WIFI_ONLY, true);
    }

    public void setDownloadWifiOnly(boolean downloadWifiOnly) {
        preferences.edit().putBoolean(DOWNLOAD_WIFI_ONLY, downloadWifiOnly).commit();
    }

    public void setFavouriteTeam(String team) {
        preferences.edit().putString(FAVOURITE_TEAM, team).apply();
    }

    public String getFavouriteTeam() {
        return preferences.getString(FAVOURITE_TEAM, "");
    }

    public void setFavouriteCounty(String county) {
        preferences.edit().putString(FAVOURITE_COUNTY, county).apply();
    }

    public String getFavouriteCounty() {
        return preferences.getString(FAVOURITE_COUNTY, "");
    }

    public void setLastPromoUiDisplayTime(long displayTimeMillis) {
        preferences.edit().putLong(LAST_PROMO_UI_DISPLAY_TIME, displayTimeMillis).apply();
    }

    public long getLastPromoUiDisplayTime() {
        // 0 when no time has been recorded.
        return preferences.getLong(LAST_PROMO_UI_DISPLAY_TIME, 0);
    }

    /**
     * This getter and setter are aliases for the promo display time, so both pairs read and write
     * the same key.
     */
    public long getLastPopUpTime() { return getLastPromoUiDisplayTime(); }

    public void setLastPopUpTime(long displayTimeMillis) { setLastPromoUiDisplayTime(displayTimeMillis); }

    /** The consent state the consent manager reported last. */
    public void setCmpConsent(String consent) {
        preferences.edit().putString("CMP_CONSENT", consent).apply();
    }

    /** What the consent helper is kept up to date with: the stored consent state. */
    public String getCmpData() {
        // The key literal must match the one in setCmpConsent; gives null when nothing is stored.
        return preferences.getString("CMP_CONSENT", null);
    }


    public Boolean getVodContentRequiresLogin() {
        // Read once from the stored settings response and then cached. This needs a settings
        // response with user-flow auth steps to be stored already, since getSettingsResponse
        // returns null before saveSettingsResponse has run.
        if (vodContentRequiresLogin == null) {
            vodContentRequiresLogin = getSettingsResponse().getUserFlowAuthSteps().getVodContentRequiresLogin();
        }
        return vodContentRequiresLogin;
    }

    public Boolean getLiveContentRequiresLogin() {
        if (liveContentRequiresLogin == null) {
            // Same one-time read and precondition as getVodContentRequiresLogin, for the live
            // flag.
            liveContentRequiresLogin = getSettingsResponse().getUserFlowAuthSteps().getLiveContentRequiresLogin();
        }
        return liveContentRequiresLogin;
    }
}
