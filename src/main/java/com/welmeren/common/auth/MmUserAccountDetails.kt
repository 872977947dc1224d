/*
 * Bundles a login response, user and entitlements, each nullable.
 */
package com.welmeren.common.auth

import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.models.api.MMAuthLoginResponse
import com.welmeren.common.data.models.api.models.MmUser

data class MmUserAccountDetails(
        var loginResponse: MMAuthLoginResponse?,
        var mmUser: MmUser?,
        var entitlements: List<ApiSubscription>?
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString leave it out.
     */
    var error: Throwable? = null
}
