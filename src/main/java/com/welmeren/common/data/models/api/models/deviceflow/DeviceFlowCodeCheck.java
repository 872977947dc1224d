/*
 * Single-field body for the pairing check, serialized with device_code as its only key.
 */
package com.welmeren.common.data.models.api.models.deviceflow;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the pairing check.
 */
public class DeviceFlowCodeCheck {

    @SerializedName("device_code")
    private String deviceCode;

    public DeviceFlowCodeCheck() {
    }

    /**
     * Stores the value as given; a null deviceCode stays null.
     */
    public DeviceFlowCodeCheck(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }
}
