/*
 * Gson fills this from the account deletion with only the server's message, which is null when the
 * key is absent.
 */
package com.welmeren.common.data.models.api;


/**
 * Answer of the account deletion.
 */
public class MmAuthDeleteAccountResponse {

    private String message;

    public MmAuthDeleteAccountResponse() {
    }

    public String getMessage() {
        return message;
    }
}
