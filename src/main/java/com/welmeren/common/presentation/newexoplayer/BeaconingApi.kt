package com.welmeren.common.presentation.newexoplayer

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import vc.n_2

interface BeaconingApi {
    @GET
    fun callBeacon(@Url url: String) : n_2<Response<Void>>
}
