package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Answer of the legacy email login: the token and account code, or the messages of a refusal.
 */
public class LoginResponse {

    private boolean success;
    private String token;
    @SerializedName("account_code")
    private String accountCode;
    private List<String> messages;

    public LoginResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public List<String> getMessages() {
        return messages;
    }
}
