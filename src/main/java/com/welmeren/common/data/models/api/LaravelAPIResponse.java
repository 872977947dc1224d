package com.welmeren.common.data.models.api;

import java.util.Map;

/**
 * Envelope of the account API (v3): payload under "data", a message, and field errors keyed by field name.
 */
public class LaravelAPIResponse<T> {

    private T data;
    private String message;
    private Map<String, MmAuthResponseError> errors;

    public LaravelAPIResponse() {
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, MmAuthResponseError> getErrors() {
        return errors;
    }
}
