package downloads;

import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.player.PlayerScreen;

import base.AppComponentKey;

import cardactions.SearchViewModel;

import epg.ShowFragment;

/**
 * The show details screen's component (ShowComponent builds it): the activity, its view model, the
 * fragments it hosts and the inline player.
 */
public interface DownloadsEmptyLayoutBinding extends AppComponentKey {
    void inject(BaseFragment baseFragment);

    void inject(ShowFragment showFragment);

    void inject(SearchViewModel searchViewModel);

    void inject(PlayerScreen playerScreen);

    void inject(NewShowActivity activity);

    /** The player screen asks for its members under this name. */
    @Override
    default void injectPlayerScreen(PlayerScreen playerScreen) {
        inject(playerScreen);
    }
}
