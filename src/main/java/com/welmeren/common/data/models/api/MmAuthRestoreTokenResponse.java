/*
 * Gson fills this with the restored access and refresh tokens, their type and their lifetime. The
 * getters return raw values.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Tokens restored from an old access token.
 */
public class MmAuthRestoreTokenResponse {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    /**
     * A boxed Integer, as in the refresh response, so a missing key gives null instead of 0.
     */
    @SerializedName("expires_in")
    private Integer expiresIn;

    public MmAuthRestoreTokenResponse() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }
}
