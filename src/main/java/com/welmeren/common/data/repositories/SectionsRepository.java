/*
 * Fetches the home sections and resume-play items from APIDataSource and maps them to UI models
 * through SSMapper. The resume-play URL is read from a string resource at construction and can be
 * replaced later with setResumePlayUrl. getResumePlayItems uses whichever URL is current when it
 * is called.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.SSMapper;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.SectionsResponse;
import com.welmeren.common.data.models.api.models.resumeplay.ResumePlayResponse;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SectionsRepository {
    private APIDataSource apiDataSource;

    private String resumePlayUrl;

    private ResourceProvider resourceProvider;

    public SectionsRepository(APIDataSource apiDataSource, ResourceProvider resourceProvider) {
        this.apiDataSource = apiDataSource;
        this.resourceProvider = resourceProvider;
        this.resumePlayUrl = this.resourceProvider.getString(R.string.resume_play_url);
    }

    public Observable<HomeUiModel> getSections2(String region) {
        // The device type comes from Utils with a false flag and the region is passed as given.
        // The request runs on io.
        return apiDataSource.getSections(region,
                Utils.getDeviceType(resourceProvider.getContext(), false))
                .subscribeOn(Schedulers.io())
                .map(SectionsRepository::mapSections);
    }

    private static HomeUiModel mapSections(APIResponse response) throws Exception {
        // The payload is cast to SectionsResponse twice. A payload of a different type throws
        // ClassCastException inside map, which reaches the subscriber as onError.
        return HomeUiModel.builder()
                .sections(SSMapper.mapSections(((SectionsResponse)response.getResponse()).getSections()))
                .serviceMessages(((SectionsResponse) response.getResponse()).getServiceMessages())
                .build();
    }

    public Observable<List<ResumePlayUiModel>> getResumePlayItems(String authToken,
            String region, String page) {
        // Only the current URL, the auth token and an empty third argument are sent. No scheduler
        // is set here.
        return apiDataSource.getResumePlayItems(resumePlayUrl, authToken, "")
                .map(SectionsRepository::mapResumePlayItems);
    }

    /**
     * Returns a raw List from SSMapper; the caller's signature treats it as
     * List<ResumePlayUiModel>.
     */
    private static List mapResumePlayItems(ResumePlayResponse response) throws Exception {
        return SSMapper.mapResumePlayVideos(response.getVideos());
    }

    public void setResumePlayUrl(String resumePlayUrl) {
        this.resumePlayUrl = resumePlayUrl;
    }
}
