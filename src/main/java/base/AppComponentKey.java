package base;

import com.welmeren.presentation.live.LiveProgramDetailsFragment;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.PlayerScreen;

import app.injection.SectionViewModel;

import di.AppComponent2;

import epg.EpgViewModel;

/**
 * The injections every screen component offers, whatever the screen: the section view model, the
 * player and the live programme details that any screen can open.
 */
public interface AppComponentKey extends AppComponent2 {
    void inject(SectionViewModel sectionViewModel);

    void injectPlayerScreen(PlayerScreen playerScreen);

    void inject(LiveProgramDetailsFragment fragment);

    void inject(ExoPlayerFragment fragment);

    /**
     * The live screens' view model (EpgFragment, LiveEventsFragment, and the inline player under
     * them). Only the main screen hosts those, so only its component injects it.
     */
    default void inject(EpgViewModel viewModel) {
        throw new UnsupportedOperationException(getClass().getName() + " does not inject EpgViewModel");
    }
}
