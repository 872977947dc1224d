/*
 * Fetches the stored user's referral code and paged referral lists through the v3 auth API. Each
 * call builds the bearer header and reads the user id from the stored preferences, so both follow
 * the current session.
 */
package com.welmeren.common.data.datasources;

import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode;
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsList;

import io.reactivex.Observable;

/**
 * Refer-a-friend: the signed-in user's referral code and the pages of users they invited.
 */
public class SaaSquatchRepo {
    private final MmAuthV3DataSource mmAuthV3DataSource;
    private final SharedPrefDataSource sharedPrefDataSource;

    public SaaSquatchRepo(MmAuthV3DataSource mmAuthV3DataSource, SharedPrefDataSource sharedPrefDataSource) {
        this.mmAuthV3DataSource = mmAuthV3DataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    /**
     * Read afresh on every call, so a token stored after this repo was built is used without
     * rebuilding it.
     */
    private String bearer() {
        return "Bearer " + sharedPrefDataSource.getAccessToken();
    }

    public Observable<SaaSquatchReferralCode> getReferralCode() {
        return mmAuthV3DataSource.saaSquatchCode(bearer(), sharedPrefDataSource.getUserId());
    }

    /**
     * The page number is passed through unchanged, and the response's data envelope is unwrapped
     * before the list is emitted.
     */
    public Observable<SaaSquatchReferralsList> getReferralsList(int page) {
        return mmAuthV3DataSource.saaSquatchReferrals(bearer(), sharedPrefDataSource.getUserId(), page)
                .map(LaravelAPIResponse::getData);
    }
}
