/*
 * Declares one Retrofit POST that sends a playback's analytics request and emits the returned
 * analytics configuration as an RxJava Observable.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsRequest;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The analytics config API (base URL: youbora_base_url): the analytics options of one playback.
 */
public interface YouboraDataSource {

    /**
     * clientId fills the relative path, so a client id of c1 posts to c1/config under the base
     * URL. The API key and the authorization travel as headers.
     */
    @POST("{clientId}/config")
    Observable<YouboraAnalyticsResponse> getYouboraAnalytics(@Path("clientId") String clientId,
                                                             @Body YouboraAnalyticsRequest request,
                                                             @Header("x-api-key") String apiKey,
                                                             @Header("Authorization") String authorization);
}
