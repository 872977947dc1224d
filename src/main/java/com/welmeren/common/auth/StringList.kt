package com.welmeren.common.auth

/**
 * A list of entitlement or plan names, as the auth flow settings carry them.
 */
typealias StringList = List<String>
