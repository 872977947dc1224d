/*
 * Gson fills this from the legacy registration. success is a boxed Boolean, so an absent key reads
 * as null, not false.
 */
package com.welmeren.common.data.models.api;

import java.util.List;

/**
 * Answer of the legacy email registration.
 */
public class RegisterResponse {

    private Boolean success;
    private List<String> messages;

    public RegisterResponse() {
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<String> getMessages() {
        return messages;
    }
}
