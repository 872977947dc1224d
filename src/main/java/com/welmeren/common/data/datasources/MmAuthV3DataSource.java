/*
 * Declares the Retrofit endpoints of the V3 auth service. They cover registration, login, logout,
 * reading, updating and deleting the account, session restore, check and refresh, PIN and password
 * reset, device-flow codes, email verification, configuration, active subscriptions and referral
 * lookups. Most calls append a platform query parameter. The account and session calls carry their
 * tokens as separate headers, with the access token in Authorization alongside the fanscore and
 * device identifiers. Calls typed with Response emit a non-2xx reply as a value, and the others
 * signal it as an error. Retrofit leaves out null header and query values, so passing null omits
 * that item.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.MmAuthForgotPinBody;
import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.MMAuthCheckSessionResponse;
import com.welmeren.common.data.models.api.MMAuthForgotPasswordRequestBody;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthRefreshTokenResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MMAuthV3LoginRequestBody;
import com.welmeren.common.data.models.api.MmAuthCheckSessionBody;
import com.welmeren.common.data.models.api.MmAuthConfigResponse;
import com.welmeren.common.data.models.api.MmAuthDeleteAccountResponse;
import com.welmeren.common.data.models.api.MmAuthDeviceFlowActivateCode;
import com.welmeren.common.data.models.api.MmAuthRestoreTokenResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowActivateCodeResponse;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCodeMmAuthV3;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowResponse;
import com.welmeren.common.data.models.api.models.subscribe.ActiveSubscription;
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode;
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsList;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Auth V3 API datasource
 */
public interface MmAuthV3DataSource {

    /**
     * Registration fields are an untyped map, so missing or misspelt keys reach the server
     * unchecked. The Response wrapper lets callers read a rejection from the status and the error
     * body.
     */
    @POST("register")
    Observable<Response<MMAuthResponse>> mmAuthSignUp(@Body Map<String, Object> params,
                                                @Query("platform") String platform);

    /**
     * PATCH sends only the keys present in the map. Three headers identify the session and the
     * device.
     */
    @PATCH("account")
    Observable<LaravelAPIResponse<MmUser>> updateAccount(@Header("Authorization") String authorization,
                                                   @Header("fanscore-access-token") String fanScoreToken,
                                                   @Header("device-identifier") String deviceIdentifier,
                                                   @Query("platform") String platform,
                                                   @Body Map<String, Object> params);

    /**
     * Delete is wrapped in Response, so a failed deletion arrives as a value that the caller must
     * check.
     */
    @DELETE("account")
    Observable<Response<MmAuthDeleteAccountResponse>> deleteAccount(@Header("Authorization") String accessToken,
                                                              @Header("fanscore-access-token") String fsToken,
                                                              @Header("device-identifier") String deviceIdentifier,
                                                              @Query("platform") String platform);

    /**
     * Account reads come inside the same LaravelAPIResponse envelope as updateAccount.
     */
    @GET("account")
    Observable<LaravelAPIResponse<MmUser>> getMmUserStatus(@Header("Authorization") String bearerJWT,
                                                     @Header("fanscore-access-token") String fsToken,
                                                     @Header("device-identifier") String deviceId,
                                                     @Query("platform") String platform);

    /**
     * The device header here is named device_identifier with an underscore, while the account
     * calls use device-identifier with a hyphen. Each name is sent exactly as written.
     */
    @GET("logout")
    Observable<MmUser> mmLogout(@Header("Authorization") String authorization,
                          @Header("device_identifier") String deviceId,
                          @Query("platform") String platform);

    /**
     * Returns a Single, which emits one value or an error. The user id is sent as a query
     * parameter alongside the token.
     */
    @GET("account/active-subscriptions")
    Single<ActiveSubscription> getActiveSubscriptions(@Header("Authorization") String authorization,
                                                          @Query("userId") String userId,
                                                          @Query("platform") String platform);

    @POST("login")
    Observable<MMAuthLoginResponse> mmAuthLogin(@Body MMAuthV3LoginRequestBody body,
                                          @Query("platform") String platform);

    /**
     * Restore, check-session, refresh and device-code requests all send the same
     * MmAuthCheckSessionBody type.
     */
    @POST("restore")
    Observable<Response<MmAuthRestoreTokenResponse>> restoreSession(@Header("Authorization") String bearerJWT,
                                                              @Body MmAuthCheckSessionBody body,
                                                              @Query("platform") String platform);

    /**
     * token-expires-at takes an Integer, and a null value removes that header from the request.
     */
    @POST("check-session")
    Observable<Response<MMAuthCheckSessionResponse>> checkSession(
            @Header("Authorization") String authorization,
            @Header("token-expires-at") Integer expiresIn,
            @Body MmAuthCheckSessionBody body,
            @Query("platform") String platform);

    /**
     * Refresh authenticates with the two refresh-token headers instead of an Authorization header.
     */
    @POST("refresh")
    Observable<Response<MMAuthRefreshTokenResponse>> refreshSession(@Header("refresh-token") String deviceRefreshToken,
                                                              @Header("fanscore-refresh-token") String fsRefreshToken,
                                                              @Body MmAuthCheckSessionBody body,
                                                              @Query("platform") String platform);

    @POST("password/email")
    Observable<MMAuthResponse> mmAuthForgotPassword(@Body MMAuthForgotPasswordRequestBody body,
                                              @Query("platform") String platform);

    /**
     * Sends neither a platform value nor a token, and reads the reply body as an untyped Object.
     */
    @POST("parental_control/forgot")
    Observable<Response<Object>> forgotPin(@Body MmAuthForgotPinBody forgotPinBody);

    /**
     * Starts the device flow. Unlike the check and activate calls, the code comes inside a
     * LaravelAPIResponse envelope.
     */
    @POST("devices/code")
    Observable<LaravelAPIResponse<DeviceFlowCodeMmAuthV3>> getDeviceFlowCode(@Body MmAuthCheckSessionBody body,
                                                                       @Query("platform") String platform);

    /**
     * The caller supplies the full check URL, and Retrofit resolves a relative one against the
     * base URL. The platform value is still appended as a query.
     */
    @GET
    Observable<DeviceFlowResponse> checkCodeAccepted(@Url String url,
                                               @Query("platform") String platform);

    /**
     * Activation sends the code in the body and the signed-in session's access, refresh and device
     * headers.
     */
    @POST("devices/activate")
    Observable<DeviceFlowActivateCodeResponse> activateDeviceFlowCode(@Body MmAuthDeviceFlowActivateCode mmAuthDeviceFlowActivateCode,
                                                                @Header("Authorization") String accessToken,
                                                                @Header("refresh-token") String refreshToken,
                                                                @Header("device-identifier") String deviceIdentifier,
                                                                @Query("platform") String platform);

    /**
     * Sends a caller-chosen TEST header next to the auth header. Passing null for it leaves it
     * out.
     */
    @GET("verify-email")
    Single<Response<Object>> sendEmailVerification(
            @Header("Authorization") String authHeader, @Header("TEST") String errorSimulationHeader);

    @GET("configuration")
    Observable<MmAuthConfigResponse> getMmAuthConfig(@Query("platform") String platform);

    /**
     * userUuid is percent-encoded into its path segment, so a slash in the value cannot create an
     * extra segment.
     */
    @GET("users/{userUuid}/referrals/saasquatch/code")
    Observable<SaaSquatchReferralCode> saaSquatchCode(@Header("Authorization") String authorization, @Path("userUuid") String userUuid);

    /**
     * page is a primitive int, so it is always sent and has no null case.
     */
    @GET("users/{userUuid}/referrals/saasquatch")
    Observable<LaravelAPIResponse<SaaSquatchReferralsList>> saaSquatchReferrals(@Header("Authorization") String authorization, @Path("userUuid") String userUuid, @Query("page") int page);

    /**
     * Continues a registration using the fanscore tokens and their expiry instead of an
     * Authorization header, and sends the remaining fields as a free-form map.
     */
    @POST("continue-registration")
    Observable<Response<MMAuthResponse>> completeRegistration(@Header("fanscore-access-token") String fanscoreAccessToken,
                                                        @Header("fanscore-refresh-token") String fanscoreRefreshToken,
                                                        @Header("token-expires-at") Integer tokenExpiresAt,
                                                        @Body Map<String, Object> bodyMap,
                                                        @Query("platform") String platform);
}
