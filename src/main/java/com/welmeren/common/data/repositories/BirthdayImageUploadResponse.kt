package com.welmeren.common.data.repositories

/**
 * Answer of a birthday photo upload: whether it worked and the name the server stored it under,
 * which the entry then sends as imageName.
 */
class BirthdayImageUploadResponse(
    val success: Boolean = false,
    val imageName: String? = null,
)
