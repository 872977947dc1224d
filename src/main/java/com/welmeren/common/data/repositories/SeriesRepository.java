/*
 * Fetches a series on the io scheduler, unwraps the API envelope and builds a SeriesUiModel.
 * Seasons and related sections go through the same section mapper, while genre and the trailer
 * flag come from a ShowUiModel that ShowMapper makes from the same response.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.SSMapper;
import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a series with its seasons (rows of episodes) and related rows.
 */
public class SeriesRepository {
    private final APIDataSource apiDataSource;
    private final ResourceProvider resourceProvider;

    public SeriesRepository(APIDataSource apiDataSource, ResourceProvider resourceProvider) {
        this.apiDataSource = apiDataSource;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Takes the series address a tile carries, or a bare series id.
     */
    public Observable<SeriesUiModel> getSeries(String url) {
        // Any slash marks a full address: "series/42" passes unchanged, while "42" becomes
        // "series/42". A null url throws here.
        String address = url.contains("/") ? url : "series/" + url;
        return apiDataSource.getSeries(address)
                .subscribeOn(Schedulers.io())
                .map(APIResponse::getResponse)
                .map(SeriesRepository::toSeries);
    }

    private static SeriesUiModel toSeries(ShowResponse series) {
        // The show mapping runs first because genre and the trailer flag are read from it rather
        // than from the series response.
        ShowUiModel show = ShowMapper.toShowUiModel(series);
        // Missing seasons or sections stay null instead of becoming empty lists, so readers check
        // for null.
        SeriesUiModel model = SeriesUiModel.builder()
                .id(series.getId())
                .contentId(series.getId())
                .title(series.getTitle())
                .description(series.getDescription())
                .imageUrl(series.getImage())
                .posterUrl(series.getBackgroundImage())
                .entitlements(series.getEntitlements())
                .seasons(series.getSeasons() != null ? SSMapper.mapSections(series.getSeasons()) : null)
                .sections(series.getSections() != null ? SSMapper.mapSections(series.getSections()) : null)
                .genre(show.getGenre())
                .guidanceTitle(series.getGuidanceTitle())
                .guidanceUrl(series.getGuidanceUrl())
                .labels(series.getLabels())
                .buyPlans(series.getBuyPlans())
                .build();
        // These fields are set after build(); the trailer flag must follow this line, since it is
        // read from model.show.
        model.show = show;
        model.hasTrailer = model.show.hasTrailer;
        model.hasBanner = series.hasBanner();
        model.buyPrice = series.getBuyPrice();
        return model;
    }
}
