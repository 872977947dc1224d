package com.welmeren.common.data.models.api

/**
 * One auth form (login, register, account, edit account, change password, ...): its title,
 * subtitle and fields.
 */
class MmAuthConfigUiModel(
    var title: String? = null,
    var subtitle: String? = null,
    var data: List<MmAuthConfigSectionUiModel>? = null,
)
