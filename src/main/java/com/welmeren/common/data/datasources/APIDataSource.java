package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.CountryCodeResponse;
import com.welmeren.common.data.models.api.SectionsResponse;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.StringsApiResponse;
import com.welmeren.common.data.models.api.models.LiveEventTile;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.api.models.Tile;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.data.models.api.models.resumeplay.ResumePlayResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The catalogue API (base URL: base_metadata_url). Calls that take a {@code @Url} accept a full
 * address (the start-up file, section and EPG feeds, show info) or a path relative to the base.
 */
public interface APIDataSource {

    @GET
    Observable<StartUpFile> getStartUpFile(@Url String startUpFileUrl);

    @GET("country-code")
    Observable<APIResponse<CountryCodeResponse>> getCountryCode();

    @GET("strings/{deviceType}")
    Observable<StringsApiResponse> getLocalisedStrings(@Path("deviceType") String deviceType);

    @GET("settings")
    Observable<APIResponse<SettingsResponse>> getSettings();

    @GET("regional-config")
    Observable<APIResponse<RegionalConfig>> getRegionalConfig();

    /**
     * A feed of sections: the home page, a tab, a "show more" section, the EPG now-next and day
     * guides.
     */
    @GET
    Observable<APIResponse<SectionsResponse<Tile>>> getSections(@Url String sectionsUrl,
                                                                @Query("platform") String platform);

    /**
     * The live events feed: sections of live event tiles.
     */
    @GET
    Observable<APIResponse<SectionsResponse<LiveEventTile>>> getLiveEvents(@Url String liveEventsUrl,
                                                                           @Query("platform") String platform);

    @GET
    Observable<ResumePlayResponse> getResumePlayItems(@Url String resumePlayUrl,
                                                      @Header("Authorization") String authorization,
                                                      @Query("page") String page);

    /**
     * A show, programme or replay: "show/{id}", "replay/info/{id}" or an EPG info address.
     */
    @GET
    Observable<APIResponse<ShowResponse>> getShow(@Url String showUrl, @Query("platform") String platform);

    /**
     * A series with its seasons: "series/{id}" or the address a tile carries.
     */
    @GET
    Observable<APIResponse<ShowResponse>> getSeries(@Url String seriesUrl);

    /**
     * The catalogue items whose title, description or genres contain the query, as sections.
     */
    @GET("search")
    Observable<APIResponse<SectionsResponse<Tile>>> search(@Query("q") String query);

    @GET("watchlist/{clientId}")
    Observable<APIResponse<List<WatchListModel>>> getWatchlist(@Header("Authorization") String authorization,
                                                              @Path("clientId") String clientId);

    @FormUrlEncoded
    @POST("watchlist/{clientId}")
    Observable<ResponseBody> addToWatchlist(@Header("Authorization") String authorization,
                                            @Path("clientId") String clientId,
                                            @Field("content_type") String contentType,
                                            @Field("content_id") String contentId);

    @DELETE("watchlist/{clientId}/{contentId}")
    Observable<ResponseBody> removeFromWatchlist(@Header("Authorization") String authorization,
                                                 @Path("clientId") String clientId,
                                                 @Path("contentId") String contentId);
}
