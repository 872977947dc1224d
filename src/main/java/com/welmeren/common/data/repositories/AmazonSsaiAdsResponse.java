package com.welmeren.common.data.repositories;

import java.util.List;

/**
 * Ad breaks (avails) reported by the server-side ads tracking URL.
 */
public class AmazonSsaiAdsResponse {

    private List<Object> avails;

    public AmazonSsaiAdsResponse() {
    }

    public List<Object> getAvails() {
        return avails;
    }
}
