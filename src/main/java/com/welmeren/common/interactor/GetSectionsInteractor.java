package com.welmeren.common.interactor;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Loads a feed of sections on the given scheduler and hands the banner and the rows to the
 * callback. A new load or cancel() drops the previous one.
 */
public class GetSectionsInteractor {
    private final SectionsRepository sectionsRepository;
    private final CompetitionsRepository competitionsRepository;
    private final FeatureFlagDataSource featureFlagDataSource;
    private final SharedPrefDataSource sharedPrefDataSource;
    private Disposable disposable;

    public interface Callback {
        void onError(Throwable error);

        void onServiceMessages(ServiceMessages serviceMessages);

        void onSectionsLoaded(List<SectionUiModel> list);
    }

    public GetSectionsInteractor(SectionsRepository sectionsRepository,
            CompetitionsRepository competitionsRepository, FeatureFlagDataSource featureFlagDataSource,
            SharedPrefDataSource sharedPrefDataSource) {
        this.sectionsRepository = sectionsRepository;
        this.competitionsRepository = competitionsRepository;
        this.featureFlagDataSource = featureFlagDataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    public void execute(String url, Scheduler scheduler, Callback callback) {
        cancel();
        disposable = sectionsRepository.getSections2(url)
                .flatMap(this::fillRows)
                .subscribeOn(scheduler)
                .subscribe(home -> onLoaded(home, callback), callback::onError);
    }

    /**
     * Fills the rows the feed only names: a resume row with the signed-in account's resume items
     * (none while signed out or where the build has no sign-in), a competitions row with the
     * competitions. A request that fails leaves its row empty, and the adapter hides an empty row.
     */
    private Observable<HomeUiModel> fillRows(HomeUiModel home) {
        return Observable.fromIterable(home.getSections())
                .flatMapCompletable(this::fillRow)
                .andThen(Observable.just(home));
    }

    private Completable fillRow(SectionUiModel section) {
        if (section.getDisplayType() == DisplayType.RESUME_PLAY) {
            String accessToken = sharedPrefDataSource.getAccessToken();
            if (accessToken == null || featureFlagDataSource.isSignInDisabled()) {
                return Completable.complete();
            }
            return sectionsRepository.getResumePlayItems(accessToken, sharedPrefDataSource.getUserId(), "android")
                    .doOnNext(section.getResumePlayItems()::addAll)
                    .ignoreElements().onErrorComplete();
        }
        if (section.getDisplayType() == DisplayType.COMPETITIONS) {
            return competitionsRepository.getCompetitions()
                    .doOnNext(section.getCompetitions()::addAll)
                    .ignoreElements().onErrorComplete();
        }
        return Completable.complete();
    }

    private static void onLoaded(HomeUiModel home, Callback callback) {
        callback.onServiceMessages(home.getServiceMessages());
        callback.onSectionsLoaded(home.getSections());
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
