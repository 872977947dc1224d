/*
 * Passes a now-playing address to the data source and subscribes on the io scheduler, adding
 * nothing else.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.MoovDigitalDataSource;
import com.welmeren.common.data.models.moovdigital.CurrentSongMetaData;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * What a radio station is playing now, from the station's now-playing address.
 */
public class MoovDigitalRepository {
    private final MoovDigitalDataSource moovDigitalDataSource;

    public MoovDigitalRepository(MoovDigitalDataSource moovDigitalDataSource) {
        this.moovDigitalDataSource = moovDigitalDataSource;
    }

    public Observable<CurrentSongMetaData> getCurrentSong(String url) {
        // The result is not switched back to the main thread, so a subscriber that updates views
        // needs its own observeOn.
        return moovDigitalDataSource.getMoovInfoOnCurrentSong(url).subscribeOn(Schedulers.io());
    }
}
