package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * What a form entry does when chosen (e.g. the device-limit screen's "manage_device" entry): its
 * type ("webview") and the page it opens.
 */
class MmAuthConfigActionUiModel(
    var type: String? = null,
    @SerializedName("device_management_webview")
    var deviceManagementWebview: String? = null,
)
