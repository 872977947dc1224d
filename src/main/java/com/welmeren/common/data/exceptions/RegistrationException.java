package com.welmeren.common.data.exceptions;

import java.util.List;

/**
 * A legacy email registration the server refused; carries the server's messages.
 */
public class RegistrationException extends Exception {
    private final List<String> messages;

    public RegistrationException(List<String> messages) {
        super(messages == null ? null : String.join("\n", messages));
        this.messages = messages;
    }

    public List<String> getMessages() {
        return messages;
    }
}
