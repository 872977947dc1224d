/*
 * Gson fills one invited user from JSON; name and email match their keys by field name.
 */
package com.welmeren.common.data.models.saasquatch;

import com.google.gson.annotations.SerializedName;

/**
 * One user invited by the user.
 */
public class SaaSquatchReferralsUser {

    private String name;
    private String email;
    /**
     * The key date_referred differs from the field name, so this annotation maps it.
     */
    @SerializedName("date_referred")
    private String dateReferred;

    public SaaSquatchReferralsUser() {
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDateReferred() {
        return dateReferred;
    }
}
