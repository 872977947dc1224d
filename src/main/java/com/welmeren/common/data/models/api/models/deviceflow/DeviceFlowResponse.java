/*
 * Gson-mapped answer to the pairing check: a status string plus the access and refresh tokens. The
 * tokens stay null when the answer carries none, as while the check is still pending.
 */
package com.welmeren.common.data.models.api.models.deviceflow;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the pairing check: pending, or the tokens.
 */
public class DeviceFlowResponse {

    private String status;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public DeviceFlowResponse() {
    }

    public String getStatus() {
        return status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
