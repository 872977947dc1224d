/*
 * Gson-mapped pairing-code answer. Read-only getters return fields filled from the device_code,
 * verification_url and expires_in keys and from the plain code and interval keys.
 */
package com.welmeren.common.data.models.api.models.deviceflow;

import com.google.gson.annotations.SerializedName;

/**
 * A code to show on a device for pairing.
 */
public class DeviceFlowCode {

    private String code;
    @SerializedName("device_code")
    private String deviceCode;
    @SerializedName("verification_url")
    private String verificationUrl;
    /**
     * Both int fields read 0 when their keys are absent, so a caller that waits on interval gets a
     * zero delay in that case.
     */
    @SerializedName("expires_in")
    private int expiresIn;
    private int interval;

    public DeviceFlowCode() {
    }

    public String getCode() {
        return code;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getVerificationUrl() {
        return verificationUrl;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public int getInterval() {
        return interval;
    }
}
