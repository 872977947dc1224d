package app.rentals2;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.models.HeartBeatSession;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AppPreferences;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * The playback heartbeat on the address the stream's heartbeat settings give: a session opened
 * for the content, then the position sent on it, with the signed-in user's token.
 */
public class SessionRepository {

    private final EntitlementDataSource entitlementDataSource;
    private final AppPreferences appPreferences;
    private String url;

    public SessionRepository(Retrofit.Builder retrofitBuilder, ResourceProvider resourceProvider, AppPreferences appPreferences) {
        this.entitlementDataSource = retrofitBuilder
                .baseUrl(resourceProvider.getString(R.string.base_entitlement_url))
                .build()
                .create(EntitlementDataSource.class);
        this.appPreferences = appPreferences;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Emits the id of the opened session.
     */
    public Observable<String> startSession(String contentId, String contentType, String platform, long position) {
        return entitlementDataSource.openHeartBeatSession(url, bearer(), contentId, contentType, platform, position)
                .map(response -> response.getResponse().getSessionId());
    }

    public Observable<APIResponse<HeartBeatSession>> sendHeartBeat(String sessionId, Long position) {
        return entitlementDataSource.sendHeartBeat(url, bearer(), sessionId, position);
    }

    public void reset() {
        url = null;
    }

    private String bearer() {
        return "Bearer " + appPreferences.getMmAuthToken();
    }
}
