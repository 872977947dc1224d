/*
 * Gson-mapped pairing code that carries a check_url to poll in place of DeviceFlowCode's
 * device_code. Otherwise it has the same keys and read-only getters.
 */
package com.welmeren.common.data.models.api.models.deviceflow;

import com.google.gson.annotations.SerializedName;

/**
 * A pairing code of MM auth v3 and the URL to poll.
 */
public class DeviceFlowCodeMmAuthV3 {

    private String code;
    @SerializedName("check_url")
    private String checkUrl;
    @SerializedName("verification_url")
    private String verificationUrl;
    @SerializedName("expires_in")
    private int expiresIn;
    /**
     * Both int fields read 0 when absent. DeviceFlowModel receives the same values through its
     * constructor.
     */
    private int interval;

    public DeviceFlowCodeMmAuthV3() {
    }

    public String getCode() {
        return code;
    }

    public String getCheckUrl() {
        return checkUrl;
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
