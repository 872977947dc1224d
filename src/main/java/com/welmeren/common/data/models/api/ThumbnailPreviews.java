package com.welmeren.common.data.models.api;


/**
 * Sprite sheet and WebVTT cue file of the seek-bar previews.
 */
public class ThumbnailPreviews {

    private String image;
    private String vtt;

    public ThumbnailPreviews() {
    }

    public String getImage() {
        return image;
    }

    public String getVtt() {
        return vtt;
    }
}
