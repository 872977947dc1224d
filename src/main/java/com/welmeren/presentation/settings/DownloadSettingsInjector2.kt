/*
 * Injects itself by casting the given component to DownloadSettingsInjector and calling its
 * injectDownloadSettingsFragment.
 */
package com.welmeren.presentation.settings

import di.AppComponent2
import viewmodel.BaseViewModel

/**
 * Used for Dependency Injections
 */
class DownloadSettingsInjector2 : BaseViewModel() {
    override fun inject(component: AppComponent2?) {
        (component as DownloadSettingsInjector).injectDownloadSettingsFragment(this)
    }
}
