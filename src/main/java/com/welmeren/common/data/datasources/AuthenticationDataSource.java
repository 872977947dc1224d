/*
 * Declares Retrofit endpoints for session creation, account registration, login and session
 * renewal. Each returns an RxJava Observable that sends its POST only when subscribed. The first
 * three send form-encoded fields and put the client id into the URL path. The renewal call sends a
 * request object as the body and returns the whole Retrofit Response, so a non-2xx reply arrives
 * as a value instead of an error.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.AuthResponse;
import com.welmeren.common.data.models.api.LoginResponse;
import com.welmeren.common.data.models.api.RegisterResponse;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionRequest;
import com.welmeren.common.data.models.api.models.bfbs.BfbsRenewSessionResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface AuthenticationDataSource {
    /**
     * Each endpoint here carries the fixed No-Params header. The clientId path segment is filled
     * from the v2ChannelId argument.
     */
    @Headers({"No-Params: true"})
    @POST("auth/session/{clientId}")
    @FormUrlEncoded
    Observable<AuthResponse> authenticate(@Path("clientId")String v2ChannelId,
                                    @Field("token") String token);

    /**
     * marketing_approval is converted to its string form, true or false, before it is sent as a
     * form field.
     */
    @Headers({"No-Params: true"})
    @POST("auth/account/{clientId}")
    @FormUrlEncoded
    Observable<RegisterResponse> registerUser(@Path("clientId")String v2ChannelId,
                                        @Field("email") String email,
                                        @Field("password") String password,
                                        @Field("account_address_phone") String account_address_phone,
                                        @Field("marketing_approval") boolean marketing_approval);


    /**
     * The caller supplies the Content-Type value on each request. The remaining arguments fill the
     * path segment and five form fields.
     */
    @Headers({"No-Params: true"})
    @POST("auth/login/{clientId}")
    @FormUrlEncoded
    Observable<LoginResponse> loginUser(@Header("Content-Type") String application_json,
                                  @Path("clientId") String v2ChannelId,
                                  @Field("email") String email,
                                  @Field("password") String password,
                                  @Field("deviceid") String deviceid,
                                  @Field("devicename") String devicename,
                                  @Field("devicetype") String devicetype);

    /**
     * Renews a partner (BFBS) session from its stored name and key.
     */
    @Headers({"No-Params: true"})
    @POST("auth/bfbs/renew-session")
    Observable<Response<BfbsRenewSessionResponse>> renewBfBsSession(@Body BfbsRenewSessionRequest body);
}
