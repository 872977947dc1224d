package baseplayer;

import com.welmeren.presentation.player.PlayerComponent;

import app.rentals2.ApiClient;

import di.AppComponent2;

import viewmodel.BaseViewModel;

/**
 * A player screen's view model: the members of every view model and the playback client.
 */
public abstract class BasePlayer extends BaseViewModel {
    public ApiClient playbackRepository;

    @Override
    public void inject(AppComponent2 component) {
        ((PlayerComponent) component).injectBasePlayer(this);
    }
}
