/*
 * Sends a GET to a caller-supplied full beacon URL, discarding the body.
 */
package com.welmeren.common.presentation.newexoplayer

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.Observable

interface BeaconingApi {
    @GET
    fun callBeacon(@Url url: String) : Observable<Response<Void>>
}
