/*
 * Publishes manual as the loading value and then loads the rows from path, so observers see
 * progress only for manual loads; injection goes through the mobile activity component.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.sections.BaseSectionsViewModel;
import com.welmeren.presentation.base.SSMobileActivityComponent;

public class SectionsViewModel extends BaseSectionsViewModel {

    @Override public void inject(SSActivityComponent component) {
        ((SSMobileActivityComponent) component).inject(this);
    }

    public void loadSection(String path, boolean manual) {
        loadingLiveData.setValue(manual);
        loadSections(path);
    }
}
