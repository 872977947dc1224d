/*
 * Declares Retrofit endpoints for stream and download descriptors, play-next suggestions, raw file
 * downloads, and the Amazon ad-bid and server-side ad-insertion calls. Stream lookups send the
 * user's token, expiry, entitlements and device data as headers, and platform and consent data as
 * query parameters. Several calls take a full URL, so the caller chooses the host on each request.
 * The round-trip call writes its path unescaped. Retrofit leaves out null header and query values,
 * so a null optional string is simply not sent.
 */
package com.welmeren.common.data.datasources;

import com.google.gson.JsonObject;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.AmazonBidRequestInfoResponse;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.PlayNextResponse;
import com.welmeren.common.data.models.api.StreamResponse;
import com.welmeren.common.data.models.api.StreamsResponse;
import com.welmeren.common.data.repositories.AmazonSsaiAdsResponse;
import com.welmeren.common.data.repositories.AmazonSsaiSession;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface StreamDataSource {
    /**
     * Takes fifteen arguments. The device id is sent both as the device_id header and as the
     * device_id query, from separate arguments, so the two can differ. aps_response is a query
     * value, so it is URL-encoded and counts toward the URL length.
     */
    @GET("{streamType}/stream/{contentId}")
    Observable<APIResponse<StreamResponse>> getStreamObject(@Path("streamType")String streamType,
                                              @Path("contentId") String contentId,
                                              @Header("UserId") String userId,
                                              @Header("Uvid") String uvid,
                                              @Header("Token-Expiry") String expiry,
                                              @Header("Token") String token,
                                              @Header("Entitlements") String entitlements,
                                              @Header("Cmp-Params") String cmpParms,
                                              @Header("device_id") String deviceID,
                                              @Query("platform") String platform,
                                              @Query("build_number") String buildNumber,
                                              @Query("gdpr_consent") String gdprConsent,
                                              @Query("device_id") String queryParamDeviceID,
                                              @Query("user_hash") String userHash,
                                              @Query("aps_response") String amazonApsResponse);


    /**
     * Uses the same user and token headers as getStreamObject, but sends them to a URL the caller
     * builds and includes no device or consent data.
     */
    @GET
    Observable<StreamsResponse> getTokenizedStreamsResponse(@Url String con, @Header("UserId") String userId,
            @Header("Uvid")String uvid, @Header("Token-Expiry")String expiry, @Header("Token")String token,
            @Query("platform")String platform);

    /**
     * Puts the same four token headers in a different argument order, and wraps the result in
     * APIResponse.
     */
    @GET
    Observable<APIResponse<DownloadsResponse>> getDownloadStream(@Url String url, @Header("Token-Expiry") String expiry,
                                                             @Header("Token") String token,
                                                             @Header("Uvid") String uvid,
                                                             @Header("UserId") String userId,
                                                             @Query("platform") String platform);

    /**
     * The API key goes in the x-api-key header rather than Authorization.
     */
    @GET
    Observable<PlayNextResponse> getPlayNextItem(@Url String url, @Header("x-api-key") String apiKey,
                                           @Query("platform") String platform,
                                           @Query("endPoint") String endPoint,
                                           @Query("section_id") String secID,
                                           @Query("content_type") String contentType);


    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * gdpr is a primitive int and is always sent. excludeFilters adds extra query pairs, and
     * Retrofit throws if that map holds a null key or value.
     */
    @GET("bid-request-info")
    Observable<AmazonBidRequestInfoResponse> getAmazonBidRequestInfo(
            @Query("platform") String platform,
            @Query("ua") String userAgent,
            @Query("ifa") String ifa,
            @Query("device_model") String deviceModel,
            @Query("device_language") String language,
            @Query("device_make") String deviceMake,
            @Query("impression_id") String impressionId,
            @Query("consent") String consent,
            @Query("gdpr") int gdpr,
            @Query("type") String type,
            @QueryMap Map<String,String> excludeFilters
    );

    /**
     * The caller supplies the full URL for both ad-insertion calls. The session request sends a
     * free-form JSON object as its body.
     */
    @POST()
    Observable<AmazonSsaiSession> getAmazonSsaiSession(
            @Url String url,
            @Body JsonObject jsonObject
    );

    @GET()
    Observable<AmazonSsaiAdsResponse> getAmazonSsaiAds(
            @Url String url
    );

    /**
     * Wrapped in Response of Object, so an HTTP error status still emits a value and the body is
     * parsed without a fixed type.
     */
    @Headers({"No-Params: true"})
    @POST()
    Observable<Response<Object>> getAmazonBidRequest(@Url String url, @Body JsonObject body);


    /**
     * With encoded set to true the path is inserted as given, with slashes and escapes kept, so
     * the caller must pass a path that is already encoded, and it may span several segments. Void
     * means the response body is discarded.
     */
    @GET("{path}")
    Single<Response<Void>> sendAmazonBidRequestRoundTripTime(
            @Path(value = "path", encoded = true) String pathEndpoint);
}
