package app.injection;

import com.welmeren.presentation.main.MainViewModel;
import com.welmeren.presentation.player.PlayerScreen;
import com.welmeren.presentation.sections.NewSeriesActivity;

import base.AppComponentKey;

import cardactions.SearchViewModel;

/**
 * Declares two named injectors. Every other inject overload comes from AppComponentKey.
 */
public interface ScreenInjector extends AppComponentKey {
    void injectLiveDataViewModel(LiveDataViewModel viewModel);
    void injectNewSeriesActivity(NewSeriesActivity viewModel);

    void inject(MainViewModel viewModel);

    void inject(PlayerScreen playerScreen);

    void inject(SearchViewModel viewModel);

    /** The player screen asks for its members under this name. */
    @Override
    default void injectPlayerScreen(PlayerScreen playerScreen) {
        inject(playerScreen);
    }
}
