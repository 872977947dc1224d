/*
 * Declares Retrofit endpoints for purchase receipts, entitlement checks, revalidation, rentals and
 * active subscriptions. Several operations come in two forms. The legacy form passes the user id
 * and platform as query parameters, and the newer form puts company and user UUIDs into the URL
 * path. All calls except the active-subscriptions lookup send a token in the Authorization header.
 * Calls wrapped in Response return a non-2xx reply as a value instead of an error.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.NewAddReceiptRequest;
import com.welmeren.common.data.models.api.ReceiptExistsResponse;
import com.welmeren.common.data.models.api.models.RentalModel;
import com.welmeren.common.data.models.api.models.subscribe.ActiveSubscription;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface PurchaseDataSource {

    /**
     * The legacy add call sets Content-Type explicitly, while the newer receipts call leaves it to
     * the body converter.
     */
    @Headers("Content-Type: application/json")
    @POST("purchase/add")
    Observable<Response<List<ApiSubscription>>> postAddLegacyPurchaseReceipt(@Query("userId") String userId,
                                                                       @Body AddReceiptRequest addReceiptRequest,
                                                                       @Query("platform") String platform,
                                                                       @Header("Authorization") String bearerJWT);

    /**
     * The store platform is a path segment here rather than a query value, and it is
     * percent-encoded like the UUIDs.
     */
    @POST("{company-uuid}/users/{user-uuid}/stores/{platform}/receipts")
    Observable<Response<Object>> postAddNewPurchaseReceipt(@Path("company-uuid") String companyUuid,
                                             @Path("user-uuid") String userId,
                                             @Path("platform") String platform,
                                             @Header("Authorization") String bearerJWT,
                                             @Body NewAddReceiptRequest addReceiptRequest);

    /**
     * This check exists only in legacy form. Its reply is not wrapped in Response, so a non-2xx
     * status arrives as an error.
     */
    @POST("receipt-exists")
    Observable<ReceiptExistsResponse> postReceiptExists(@Query("userId") String userId,
                                                   @Body AddReceiptRequest addReceiptRequest,
                                                   @Query("platform") String platform,
                                                   @Header("Authorization") String bearerJWT);

    /**
     * The legacy and new entitlement checks return the same list type, so callers can handle
     * either result in the same way.
     */
    @GET("user/status")
    Observable<Response<List<ApiSubscription>>> verifyLegacyReceipt(@Header("Authorization") String bearerJWT,
                                                              @Query("userId") String userId,
                                                              @Query("platform") String platform);

    /**
     * The company and user UUIDs replace the userId and platform query values that the legacy
     * check uses.
     */
    @GET("{company-uuid}/users/{user-uuid}/entitlements")
    Observable<Response<List<ApiSubscription>>> verifyNewReceipt(@Path("company-uuid") String companyUuid,
                                                           @Path("user-uuid") String userId,
                                                           @Header("Authorization") String bearerJWT);

    /**
     * Revalidation mirrors the entitlement pair: this legacy form uses queries and the new form
     * uses path segments, and both return the same list type.
     */
    @GET("user/revalidate")
    Observable<Response<List<ApiSubscription>>> revalidateReceiptsLegacy(@Header("Authorization") String bearerJWT,
                                                         @Query("userId") String userId,
                                                         @Query("platform") String platform);

    @GET("{company-uuid}/users/{user-uuid}/revalidate")
    Observable<Response<List<ApiSubscription>>> revalidateReceiptsNew(@Path("company-uuid") String companyUuid,
                                                                @Path("user-uuid") String userId,
                                                  @Header("Authorization") String bearerJWT);

    /**
     * getRentalsV2 and getRentalsV3 request the same path. They differ only in whether the list is
     * parsed bare or inside an APIResponse envelope, so a body in the other shape fails to
     * convert.
     */
    @GET("{company-uuid}/users/{user-uuid}/rentals")
    Single<List<RentalModel>> getRentalsV2(@Path("company-uuid") String companyUuid,
                                             @Path("user-uuid") String testUserUuid,
                                             @Header("Authorization") String bearerJWT);


    @GET("{company-uuid}/users/{user-uuid}/rentals")
    Single<APIResponse<List<RentalModel>>> getRentalsV3(@Path("company-uuid") String companyUuid,
                                                            @Path("user-uuid") String testUserUuid,
                                                            @Header("Authorization") String bearerJWT);

    /**
     * Rentals of the signed-in user, wrapped in APIResponse; the token alone names the user.
     */
    @GET("rentals")
    Observable<APIResponse<List<RentalModel>>> getRentals(@Header("Authorization") String authToken);

    /**
     * The user id is sent twice, once as the path segment from userId and once as the userId query
     * from userId2.
     */
    @GET("purchases/{user-uuid}/active-subscriptions")
    Single<ActiveSubscription> getActiveSubscriptions(@Path("user-uuid") String userId,
                                                          @Query("userId") String userId2);
}
