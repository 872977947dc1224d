/*
 * A login request body that adds the device's name and identifier to the email and password, under
 * snake_case keys, for the v3 login.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the MM auth v3 login.
 */
public class MMAuthV3LoginRequestBody {

    private String email;
    private String password;
    /**
     * Uses the same device_identifier and device_name keys as the session check body; the
     * constructor takes the identifier before the name.
     */
    @SerializedName("device_identifier")
    private String deviceIdentifier;
    @SerializedName("device_name")
    private String deviceName;

    public MMAuthV3LoginRequestBody() {
    }

    public MMAuthV3LoginRequestBody(String email, String password, String deviceIdentifier, String deviceName) {
        this.email = email;
        this.password = password;
        this.deviceIdentifier = deviceIdentifier;
        this.deviceName = deviceName;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
