package baseplayer;

import app.rentals2.ApiClient;

/**
 * Sets the player view model's own member.
 */
public final class BasePlayerInjector {
    private BasePlayerInjector() {
    }

    public static void setPlaybackRepository(BasePlayer instance, ApiClient playbackRepository) {
        instance.playbackRepository = playbackRepository;
    }
}
