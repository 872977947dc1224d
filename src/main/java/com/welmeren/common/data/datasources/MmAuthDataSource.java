/*
 * Declares Retrofit endpoints for the auth service that covers session restore, check and refresh,
 * user status, login, logout, sign-up, password reset and the device-flow code steps. Each call
 * returns an RxJava Observable that sends nothing until subscribed. Restore, check-session,
 * refresh and sign-up are wrapped in Response, so they emit an HTTP error reply as a value and
 * their callers must check the status. The other calls signal a non-2xx reply as an error.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.MMAuthCheckSessionResponse;
import com.welmeren.common.data.models.api.MMAuthForgotPasswordRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MmAuthDeviceFlowActivateCode;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowActivateCodeResponse;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCode;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCodeCheck;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowResponse;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface MmAuthDataSource {

    /**
     * The Authorization value is sent exactly as given. Retrofit adds no prefix, so the caller
     * must pass the full header value.
     */
    @Headers("Content-Type: application/json")
    @POST("restore")
    Observable<Response<MmAuthRestoreTokenResponse>> restoreSession(
            @Header("Authorization") String bearerJWT);

    @Headers("Content-Type: application/json")
    @POST("check-session")
    Observable<Response<MMAuthCheckSessionResponse>> checkSession(
            @Header("Authorization") String bearerJWT);

    /**
     * Takes the same single Authorization header as restore and check-session, with no body.
     */
    @Headers("Content-Type: application/json")
    @POST("refresh")
    Observable<Response<MMAuthRefreshTokenResponse>> refreshSession(
            @Header("Authorization") String authorization);

    /**
     * Logout is a GET that returns a user object. These api/auth routes also send a fixed
     * X-Requested-With header.
     */
    @GET("api/auth/logout")
    @Headers({"Content-Type: application/json", "X-Requested-With: XMLHttpRequest"})
    Observable<MmUser> mmLogout(@Header("Authorization") String authorization);

    @GET("api/auth/user")
    @Headers({"Content-Type: application/json", "X-Requested-With: XMLHttpRequest"})
    Observable<MmUser> getMmUserStatus(@Header("Authorization") String authorization);

    /**
     * Login sends its credentials as a typed body object, whereas sign-up below uses a free-form
     * map.
     */
    @POST("api/auth/login")
    @Headers({"Content-Type: application/json", "X-Requested-With: XMLHttpRequest"})
    Observable<MMAuthLoginResponse> mmAuthLogin(@Body MMAuthLoginRequestBody body);


    /**
     * The raw string is the whole request body and is serialized by the configured converter.
     */
    @Headers("Content-Type: application/json")
    @POST("device/code")
    Observable<DeviceFlowCode> getDeviceFlowCode(@Body String str);


    /**
     * Sends the code-check object to ask whether the device code has been accepted.
     */
    @Headers("Content-Type: application/json")
    @POST("device/check")
    Observable<DeviceFlowResponse> checkCodeAccepted(@Body DeviceFlowCodeCheck deviceFlowCodeCheck);

    /**
     * Sets no Content-Type header of its own, so the body converter decides it.
     */
    @POST("password/email")
    Observable<MMAuthResponse> mmAuthForgotPassword(@Body MMAuthForgotPasswordRequestBody body);

    /**
     * The sign-up fields are a free-form map, so key names and value types are not checked at
     * compile time.
     */
    @Headers({"Content-Type: application/json", "X-Requested-With: XMLHttpRequest"})
    @POST("api/auth/signup")
    Observable<Response<MMAuthResponse>> mmAuthSignUp(@Body Map<String, Object> params);

    /**
     * Activation sends only the code object and adds no Authorization header of its own.
     */
    @Headers("Content-Type: application/json")
    @POST("device/activate")
    Observable<DeviceFlowActivateCodeResponse> activateDeviceFlowCode(@Body MmAuthDeviceFlowActivateCode mmAuthDeviceFlowActivateCode);

}
