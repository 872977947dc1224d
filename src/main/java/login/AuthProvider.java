/*
 * Binds the single LOGIN constant to the V3 web-view provider kind; getKey passes on that kind's
 * settings key.
 */
package login;

/**
 * The sign-in provider this build uses.
 */
public enum AuthProvider {
    LOGIN(AuthProviderType.MM_AUTH_V3_WEBVIEW);

    private final AuthProviderType type;

    AuthProvider(AuthProviderType type) {
        this.type = type;
    }

    public AuthProviderType getType() {
        return type;
    }

    public String getKey() {
        return type.getKey();
    }
}
