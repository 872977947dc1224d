/*
 * A one-field request body that Gson serialises to an object with an email key, built through the
 * one-argument constructor.
 */
package com.welmeren.common.data.models.api;


/**
 * Body of the forgot-password call.
 */
public class MMAuthForgotPasswordRequestBody {

    private String email;

    public MMAuthForgotPasswordRequestBody() {
    }

    public MMAuthForgotPasswordRequestBody(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
