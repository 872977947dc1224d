/*
 * A request body that carries email and password under keys of the same names. Unlike the v3 login
 * body, it sends no device identity.
 */
package com.welmeren.common.data.models.api;


/**
 * Body of the MM auth v1 login.
 */
public class MMAuthLoginRequestBody {

    private String email;
    private String password;

    public MMAuthLoginRequestBody() {
    }

    public MMAuthLoginRequestBody(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
