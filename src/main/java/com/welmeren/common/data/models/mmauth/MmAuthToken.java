/*
 * Gson model of the tokens from the web login, with public fields and Serializable so an instance
 * can be stored or passed whole; expires_in is kept as a string and needs parsing before any time
 * arithmetic.
 */
package com.welmeren.common.data.models.mmauth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Tokens handed back by the web login.
 */
public class MmAuthToken implements Serializable {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("expires_in")
    public String expiresIn;

    public MmAuthToken() {
    }
}
