package com.welmeren.common.data.repositories;

import android.text.TextUtils;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.SSMapper;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.SectionsResponse;
import com.welmeren.common.presentation.models.SectionUiModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * Searches the catalogue; the results come back as sections of tiles, like the home sections.
 */
public class SearchRepository {
    private final APIDataSource apiDataSource;

    public SearchRepository(APIDataSource apiDataSource) {
        this.apiDataSource = apiDataSource;
    }

    /**
     * An empty query matches nothing, so no request is made for it.
     */
    public Observable<List<SectionUiModel>> search(String query) {
        if (TextUtils.isEmpty(query)) {
            return Observable.just(Collections.<SectionUiModel>emptyList());
        }
        return apiDataSource.search(query)
                .subscribeOn(Schedulers.io())
                .map(SearchRepository::mapResults);
    }

    /**
     * The payload is read as SectionsResponse, as for the home sections.
     */
    private static List<SectionUiModel> mapResults(APIResponse response) {
        SectionsResponse results = (SectionsResponse) response.getResponse();
        if (results == null || results.getSections() == null) {
            return Collections.emptyList();
        }
        return SSMapper.mapSections(results.getSections());
    }
}
