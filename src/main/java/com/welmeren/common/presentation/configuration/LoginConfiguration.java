/*
 * Single-constant enum that fixes the login type to MM_AUTH_V3_WEBVIEW, which callers read through
 * getLoginType.
 */
package com.welmeren.common.presentation.configuration;

public enum LoginConfiguration {
    LOGIN(LoginType.MM_AUTH_V3_WEBVIEW);

    private final LoginType loginType;

    LoginConfiguration(LoginType loginType) {
        this.loginType = loginType;
    }

    public LoginType getLoginType() {
        return loginType;
    }
}
