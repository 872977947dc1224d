package com.welmeren.common.data.repositories;


/**
 * Server-side ads of a stream: the prefix, the session path and the session that came back.
 */
public class AmazonSsaiConfig {

    private String prefixUrl;
    private String sessionUrl;
    private AmazonSsaiSession session;

    public AmazonSsaiConfig() {
    }

    public AmazonSsaiConfig(String prefixUrl, String sessionUrl, AmazonSsaiSession session) {
        this.prefixUrl = prefixUrl;
        this.sessionUrl = sessionUrl;
        this.session = session;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public String getSessionUrl() {
        return sessionUrl;
    }

    public AmazonSsaiSession getSession() {
        return session;
    }
}
