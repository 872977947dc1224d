package app.injection;

import component.AppComponent2;

import core.AppComponentKey;

import section.BaseSectionViewModel;

public class SectionViewModel extends BaseSectionViewModel {
    /**
     * The cast fails unless the component implements AppComponentKey, which resolves to
     * inject(SectionViewModel).
     */
    @Override
    public void injectDependencies(AppComponent2 component) {
        ((AppComponentKey)component).inject(this);
    }
}
