package com.welmeren.presentation.configuration

import com.welmeren.common.R

/**
 * The items of the overflow list: what each opens (a page of sections, the live guide, my videos
 * or the downloads, which also open offline), its title, icon and endpoint.
 */
enum class OverflowMenuItems(
        val title: Int,
        val iconRes: Int,
        val type: MenuItemTypes,
        val endpoint: String
) {
        MOVIES(R.string.title_btm_nav_3, R.drawable.ic_btm_nav_3, MenuItemTypes.SECTION, "films"),
        SERIES(R.string.title_btm_nav_4, R.drawable.ic_btm_nav_4, MenuItemTypes.SECTION, "series"),
        LIVE(R.string.title_btm_nav_2, R.drawable.ic_btm_nav_2, MenuItemTypes.LIVE, "epg-nocache/now-next"),
        MY_VIDEOS(R.string.title_btm_nav_5, R.drawable.ic_btm_nav_5, MenuItemTypes.MY_VIDEOS, "watchlist"),
        DOWNLOADS(R.string.settings_download_item, R.drawable.ic_btm_nav_5, MenuItemTypes.DOWNLOADS, "downloads")
}
