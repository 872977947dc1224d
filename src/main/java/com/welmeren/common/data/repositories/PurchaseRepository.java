/*
 * Sends in-app purchase receipts and verification requests through PurchaseDataSource with a fixed
 * "android" platform, on the io scheduler. The add and verify calls turn a non-2xx response into
 * an Exception whose message comes from extractErrorMessage, so subscribers get either the
 * subscription list or onError. The receipt-exists check passes the response through without
 * inspecting it.
 */
package com.welmeren.common.data.repositories;

import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.PurchaseDataSource;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.ReceiptExistsResponse;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

public class PurchaseRepository {
    private PurchaseDataSource purchaseDataSource;
    private ResourceProvider resourceProvider;

    public PurchaseRepository(PurchaseDataSource purchaseDataSource,
            ResourceProvider resourceProvider) {
        this.purchaseDataSource = purchaseDataSource;
        this.resourceProvider = resourceProvider;
    }

    public Observable<ReceiptExistsResponse> checkReceiptExists(String bearerToken,
            AddReceiptRequest request, String appKey) {
        return purchaseDataSource.postReceiptExists(bearerToken, request, "android", appKey)
                .subscribeOn(Schedulers.io());
    }

    public Observable<List<ApiSubscription>> addPurchaseReceipt(String bearerToken,
            AddReceiptRequest request, String appKey) {
        return purchaseDataSource.postAddLegacyPurchaseReceipt(bearerToken, request, "android", appKey)
                .map(this::parseAddReceiptResponse)
                .subscribeOn(Schedulers.io());
    }

    private List<ApiSubscription> parseAddReceiptResponse(Response<List<ApiSubscription>> response) throws Exception {
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw new Exception(extractErrorMessage(response));
        }
    }

    public Observable<List<ApiSubscription>> verifyPurchase(String bearerToken, String appKey) {
        // Note the argument order: this call takes the app key before the bearer token.
        return purchaseDataSource.verifyLegacyReceipt(appKey, bearerToken, "android")
                .map(this::parseVerifyResponse)
                .subscribeOn(Schedulers.io());
    }

    private List<ApiSubscription> parseVerifyResponse(Response<List<ApiSubscription>> response) throws Exception {
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw new Exception(extractErrorMessage(response));
        }
    }

    /**
     * Falls back to the translated unknown-error string when the body is empty or has no non-empty
     * "errors" object. Otherwise it joins each error value, one per line; for example
     * {"errors":{"receipt":["Invalid receipt"]}} gives "Invalid receipt\n". A body that is not
     * JSON makes JSONObject throw, and that exception reaches the subscriber in place of this
     * message.
     */
    private String extractErrorMessage(Response response) throws Exception {
        String message = resourceProvider.getTranslatedString(R.string.unknown_error);
        String errorJson = response.errorBody() != null ? response.errorBody().string() : "";
        if (!TextUtils.isEmpty(errorJson)) {
            JSONObject jsonObject = new JSONObject(errorJson);
            if (jsonObject.has("errors")
                    && jsonObject.getJSONObject("errors").keys().hasNext()) {
                StringBuilder errors = new StringBuilder();
                Iterator i = jsonObject.getJSONObject("errors").keys();
                while (i.hasNext()) {
                    errors.append(jsonObject.getJSONObject("errors").get(i.next().toString())
                            .toString().replaceAll("[\"\\[\\]]", ""));
                    errors.append("\n");
                }
                message = errors.toString();
            }
        }
        return message;
    }
}
