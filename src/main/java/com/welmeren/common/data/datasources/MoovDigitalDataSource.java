package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.moovdigital.CurrentSongMetaData;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import reactive.ReactiveCall;

/**
 * Each call fetches whatever URL the caller supplies. There is no fixed path.
 */
public interface MoovDigitalDataSource {
    @Headers({"No-Params: true"})
    @GET
    ReactiveCall<CurrentSongMetaData> getMoovInfoOnCurrentSong(@Url String url);
}
