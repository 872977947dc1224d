/*
 * Error body holding an error string and a message. It is parsed from JSON or built directly with
 * both values, and neither value is validated.
 */
package com.welmeren.common.data.models.api.models.deviceflow;


/**
 * Error body of a device-flow call.
 */
public class DeviceFlowError {

    private String error;
    private String message;

    public DeviceFlowError() {
    }

    public DeviceFlowError(String error, String message) {
        this.error = error;
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
