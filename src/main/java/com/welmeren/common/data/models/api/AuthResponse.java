/*
 * Gson fills this from the legacy session call. success defaults to false when the key is absent,
 * and token and messages stay null.
 */
package com.welmeren.common.data.models.api;

import java.util.List;

/**
 * Answer of the legacy email session call.
 */
public class AuthResponse {

    private boolean success;
    private String token;
    private List<String> messages;

    public AuthResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public List<String> getMessages() {
        return messages;
    }
}
