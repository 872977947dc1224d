package com.welmeren.common.data.models.api;


/**
 * Envelope of the catalogue API: the payload sits under "response".
 */
public class APIResponse<T> {

    private T response;
    private String error;

    public APIResponse() {
    }

    public APIResponse(T response) {
        this.response = response;
    }

    public T getResponse() {
        return response;
    }

    public String getError() {
        return error;
    }
}
