/*
 * Injects itself through SettingsInjector.injectBaseDialog; the cast throws ClassCastException for
 * any other component type.
 */
package com.welmeren.presentation.settings;

import viewmodel.BaseViewModel;
import di.AppComponent2;

public class SettingsDispatcher extends BaseViewModel {
    @Override
    public void inject(AppComponent2 injector) {
        ((SettingsInjector) injector).injectBaseDialog(this);
    }
}
