package com.welmeren.common.data.models.api;


/**
 * Whether a store receipt is already known.
 */
public class ReceiptExistsResponse {

    private Boolean exists;

    public ReceiptExistsResponse() {
    }

    public Boolean getExists() {
        return exists;
    }
}
