/*
 * A two-field request body that Gson serialises with the device's identifier and name under
 * snake_case keys.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Device identity sent with session calls.
 */
public class MmAuthCheckSessionBody {

    @SerializedName("device_identifier")
    private String deviceIdentifier;
    @SerializedName("device_name")
    private String deviceName;

    public MmAuthCheckSessionBody() {
    }

    /**
     * Takes the identifier first and the name second; swapping them would send each value under
     * the other key.
     */
    public MmAuthCheckSessionBody(String deviceIdentifier, String deviceName) {
        this.deviceIdentifier = deviceIdentifier;
        this.deviceName = deviceName;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
