package app.injection;

import com.welmeren.presentation.main.MainViewModel;
import com.welmeren.presentation.player.PlayerScreen;
import com.welmeren.presentation.sections.NewSeriesActivity;

import base.AppComponentKey;

import cardactions.SearchViewModel;

/**
 * The series screen's component: its named injectors and the view models and player it hosts;
 * the other inject overloads come from AppComponentKey.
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
