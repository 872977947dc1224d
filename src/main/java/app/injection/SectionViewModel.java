/*
 * Gets its members by casting the component to AppComponentKey and passing itself to inject.
 */
package app.injection;

import di.AppComponent2;

import base.AppComponentKey;

import section.BaseSectionViewModel;

public class SectionViewModel extends BaseSectionViewModel {
    @Override
    public void inject(AppComponent2 component) {
        ((AppComponentKey)component).inject(this);
    }
}
