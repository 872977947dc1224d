/*
 * Lifecycle observer that, once its owner reaches onCreate, subscribes the fragment's showEpgData
 * to the view model's guide data under the fragment's view lifecycle. Each loaded guide is then
 * drawn, and the subscription ends when the view is destroyed.
 */
package com.welmeren.presentation.main.tvguide;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welmeren.presentation.main.tvguide.components.data.EPGData;

class LifecycleObserverAdapter implements DefaultLifecycleObserver {
    final TVGuideFragment fragment;

    LifecycleObserverAdapter(TVGuideFragment fragment) {
        this.fragment = fragment;
    }

    private void onEpgChanged(EPGData guide) {
        fragment.showEpgData(guide);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        fragment.getViewModel().getGuideData().observe(fragment.getViewLifecycleOwner(), this::onEpgChanged);
    }
}
