/*
 * Gson model of one ad block of a stream, with a provider label, a VAST address, and the prefix,
 * session and JSON post body of a server-side session, each null when absent.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * An ad block of a stream: client VAST or server-side (media-tailor) session.
 */
public class IMAAd {

    private String provider;
    private String vast;
    private String prefix;
    private String session;
    /**
     * Kept as a raw Gson JsonObject, so the body stays untyped instead of being mapped to a model
     * class.
     */
    @SerializedName("post_body")
    private JsonObject postBody;

    public IMAAd() {
    }

    public String getProvider() {
        return provider;
    }

    public String getVast() {
        return vast;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSession() {
        return session;
    }

    public JsonObject getPostBody() {
        return postBody;
    }
}
