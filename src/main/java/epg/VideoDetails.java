package epg;

import com.welmeren.presentation.player.PlayerComponent;

import app.rentals2.StreamRepository;

import di.AppComponent2;

import viewmodel.BaseViewModel;

/**
 * A video's details under the player: the members of every view model and the source of the
 * video's ads.
 */
public abstract class VideoDetails extends BaseViewModel {
    public StreamRepository videoAdsSource;

    @Override
    public void inject(AppComponent2 component) {
        ((PlayerComponent) component).injectVideoDetails(this);
    }
}
