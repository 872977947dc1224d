/*
 * Adds a public SingleLiveData field to LiveViewModel and gets its members by casting the
 * component to ScreenInjector.
 */
package app.injection;

import com.welmeren.common.data.models.base.SingleLiveData;

import di.AppComponent2;

import live.LiveViewModel;

public class LiveDataViewModel extends LiveViewModel {

    public SingleLiveData liveData = new SingleLiveData<>();

    @Override
    public void inject(AppComponent2 component) {
        ((ScreenInjector)component).injectLiveDataViewModel(this);
    }

}
