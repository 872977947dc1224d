/*
 * Extends the show view model with a sections listener. The first section of each available list
 * is posted to single-event LiveData, exposed as isSubscribeAvailable, which LiveFragment treats
 * as a section selection. inject casts the activity component to MainActivityComponent.
 */
package com.welmeren.presentation.live;

import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.sections.widgets.OnSectionsAvailableListener;

import java.util.List;

public class LiveViewModel extends BaseShowViewModel implements OnSectionsAvailableListener {

    private SingleLiveData<SectionUiModel> liveSection = new SingleLiveData<>();

    @Override
    public void inject(SSActivityComponent activityComponent) {
        ((MainActivityComponent) activityComponent).inject(this);
    }

    @Override
    public void onSectionsAvailable(List<SectionUiModel> sections) {
        // postValue allows a call from any thread. An empty list makes get(0) throw.
        liveSection.postValue(sections.get(0));
    }


    public SingleLiveData<SectionUiModel> isSubscribeAvailable() {
        return liveSection;
    }
}
