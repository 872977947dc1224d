package com.welmeren.common.presentation.configuration;

/**
 * The kinds of sign-in the app can be built with. LoginConfiguration.LOGIN names the one in use.
 */
public enum LoginType {
    EMAIL,
    PORTLAND,
    MM_AUTH,
    MM_AUTH_WEBVIEW,
    MM_AUTH_V3,
    MM_AUTH_V3_WEBVIEW;

    /**
     * The MM auth kinds, native or web view, old or V3.
     */
    public static boolean isMmAuth(LoginType loginType) {
        return loginType == MM_AUTH || loginType == MM_AUTH_WEBVIEW
                || loginType == MM_AUTH_V3 || loginType == MM_AUTH_V3_WEBVIEW;
    }

    public static boolean isMmAuthType(LoginType loginType) {
        return isMmAuth(loginType);
    }

    public static boolean isMmLogin(LoginType loginType) {
        return isMmAuth(loginType);
    }

    /**
     * Token sessions (MM auth) are checked with the server and refreshed; the other kinds keep no
     * token that could expire.
     */
    public static boolean requiresSessionValidation(LoginType loginType) {
        return isMmAuth(loginType);
    }
}
