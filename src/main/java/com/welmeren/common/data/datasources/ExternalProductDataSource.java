package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.models.ExternalProductInfoResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The shop of products advertised over a stream: the overlay data of a product address.
 */
public interface ExternalProductDataSource {

    @GET
    Observable<ExternalProductInfoResponse> getExternalProductInfo(@Url String productUrl);
}
