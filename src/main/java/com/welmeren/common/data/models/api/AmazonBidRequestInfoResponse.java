package com.welmeren.common.data.models.api;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * What to send to the Amazon bid endpoint.
 */
public class AmazonBidRequestInfoResponse {

    @SerializedName("bid_request_api")
    private BidRequestApi bidRequestApi;
    @SerializedName("bid_request_body")
    private JsonObject bidRequestBody;

    public AmazonBidRequestInfoResponse() {
    }

    public BidRequestApi getBidRequestApi() {
        return bidRequestApi;
    }

    public JsonObject getBidRequestBody() {
        return bidRequestBody;
    }

    /**
     * How long the bid call may take before the stream is asked for without it.
     */
    public static class BidRequestApi {
        @SerializedName("timeout_in_millis")
        private Integer timeoutInMillis;

        public Integer getTimeoutInMillis() {
            return timeoutInMillis;
        }
    }
}
