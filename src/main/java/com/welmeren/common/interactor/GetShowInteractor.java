package com.welmeren.common.interactor;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.presentation.models.ShowUiModel;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Loads one show on the given scheduler for a callback. A new load or cancel() drops the previous
 * one.
 */
public class GetShowInteractor {
    private final ShowRepository showRepository;
    private Disposable disposable;

    /**
     * The loaded show arrives in onShowLoaded, which hands it to onSuccess unless overridden.
     */
    public interface Callback {
        default void onShowLoaded(ShowUiModel show) {
            onSuccess(show);
        }

        default void onSuccess(ShowUiModel show) {
        }

        void onError(Throwable error);
    }

    public GetShowInteractor(ShowRepository showRepository) {
        this.showRepository = showRepository;
    }

    public void execute(String id, String slug, TileType tileType, Scheduler scheduler, Callback callback,
            AnalyticsManager.AnalyticsCallback analyticsCallback) {
        cancel();
        disposable = showRepository.getShow(tileType, id, slug, analyticsCallback)
                .subscribeOn(scheduler)
                .subscribe(callback::onShowLoaded, callback::onError);
    }

    /** execute with the id, slug and type in the show screen's order. */
    public void getShow(String id, String slug, TileType tileType, Scheduler scheduler, Callback callback,
            AnalyticsManager.AnalyticsCallback analyticsCallback) {
        execute(id, slug, tileType, scheduler, callback, analyticsCallback);
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
