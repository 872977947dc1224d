/*
 * Static helpers that write dependencies straight into NewRadioService's fields, one helper per
 * field, and the private constructor keeps the class from being instantiated. Each helper
 * overwrites its field without a null check.
 */
package radio;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.service.NewRadioService;

import app.rentals2.UserRepository;

import playback.PlayerController;

/**
 * Field setters for NewRadioService, called by RadioServiceComponent.
 */
public final class NewRadioServiceInjector {
    private NewRadioServiceInjector() {
    }

    public static void injectPlayerController(NewRadioService instance, PlayerController playerController) {
        instance.playerController = playerController;
    }

    /**
     * The EPG and channel fields take the same repository type, so passing the two instances in
     * the wrong order swaps them without any error.
     */
    public static void injectEpgRepository(NewRadioService instance, MoovDigitalRepository epgRepository) {
        instance.epgRepository = epgRepository;
    }

    public static void injectChannelRepository(NewRadioService instance, MoovDigitalRepository channelRepository) {
        instance.channelRepository = channelRepository;
    }

    public static void injectUserRepository(NewRadioService instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectAnalyticsManager(NewRadioService instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
