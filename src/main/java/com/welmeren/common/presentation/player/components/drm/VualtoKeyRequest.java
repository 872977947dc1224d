/*
 * Holds a request body string set through setContent, next to a UTF-8 JSON media type constant.
 */
package com.welmeren.common.presentation.player.components.drm;

import okhttp3.MediaType;

public class VualtoKeyRequest {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
