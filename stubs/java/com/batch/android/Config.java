package com.batch.android;

/**
 * Stand-in for the Batch SDK configuration (SDK not served by the registry).
 */
public class Config {
    private final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
