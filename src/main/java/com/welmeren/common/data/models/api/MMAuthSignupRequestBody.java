/*
 * Gson serialises this signup request body. The constructor takes every field at once and the
 * getters only read them back, so the object does not change once built.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the MM auth signup.
 */
public class MMAuthSignupRequestBody {

    private String name;
    private String email;
    private String password;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * The date of birth is sent exactly as the caller formats it, because no format is applied
     * here.
     */
    private String dob;
    /**
     * A primitive boolean, so it is always serialised, as false when the no-argument constructor
     * is used.
     */
    @SerializedName("marketing_opt_in")
    private boolean marketingOptIn;
    /**
     * Sent under device_name and device_identifier, the same keys that the v3 login and session
     * bodies use.
     */
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("device_identifier")
    private String deviceIdentifier;

    public MMAuthSignupRequestBody() {
    }

    public MMAuthSignupRequestBody(String name, String email, String password, String firstName, String lastName, String dob, boolean marketingOptIn, String deviceName, String deviceIdentifier) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dob = dob;
        this.marketingOptIn = marketingOptIn;
        this.deviceName = deviceName;
        this.deviceIdentifier = deviceIdentifier;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDob() {
        return dob;
    }

    public boolean getMarketingOptIn() {
        return marketingOptIn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }
}
