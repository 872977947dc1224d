package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's request configuration (see MobileAds): holds nothing.
 */
public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
