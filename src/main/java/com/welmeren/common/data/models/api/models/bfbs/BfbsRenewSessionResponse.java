/*
 * Result of a session renewal with a setter on every field, so code can fill it as well as Gson,
 * for example by attaching a separately parsed error body. Because success is primitive, it reads
 * false unless it is set.
 */
package com.welmeren.common.data.models.api.models.bfbs;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the session renewal; on failure the parsed error body.
 */
public class BfbsRenewSessionResponse {

    private boolean success;
    @SerializedName("account_type")
    private String accountType;
    private String token;
    /**
     * Has no SerializedName annotation. It is null on success or until setErrorResponse is called.
     */
    private RenewSessionErrorResponse errorResponse;

    public BfbsRenewSessionResponse() {
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public RenewSessionErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(RenewSessionErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    /**
     * Error body of a refused renewal.
     */
    public static class RenewSessionErrorResponse {
        /**
         * Null when the error body has no message key.
         */
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
