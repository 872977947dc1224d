package com.welmeren.common.auth;

import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.models.MmUser;

import java.util.List;

/**
 * One sign-in as it passes through the auth chain: the login response with its tokens, then the
 * user fetched with them, then the entitlements. An error met on the way that does not stop the
 * sign-in is kept to be shown afterwards.
 */
public class AuthSession {

    private MMAuthLoginResponse loginResponse;
    private MmUser user;
    private List<ApiSubscription> entitlements;
    private Throwable error;

    public AuthSession(MMAuthLoginResponse loginResponse, MmUser user, List<ApiSubscription> entitlements) {
        this.loginResponse = loginResponse;
        this.user = user;
        this.entitlements = entitlements;
    }

    public MMAuthLoginResponse getLoginResponse() {
        return loginResponse;
    }

    public MmUser getUser() {
        return user;
    }

    public void setUser(MmUser user) {
        this.user = user;
    }

    public List<ApiSubscription> getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(List<ApiSubscription> entitlements) {
        this.entitlements = entitlements;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
