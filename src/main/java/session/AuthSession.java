/*
 * Two static setters: one writes a ShowRepository into a ShowFragment, the other a
 * SessionRepository into an EpgViewModel. They touch different objects, so neither depends on the
 * other or on call order.
 */
package session;

import com.welmeren.common.data.repositories.ShowRepository;

import app.rentals2.SessionRepository;

import epg.EpgViewModel;
import epg.ShowFragment;

/**
 * Sets the show fragment's and the live view model's own members.
 */
public final class AuthSession {
    private AuthSession() {
    }

    public static void injectShowRepository(ShowFragment instance, ShowRepository showRepository) {
        instance.showRepository = showRepository;
    }

    public static void injectSessionRepository(EpgViewModel instance, SessionRepository sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }
}
