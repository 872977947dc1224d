package com.welmeren.common.data.models.api.models.streaming;


/**
 * Where to fetch the signed stream URL and the viewer id to sign.
 */
public class Tokenization {

    private String url;
    private String uvid;

    public Tokenization() {
    }

    public String getUrl() {
        return url;
    }

    public String getUvid() {
        return uvid;
    }
}
