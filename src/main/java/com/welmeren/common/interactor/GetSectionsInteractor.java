package com.welmeren.common.interactor;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;

import java.util.List;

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
                .subscribeOn(scheduler)
                .subscribe(home -> onLoaded(home, callback), callback::onError);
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
