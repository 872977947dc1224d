package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import castdevice.CastReceiverDevice;

/**
 * Stand-in for the cast framework's CastSession: a session with the stand-in receiver device
 * (castdevice.CastReceiverDevice), whose media the remote media client drives.
 */
public class CastSession extends Session {

    private final RemoteMediaClient remoteMediaClient;

    CastSession(CastReceiverDevice device) {
        remoteMediaClient = new RemoteMediaClient(device);
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
