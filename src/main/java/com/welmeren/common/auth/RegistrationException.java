package com.welmeren.common.auth;

import com.welmeren.common.data.models.api.MMAuthResponse;

/**
 * A sign-in the server refused because the account's registration is not finished. The response
 * carries the errors (with "redirect_to_continue_registration" when it can be continued) and the
 * fanscore tokens that continuing needs.
 */
public class RegistrationException extends RuntimeException {

    private final MMAuthResponse response;

    public RegistrationException(MMAuthResponse response) {
        this.response = response;
    }

    public MMAuthResponse getResponse() {
        return response;
    }
}
