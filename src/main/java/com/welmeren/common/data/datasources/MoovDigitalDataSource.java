/*
 * Declares one Retrofit GET that fetches current-song metadata from a URL supplied by the caller,
 * with the fixed No-Params header attached.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.moovdigital.CurrentSongMetaData;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface MoovDigitalDataSource {
    @Headers({"No-Params: true"})
    @GET
    Observable<CurrentSongMetaData> getMoovInfoOnCurrentSong(@Url String url);
}
