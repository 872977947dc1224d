package com.welmeren.presentation.configuration

/**
 * What a menu item opens: a page of sections, the live guide, my videos or the downloads (which
 * also open offline).
 */
enum class MenuItemTypes {
    SECTION, LIVE, MY_VIDEOS, DOWNLOADS
}
