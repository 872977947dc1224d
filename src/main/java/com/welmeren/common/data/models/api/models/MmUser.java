/*
 * Gson-mapped user record whose public fields are read and written directly; there are no
 * accessors.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user of the account API.
 */
public class MmUser {

    public String id;
    public String uuid;
    public String email;
    public String name;
    @SerializedName("legacy_user_id")
    public String legacyUserId;
    @SerializedName("email_verified")
    public boolean emailVerified;
    @SerializedName("favourite_county")
    public String favouriteCounty;
    @SerializedName("favourite_team")
    public String favouriteTeam;
    @SerializedName("newsletter_opt_in")
    public Boolean newsletterOptIn;
    @SerializedName("marketing_opt_in")
    public Boolean marketingOptIn;
    @SerializedName("contact_from_client_opt_in")
    public Boolean contactFromClientOptIn;
    @SerializedName("contact_from_sponsor_opt_in")
    public Boolean contactFromSponsorOptIn;
    @SerializedName("contact_from_supported_club_opt_in")
    public Boolean contactFromSupportedClubOptIn;
    @SerializedName("created_at")
    public String createdAt;

    public MmUser() {
    }
}
