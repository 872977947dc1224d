package com.welmeren.common.data.models.api.models;


/**
 * State of a live event ("upcoming", "live", "ended", "cancelled") and the text shown for it.
 */
public class LiveEventStatus {

    private String state;
    private Message message;
    private String colour;

    /** The title and subtitle shown for the state, e.g. why an event was cancelled. */
    public static class Message {
        private String title;
        private String subtitle;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }

    public LiveEventStatus() {
    }

    public LiveEventStatus(String state, Message message) {
        this.state = state;
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public Message getMessage() {
        return message;
    }

    public String getColour() {
        return colour;
    }
}
