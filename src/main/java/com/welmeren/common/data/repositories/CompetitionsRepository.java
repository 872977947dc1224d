/*
 * Builds a Retrofit client for the competitions service from a shared builder and the base address
 * in resources, then passes its two calls through unchanged. The list is read from the base
 * address itself, while an entry is posted under the path of its competition, whose id comes from
 * the same body that is sent.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.R;
import com.welmeren.common.data.models.api.CompetitionSubmissionRequestBody;
import com.welmeren.common.presentation.models.CompetitionUiModel;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Competitions, read from the competitions service, and their entries, sent to it.
 */
public class CompetitionsRepository {

    /**
     * The competitions service: one entry per call; a refused entry answers 422 with its field
     * errors.
     */
    interface CompetitionsApi {
        @GET(".")
        Observable<List<CompetitionUiModel>> getCompetitions();

        @POST("{competitionId}/entries")
        Observable<ResponseBody> submitEntry(@Path("competitionId") String competitionId,
                                             @Body CompetitionSubmissionRequestBody body);
    }

    private final CompetitionsApi api;

    public CompetitionsRepository(Retrofit.Builder retrofitBuilder, ResourceProvider resourceProvider) {
        // Retrofit.Builder is mutable, so setting baseUrl here also changes the builder that was
        // passed in for whoever uses it next.
        this.api = retrofitBuilder
                .baseUrl(resourceProvider.getString(R.string.competitions_base_url))
                .build()
                .create(CompetitionsApi.class);
    }

    public Observable<List<CompetitionUiModel>> getCompetitions() {
        return api.getCompetitions();
    }

    public Observable<ResponseBody> submitEntry(CompetitionSubmissionRequestBody body) {
        // Retrofit rejects a null path value, so the body must carry a competition id.
        return api.submitEntry(body.getCompetitionId(), body);
    }
}
