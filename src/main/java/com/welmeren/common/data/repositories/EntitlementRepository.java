/*
 * Turns a session check on a token into a boolean.
 */
package com.welmeren.common.data.repositories;

import com.welmeren.common.data.datasources.EntitlementDataSource;

import io.reactivex.Observable;

/**
 * Whether a session token may play.
 */
public class EntitlementRepository {
    private final EntitlementDataSource entitlementDataSource;

    public EntitlementRepository(EntitlementDataSource entitlementDataSource) {
        this.entitlementDataSource = entitlementDataSource;
    }

    public Observable<Boolean> checkSession(String accessToken) {
        // Adds the Bearer prefix to the raw token; a failed request still arrives as an error
        // rather than false.
        return entitlementDataSource.checkSession("Bearer " + accessToken)
                .map(response -> response.isSuccessful());
    }
}
