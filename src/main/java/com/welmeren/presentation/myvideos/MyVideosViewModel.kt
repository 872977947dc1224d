package com.welmeren.presentation.myvideos

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.presentation.main.MainActivityComponent

/**
 * Gives the my-videos screen its resources and feature flags; each tab has its own view model.
 */
class MyVideosViewModel : BaseViewModel() {

    /**
     * Throws if the component is null or is not a MainActivityComponent.
     */
    override fun inject(component: SSActivityComponent?) {
        (component as MainActivityComponent).inject(this)
    }
}
