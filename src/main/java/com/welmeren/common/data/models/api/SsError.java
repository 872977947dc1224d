package com.welmeren.common.data.models.api;

/**
 * An error the catalogue API answered with ({"error": {"code", "message"}}), thrown so the
 * start-up screen can show its message.
 */
public class SsError extends RuntimeException {
    public final Error error;

    public SsError(Error error) {
        super(error != null ? error.message : null);
        this.error = error;
    }

    /**
     * Code and text of the error.
     */
    public static class Error {
        public String code;
        public String message;
    }
}
