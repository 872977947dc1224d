package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.models.HeartBeatSession;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * The entitlement API (base URL: base_entitlement_url): whether the session may play, and the
 * playback heartbeat (a session opened for a stream, then the position sent at each beat). The
 * heartbeat address comes from the stream's heartbeat settings.
 */
public interface EntitlementDataSource {

    @GET("session")
    Observable<Response<Object>> checkSession(@Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST
    Observable<APIResponse<HeartBeatSession>> openHeartBeatSession(@Url String heartBeatUrl,
                                                                   @Header("Authorization") String authorization,
                                                                   @Field("content_id") String contentId,
                                                                   @Field("content_type") String contentType,
                                                                   @Field("platform") String platform,
                                                                   @Field("position") long position);

    @FormUrlEncoded
    @PUT
    Observable<APIResponse<HeartBeatSession>> sendHeartBeat(@Url String heartBeatUrl,
                                                            @Header("Authorization") String authorization,
                                                            @Field("session_id") String sessionId,
                                                            @Field("position") long position);
}
