package app.rentals2;

import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.models.HeartBeatSession;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;

/**
 * The entitlement service: whether the signed-in account may play now, and the playback heartbeat
 * (a session opened at the start position, then the position sent at each tick). The account's
 * token is added to each call by the HTTP client.
 */
public class ApiClient {

    private final EntitlementDataSource entitlementDataSource;
    private String heartBeatUrl;
    private String heartBeatSessionId;

    public ApiClient(EntitlementDataSource entitlementDataSource) {
        this.entitlementDataSource = entitlementDataSource;
    }

    /**
     * Emits whether the service accepts the session.
     */
    public Single<Boolean> checkSession() {
        return entitlementDataSource.checkSession(null)
                .firstOrError()
                .map(Response::isSuccessful);
    }

    /**
     * The address the heartbeat calls go to, from the stream's heartbeat settings.
     */
    public void setHeartBeatUrl(String heartBeatUrl) {
        this.heartBeatUrl = heartBeatUrl;
    }

    /**
     * Opens a heartbeat session for the content at the position (seconds); later ticks use the
     * session id the service gives.
     */
    public Single<APIResponse<HeartBeatSession>> openHeartBeatSession(String contentId, String contentType, String platform, long position) {
        return entitlementDataSource.openHeartBeatSession(heartBeatUrl, null, contentId, contentType, platform, position)
                .doOnNext(response -> {
                    if (response.getResponse() != null) {
                        heartBeatSessionId = response.getResponse().getSessionId();
                    }
                })
                .firstOrError();
    }

    /**
     * Sends the position (seconds) on the open session; before a session is open the key given
     * stands for it.
     */
    public Observable<APIResponse<HeartBeatSession>> sendHeartBeat(String key, long position) {
        String sessionId = heartBeatSessionId != null ? heartBeatSessionId : key;
        return entitlementDataSource.sendHeartBeat(heartBeatUrl, null, sessionId, position);
    }
}
