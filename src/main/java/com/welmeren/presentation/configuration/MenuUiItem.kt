/*
 * Lists the menu entries as enum constants, each bundling a title string resource, an icon
 * drawable, a MenuItemTypes kind and an endpoint path.
 */
package com.welmeren.presentation.configuration

import com.welmeren.common.R

/**
 * No constant passes sortIndex, so all five keep the default 0 and differ only by declaration
 * order.
 */
enum class MenuUiItem (
        val titleRes:Int,
        val iconRes:Int,
        val type: MenuItemTypes,
        val endpoint:String,
        val sortIndex:Int = 0
){
        TAB1( R.string.title_btm_nav_1,
                R.drawable.ic_home,
                MenuItemTypes.SECTION,
                "home3"),

        /**
         * TAB2 is the only LIVE entry; TAB1, TAB3 and TAB4 are SECTION, and TAB5 is MY_VIDEOS.
         */
        TAB2(
                R.string.title_btm_nav_2,
                R.drawable.ic_btm_nav_2,
                MenuItemTypes.LIVE,
                "epg-nocache/now-next"
        ),

        TAB3(
                R.string.title_btm_nav_3,
                R.drawable.ic_btm_nav_3,
                MenuItemTypes.SECTION,
                "vod/4259"
        ),

        TAB4(
                R.string.title_btm_nav_4,
                R.drawable.ic_btm_nav_4,
                MenuItemTypes.SECTION,
                "series"
        ),
        TAB5(
                R.string.title_btm_nav_5,
                R.drawable.ic_btm_nav_5,
                MenuItemTypes.MY_VIDEOS,
                ""
        )
}
