/*
 * Holds only the email that the forgot-PIN request sends; the no-argument constructor leaves it
 * null.
 */
package com.welmeren.common.data.models;


/**
 * Body of the parental-control forgot-PIN call.
 */
public class MmAuthForgotPinBody {

    private String email;

    public MmAuthForgotPinBody() {
    }

    public MmAuthForgotPinBody(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
