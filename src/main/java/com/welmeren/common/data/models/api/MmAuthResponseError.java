package com.welmeren.common.data.models.api;


/**
 * One field error of the account API.
 */
public class MmAuthResponseError {

    private String text;

    public MmAuthResponseError() {
    }

    public String getText() {
        return text;
    }
}
