package com.welmeren.common.data.models.api

/**
 * The auth forms by key ("login", "register", "account", "edit_account", "change_password").
 */
class MmAuthConfigResponseUiModel(
    var data: Map<String, MmAuthConfigUiModel>? = null,
)
