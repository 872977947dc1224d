/*
 * A mutable account API answer: Gson fills it from JSON, and the setters let calling code build or
 * change one by hand. The same shape serves refusals, read through message and errors, and calls
 * that issue tokens, read through the two token pairs. On any given call, the fields that are not
 * used stay null.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * Generic answer of the account API: a message, field errors when refused, and tokens where the call issues them.
 */
public class MMAuthResponse {

    private String message;
    /**
     * Typed as Object values because Gson maps each error to whatever JSON shape arrives, such as
     * a string or a list.
     */
    private Map<String, Object> errors;
    @SerializedName("fanscore_access_token")
    private String fanscoreAccessToken;
    @SerializedName("fanscore_refresh_token")
    private String fanscoreRefreshToken;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public MMAuthResponse() {
    }

    public String getMessage() {
        return message;
    }

    /**
     * The setters store the reference as given, so passing null clears the field.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, Object> getErrors() {
        return errors;
    }

    public void setErrors(Map<String, Object> errors) {
        this.errors = errors;
    }

    public String getFanscoreAccessToken() {
        return fanscoreAccessToken;
    }

    public void setFanscoreAccessToken(String fanscoreAccessToken) {
        this.fanscoreAccessToken = fanscoreAccessToken;
    }

    public String getFanscoreRefreshToken() {
        return fanscoreRefreshToken;
    }

    public void setFanscoreRefreshToken(String fanscoreRefreshToken) {
        this.fanscoreRefreshToken = fanscoreRefreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
