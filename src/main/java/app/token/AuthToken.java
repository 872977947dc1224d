package app.token;

import android.text.TextUtils;

import app.prefs.AppPreferences;

/**
 * The signed-in user's access token, read from the preferences on every request so that a login or
 * logout takes effect on the next call.
 */
public class AuthToken {
    private final AppPreferences appPreferences;

    public AuthToken(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    /** "Bearer <token>", or null while nobody is signed in. */
    public String authorizationHeader() {
        String token = appPreferences.getMmAuthToken();
        return TextUtils.isEmpty(token) ? null : "Bearer " + token;
    }
}
