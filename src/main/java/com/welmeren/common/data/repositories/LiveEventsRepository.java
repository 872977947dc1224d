/*
 * Fetches the live events feed from a given address for the android platform on the io scheduler
 * and maps it to list items through LiveEventsMapper.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The live events feed as a list of headers and event items.
 */
public class LiveEventsRepository {
    private final APIDataSource apiDataSource;

    public LiveEventsRepository(APIDataSource apiDataSource) {
        this.apiDataSource = apiDataSource;
    }

    public Observable<List<LiveEventItemUiModel>> getLiveEvents(String url) {
        // No observeOn follows, so the mapping runs on whatever thread delivers the feed.
        return apiDataSource.getLiveEvents(url, "android")
                .subscribeOn(Schedulers.io())
                .map(LiveEventsMapper.INSTANCE::mapToLiveEventItems);
    }
}
