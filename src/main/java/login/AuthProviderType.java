package login;

/**
 * The kinds of sign-in provider. AuthProvider.LOGIN names the one in use; each kind has the key
 * under which it is known in settings.
 */
public enum AuthProviderType {
    EMAIL("email"),
    MM_AUTH("mm_auth"),
    MM_AUTH_WEBVIEW("mm_auth_webview"),
    MM_AUTH_V3("mm_auth_v3"),
    MM_AUTH_V3_WEBVIEW("mm_auth_v3_webview");

    private final String key;

    AuthProviderType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * The MM auth kinds, native or web view, old or V3.
     */
    public static boolean isMmAuth(AuthProviderType type) {
        return type == MM_AUTH || type == MM_AUTH_WEBVIEW || type == MM_AUTH_V3 || type == MM_AUTH_V3_WEBVIEW;
    }

    /**
     * True when the key names an MM auth provider: its accounts are kept under their user uuid.
     */
    public static boolean isEnabled(String key) {
        for (AuthProviderType type : values()) {
            if (type.key.equals(key)) {
                return isMmAuth(type);
            }
        }
        return false;
    }
}
