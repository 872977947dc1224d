/*
 * Gson fills this from a stream lookup: a content id, the stream location or an error string, and
 * optional blocks for DRM, ads, heartbeat, tokenization and seek previews. The raw getters return
 * stream and error exactly as parsed, null included. getStream and getError replace null with the
 * empty string, so callers can test them with isEmpty. Ads holds both nested client, SSAI and DAI
 * objects and a set of flat string fields, and each is read separately.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.models.api.models.streaming.Drm;
import com.welmeren.common.data.models.api.models.streaming.GoogleDai;
import com.welmeren.common.data.models.api.models.streaming.IMAAd;
import com.welmeren.common.data.models.api.models.streaming.Tokenization;

/**
 * The stream object of a content id: URL or DRM variants, ads, ident, heartbeat, tokenization and previews. A missing error or stream reads as "".
 */
public class StreamResponse {

    @SerializedName("content_id")
    private String contentId;
    private String stream;
    private String error;
    private String ident;
    @SerializedName("resize_mode")
    private String resizeMode;
    /**
     * The same HeartBeatSettings type as in SettingsResponse, but this copy arrives with a single
     * stream.
     */
    @SerializedName("heartbeat_settings")
    private HeartBeatSettings heartBeatSettings;
    private Drm drm;
    private Ads ads;
    private Tokenization tokenization;
    @SerializedName("thumbnail_previews")
    private ThumbnailPreviews thumbnailPreviews;
    /**
     * Declared as Object, so Gson keeps whatever JSON it finds in its generic form (maps, lists,
     * strings or numbers); callers must check the runtime type before use.
     */
    private Object tracks;

    public StreamResponse() {
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Returns the field as parsed, null included; use getStream when an empty string is wanted
     * instead of null.
     */
    public String getStreamRaw() {
        return stream;
    }

    public String getErrorRaw() {
        return error;
    }

    public String getIdent() {
        return ident;
    }

    public String getResizeMode() {
        return resizeMode;
    }

    public HeartBeatSettings getHeartBeatSettings() {
        return heartBeatSettings;
    }

    public Drm getDrm() {
        return drm;
    }

    public Ads getAds() {
        return ads;
    }

    public Tokenization getTokenization() {
        return tokenization;
    }

    public ThumbnailPreviews getThumbnailPreviews() {
        return thumbnailPreviews;
    }

    public Object getTracks() {
        return tracks;
    }

    /**
     * Maps null to "". For a response with no error key, getError().isEmpty() is true while
     * getErrorRaw() returns null.
     */
    public String getError() {
        return error == null ? "" : error;
    }

    public String getStream() {
        return stream == null ? "" : stream;
    }

    /**
     * Ads of a stream: the new layout (client and SSAI blocks) and the flat legacy fields.
     */
    public static class Ads {
        @SerializedName("client_ads")
        private ClientAds clientAds;
        @SerializedName("ssai_ads")
        private IMAAd ssaiAds;
        @SerializedName("google_dai")
        private GoogleDai googleDai;
        /**
         * These flat fields carry no annotation, so they map to the keys vast, source, type,
         * provider, prefix and session.
         */
        private String vast;
        private String source;
        private String type;
        private String provider;
        private String prefix;
        private String session;
        /**
         * Kept as a Gson JsonObject tree rather than a typed class, so any keys the server puts in
         * post_body pass through unchanged.
         */
        @SerializedName("post_body")
        private JsonObject postBody;

        public ClientAds getClientAds() {
            return clientAds;
        }

        public IMAAd getSsaiAds() {
            return ssaiAds;
        }

        public GoogleDai getGoogleDai() {
            return googleDai;
        }

        public String getVast() {
            return vast;
        }

        public String getSource() {
            return source;
        }

        public String getType() {
            return type;
        }

        public String getProvider() {
            return provider;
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

    /**
     * Client-side ads; only a preroll is read.
     */
    public static class ClientAds {
        /**
         * Has no annotation, so it is read from the key "preroll" and is null when that key is
         * absent.
         */
        private IMAAd preroll;

        public IMAAd getPreroll() {
            return preroll;
        }
    }
}
