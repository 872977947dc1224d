/*
 * Pairing-code holder that does not depend on which response type it came from. Its five-argument
 * constructor takes the code, check URL, verification URL, expiry and interval, and only getters
 * follow, so the values are fixed at construction.
 */
package com.welmeren.common.data.models.api.models.deviceflow;


/**
 * A pairing code, whichever auth version issued it.
 */
public class DeviceFlowModel {

    private String code;
    /**
     * Left null by the no-arg constructor, so a caller that polls this URL must check it first.
     */
    private String checkUrl;
    private String verificationUrl;
    private int expiresIn;
    private int interval;

    public DeviceFlowModel() {
    }

    public DeviceFlowModel(String code, String checkUrl, String verificationUrl, int expiresIn, int interval) {
        this.code = code;
        this.checkUrl = checkUrl;
        this.verificationUrl = verificationUrl;
        this.expiresIn = expiresIn;
        this.interval = interval;
    }

    public String getCode() {
        return code;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public String getVerificationUrl() {
        return verificationUrl;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public int getInterval() {
        return interval;
    }
}
