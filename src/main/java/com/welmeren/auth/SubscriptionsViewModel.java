/*
 * Emits selling-point strings one at a time into a LiveData, 5 seconds apart, and cycles through
 * the list for the subscriptions screen to observe. startPolling replaces any earlier cycle, and
 * every cycle lives in a CompositeDisposable that is cleared when the view model is cleared.
 */
package com.welmeren.auth;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.CollectionUtils;
import com.welmeren.common.auth.AuthDialogComponent;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.subscribe.BaseSubscriptionsViewModel;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubscriptionsViewModel extends BaseSubscriptionsViewModel {


    /**
     * Converting seconds to seconds leaves 5, used both as the gap between strings and as the
     * pause before each repeat.
     */
    private static final long POLL_INTERVAL_SECONDS = TimeUnit.SECONDS.toSeconds(5);

    private MutableLiveData<String> results = new MutableLiveData<>();
    private Disposable pollDisposable;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachComponent(SSActivityComponent activityComponent) {
        // Injection happens only for an AuthDialogComponent; any other component leaves this view
        // model uninjected.
        if (activityComponent instanceof AuthDialogComponent) {
            ((AuthDialogComponent) activityComponent).inject(this);
        }
    }

    public void startPolling(List<String> searchStrings) {
        // For a null or empty list, a running cycle is kept as it is. A new list, or having no
        // live cycle, falls through and rebuilds.
        if (CollectionUtils.isEmpty(searchStrings)) {
            if (pollDisposable != null && !pollDisposable.isDisposed()) return;
        }

        // Removing from the composite also disposes the old cycle, so only one cycle runs at a
        // time.
        if (pollDisposable != null) disposables.remove(pollDisposable);
        // The interval ticks at 0, 5 and 10 s, and zip pairs each tick with the next string. For
        // [a, b, c] this gives a at 0 s, b at 5 s and c at 10 s. zip completes once the list is
        // used up, and repeatWhen resubscribes 5 s later, so a appears again at 15 s.
        pollDisposable = Observable.interval(0, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .zipWith(Observable.fromIterable(searchStrings),
                        (x, y) -> y)
                .subscribeOn(Schedulers.io())
                .repeatWhen(o -> o.delay(POLL_INTERVAL_SECONDS, TimeUnit.SECONDS))
                .subscribe(result -> postResult(result));

        disposables.add(pollDisposable);
    }

    private void postResult(String result) throws Exception {
        // postValue is used because the timer emits on an Rx background thread, not the main
        // thread.
        results.postValue(result);
    }

    public MutableLiveData<String> getResults() {
        return results;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every cycle but leaves the composite usable.
        disposables.clear();
    }
}
