/*
 * Throwable that carries the failed API response for callers to inspect.
 */
package com.welmeren.common.auth

import com.welmeren.common.data.models.api.LaravelAPIResponse

class LaravelApiException(var errorResponse: LaravelAPIResponse<*>) : Throwable()
