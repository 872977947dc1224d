package com.welmeren.common.presentation.configuration;

/**
 * The device kinds the backend keeps strings for; the value is the path segment of the strings
 * call.
 */
public enum DeviceType {
    ANDROID_MAIN("android");

    private final String value;

    DeviceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
