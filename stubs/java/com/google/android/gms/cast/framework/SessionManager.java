package com.google.android.gms.cast.framework;

import androidx.mediarouter.media.MediaRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import castdevice.CastReceiverDevice;

/**
 * Stand-in for the cast framework's SessionManager: a cast session starts when the route of the
 * stand-in receiver device is selected (the media-route chooser) and ends when it is unselected
 * (the route controller's stop button, or endCurrentSession); the listeners hear both.
 */
public class SessionManager {

    private final MediaRouter router;
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession current;

    SessionManager(MediaRouter router) {
        this.router = router;
    }

    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.add((SessionManagerListener<CastSession>) listener);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    /** Unselects the device's route; with stopCasting the receiver app stops too. */
    public void endCurrentSession(boolean stopCasting) {
        if (current != null) {
            router.unselect(stopCasting ? MediaRouter.UNSELECT_REASON_STOPPED : MediaRouter.UNSELECT_REASON_DISCONNECTED);
        }
    }

    void startSession(CastReceiverDevice device) {
        CastSession session = new CastSession(device);
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarting(session);
        }
        session.setConnected(true);
        current = session;
        String sessionId = UUID.randomUUID().toString();
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarted(session, sessionId);
        }
    }

    void endSession(CastReceiverDevice device, boolean stopCasting) {
        CastSession session = current;
        if (session == null) {
            return;
        }
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnding(session);
        }
        if (stopCasting) {
            device.stop();
        }
        session.setConnected(false);
        current = null;
        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnded(session, 0);
        }
    }
}
