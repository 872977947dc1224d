package com.welmeren.common.utils;

/**
 * A backend answer that arrived but carries an error message instead of a result.
 */
public class ErrorMessageInResponseException extends RuntimeException {

    public ErrorMessageInResponseException(String message) {
        super(message);
    }
}
