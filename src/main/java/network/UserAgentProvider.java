package network;

import javax.inject.Provider;

/**
 * The User-Agent the application's own requests send (stream requests, when the configuration
 * asks for it); the application graph supplies it.
 */
public class UserAgentProvider {
    private final Provider<String> userAgent;

    public UserAgentProvider(Provider<String> userAgent) {
        this.userAgent = userAgent;
    }

    public String get() {
        return userAgent.get();
    }
}
