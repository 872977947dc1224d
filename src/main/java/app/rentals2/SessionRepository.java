/*
 * Supplies the heartbeat superclass with the user's token by overriding accessToken, which reads
 * AppPreferences on each call.
 */
package app.rentals2;

import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AppPreferences;

import retrofit2.Retrofit;

/**
 * The playback heartbeat (HeartBeatRepository), with the signed-in user's token read from
 * AppPreferences.
 */
public class SessionRepository extends HeartBeatRepository {

    private final AppPreferences appPreferences;

    public SessionRepository(Retrofit.Builder retrofitBuilder, ResourceProvider resourceProvider, AppPreferences appPreferences) {
        super(retrofitBuilder, null, resourceProvider);
        this.appPreferences = appPreferences;
    }

    @Override
    protected String accessToken() {
        // Read fresh on every call, so a login or logout takes effect on the next heartbeat
        // request.
        return appPreferences.getMmAuthToken();
    }
}
