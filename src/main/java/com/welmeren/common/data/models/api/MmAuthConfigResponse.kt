package com.welmeren.common.data.models.api

/**
 * Answer of the auth configuration endpoint: the auth forms by key.
 */
class MmAuthConfigResponse(
    var data: Map<String, MmAuthConfigUiModel>? = null,
)
