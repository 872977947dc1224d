/*
 * Throwable that carries the failed login response for callers to inspect.
 */
package com.welmeren.common.auth

import com.welmeren.common.data.models.api.MMAuthLoginResponse

class MmAuthLoginException(var errorResponse: MMAuthLoginResponse) : Throwable()
