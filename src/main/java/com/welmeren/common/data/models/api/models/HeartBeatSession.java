/*
 * Gson reads a session id, a content id and a position. The position is a primitive long, so a
 * missing key gives 0.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * A playback heartbeat session and the last position it got.
 */
public class HeartBeatSession {

    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("content_id")
    private String contentId;
    private long position;

    public HeartBeatSession() {
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getContentId() {
        return contentId;
    }

    public long getPosition() {
        return position;
    }
}
