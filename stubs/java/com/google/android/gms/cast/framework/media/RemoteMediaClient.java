package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;

import castdevice.CastReceiverDevice;

/**
 * Stand-in for the cast framework's RemoteMediaClient: sends a load request to the stand-in
 * receiver device and reads its position back. Only what the app's cast code calls.
 */
public class RemoteMediaClient {

    private final CastReceiverDevice device;

    public RemoteMediaClient(CastReceiverDevice device) {
        this.device = device;
    }

    public void load(MediaLoadRequestData request) {
        device.load(request);
    }

    public long getApproximateStreamPosition() {
        return device.getPositionMs();
    }
}
