/*
 * Status string paired with an optional DeviceFlowError. It is either parsed or built in code
 * through the two-argument constructor.
 */
package com.welmeren.common.data.models.api.models.deviceflow;


/**
 * Outcome of a pairing code submission.
 */
public class DeviceFlowCodeSubmissionStatus {

    private String status;
    /**
     * Null when the submission had no error or when the object was built with null.
     */
    private DeviceFlowError error;

    public DeviceFlowCodeSubmissionStatus() {
    }

    public DeviceFlowCodeSubmissionStatus(String status, DeviceFlowError error) {
        this.status = status;
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public DeviceFlowError getError() {
        return error;
    }
}
