package com.welmeren.common.data.models.api.models;


/**
 * Answer of the external product endpoint.
 */
public class ExternalProductInfoResponse {

    private ExternalProductOverlayData data;

    public ExternalProductInfoResponse() {
    }

    public ExternalProductOverlayData getData() {
        return data;
    }
}
