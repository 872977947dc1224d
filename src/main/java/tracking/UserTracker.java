package tracking;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.prefs.AppPreferences;

import timber.log.Timber;

/**
 * Keeps the signed-in user's id and profile traits (opt-ins, favourites) that the analytics and
 * crash reports are tagged with, and logs each change.
 */
public final class UserTracker {

    private static String userId;
    private static final Map<String, String> traits = new LinkedHashMap<>();

    private UserTracker() {
    }

    public static synchronized void setUserId(String id) {
        userId = id;
        Timber.i("User %s", id);
    }

    /**
     * Reads the user's traits from the preferences after a sign-in or profile change.
     */
    public static synchronized void update(AppPreferences preferences) {
        traits.clear();
        traits.put("user_id", preferences.getUserId());
        traits.put("account_type", preferences.getAccountType());
        traits.put("newsletter_opt_in", String.valueOf(preferences.isNewsletterOptIn()));
        traits.put("marketing_opt_in", String.valueOf(preferences.isMarketingOptIn()));
        traits.put("favourite_team", preferences.getFavouriteTeam());
        traits.put("favourite_county", preferences.getFavouriteCounty());
        Timber.i("User traits %s", traits);
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized Map<String, String> getTraits() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(traits));
    }
}
