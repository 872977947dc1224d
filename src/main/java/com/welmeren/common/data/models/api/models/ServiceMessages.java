package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Service message banner of the home sections.
 */
public class ServiceMessages {

    private Messages messages;

    public ServiceMessages() {
    }

    public Messages getMessages() {
        return messages;
    }

    /**
     * Banner texts per platform.
     */
    public static class Messages {
        @SerializedName("message_android")
        private String messageAndroid;

        public String getMessageAndroid() {
            return messageAndroid;
        }
    }
}
