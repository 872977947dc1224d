package com.welmeren.common.data.models.api;


/**
 * Body that activates a device-flow code shown on a TV.
 */
public class MmAuthDeviceFlowActivateCode {

    private String code;

    public MmAuthDeviceFlowActivateCode() {
    }

    public MmAuthDeviceFlowActivateCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
