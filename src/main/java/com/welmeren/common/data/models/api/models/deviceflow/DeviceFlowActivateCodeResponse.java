package com.welmeren.common.data.models.api.models.deviceflow;


/**
 * Answer of the activation of a pairing code.
 */
public class DeviceFlowActivateCodeResponse {

    private String message;
    private Object debug;

    public DeviceFlowActivateCodeResponse() {
    }

    public String getMessage() {
        return message;
    }

    public Object getDebug() {
        return debug;
    }
}
