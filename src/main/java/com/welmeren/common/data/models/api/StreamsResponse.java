package com.welmeren.common.data.models.api;


/**
 * Answer of a tokenized stream URL: the stream variants.
 */
public class StreamsResponse {

    private Streams streams;

    public StreamsResponse() {
    }

    public Streams getStreams() {
        return streams;
    }

    /**
     * Stream variants of a tokenized stream.
     */
    public static class Streams {
        private String adaptive;

        public String getAdaptive() {
            return adaptive;
        }
    }
}
