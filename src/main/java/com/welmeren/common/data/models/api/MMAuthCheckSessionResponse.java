/*
 * Gson fills this from the session check. valid is a boxed Boolean, so an absent key yields null
 * rather than false.
 */
package com.welmeren.common.data.models.api;


/**
 * Answer of the session check.
 */
public class MMAuthCheckSessionResponse {

    private Boolean valid;
    private String message;

    public MMAuthCheckSessionResponse() {
    }

    public Boolean getValid() {
        return valid;
    }

    public String getMessage() {
        return message;
    }
}
