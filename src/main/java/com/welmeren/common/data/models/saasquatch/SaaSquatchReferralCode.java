package com.welmeren.common.data.models.saasquatch;

import com.google.gson.annotations.SerializedName;

/**
 * The user's referral code and its share link.
 */
public class SaaSquatchReferralCode {

    private String code;
    @SerializedName("referral_link")
    private String referralLink;

    public SaaSquatchReferralCode() {
    }

    /** The code, first (as `val (code) = referralCode` reads it). */
    public String component1() {
        return code;
    }

    public String getCode() {
        return code;
    }

    public String getReferralLink() {
        return referralLink;
    }
}
