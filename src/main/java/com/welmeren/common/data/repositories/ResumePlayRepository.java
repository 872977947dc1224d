/*
 * Holds resume-play items in a BehaviorSubject that starts with an empty list, so each new
 * subscriber at once receives the latest list, or an empty one.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.presentation.models.ResumePlayUiModel;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class ResumePlayRepository {
    private APIDataSource apiDataSource;
    private final String region;

    /**
     * Public and mutable: any holder can push a new list, and every current subscriber receives
     * it.
     */
    public BehaviorSubject<List<ResumePlayUiModel>> resumePlayItemsSubject =
            BehaviorSubject.createDefault(new ArrayList<>());

    public ResumePlayRepository(APIDataSource apiDataSource, String region) {
        this.apiDataSource = apiDataSource;
        this.region = region;
    }
}
