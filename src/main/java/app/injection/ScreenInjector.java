package app.injection;

import com.welmeren.presentation.sections.NewSeriesActivity;

import base.AppComponentKey;

/**
 * Declares two named injectors. Every other inject overload comes from AppComponentKey.
 */
public interface ScreenInjector extends AppComponentKey {
    void injectLiveDataViewModel(LiveDataViewModel viewModel);
    void injectNewSeriesActivity(NewSeriesActivity viewModel);
}
