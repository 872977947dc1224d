package com.google.android.gms.cast.framework;

/**
 * Stand-in for the cast framework's Session (play-services-cast-framework, which needs Google Play
 * services): a session with a receiver device, connected from its start until its end. Only what
 * the app's cast code calls.
 */
public abstract class Session {

    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }
}
