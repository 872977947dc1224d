package com.welmeren.common.data.repositories;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.EntitlementDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.models.HeartBeatSession;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import retrofit2.Retrofit;

/**
 * The playback heartbeat: opens a session for a stream at the address the stream's heartbeat
 * settings give, then reports the position of that session at each beat.
 */
public class HeartBeatRepository {
    private final EntitlementDataSource entitlementDataSource;
    private final SharedPrefDataSource sharedPrefDataSource;
    private String url;

    public HeartBeatRepository(Retrofit.Builder retrofitBuilder, SharedPrefDataSource sharedPrefDataSource,
            ResourceProvider resourceProvider) {
        this.entitlementDataSource = retrofitBuilder
                .baseUrl(resourceProvider.getString(R.string.base_entitlement_url))
                .build()
                .create(EntitlementDataSource.class);
        this.sharedPrefDataSource = sharedPrefDataSource;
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

    /**
     * Forgets the address, so no beat goes out until the next stream sets one.
     */
    public void reset() {
        url = null;
    }

    private String bearer() {
        return "Bearer " + accessToken();
    }

    /**
     * The signed-in user's token that each call carries.
     */
    protected String accessToken() {
        return sharedPrefDataSource.getAccessToken();
    }
}
