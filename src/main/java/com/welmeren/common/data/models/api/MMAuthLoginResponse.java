/*
 * Gson fills this from a login answer, and every field is optional. Any absent key, including the
 * boxed tokenExpiresAt, stays null, and the getters return the raw values with no defaults.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * Tokens of a login; on a refusal the message and field errors.
 */
public class MMAuthLoginResponse {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("token_type")
    private String tokenType;
    /**
     * A string here, whereas the refresh and restore responses read expires_in as an Integer.
     */
    @SerializedName("expires_in")
    private String expiresIn;
    private String type;
    @SerializedName("fanscore_access_token")
    private String fanscoreAccessToken;
    @SerializedName("fanscore_refresh_token")
    private String fanscoreRefreshToken;
    private String message;
    /**
     * The values are typed as Object because Gson maps each error value to whatever JSON shape
     * arrives, such as a list or a string.
     */
    private Map<String, Object> errors;
    @SerializedName("token_expires_at")
    private Integer tokenExpiresAt;
    @SerializedName("user_hash")
    private String userHash;

    public MMAuthLoginResponse() {
    }

    /**
     * Builds a response that holds only tokens; every other field, including message and errors,
     * stays null.
     */
    public MMAuthLoginResponse(String accessToken, String refreshToken, String tokenType, String expiresIn) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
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

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getType() {
        return type;
    }

    public String getFanscoreAccessToken() {
        return fanscoreAccessToken;
    }

    public String getFanscoreRefreshToken() {
        return fanscoreRefreshToken;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, Object> getErrors() {
        return errors;
    }

    public Integer getTokenExpiresAt() {
        return tokenExpiresAt;
    }

    public String getUserHash() {
        return userHash;
    }
}
