/*
 * Lists the channels, all in group bbc, each pairing a lowercase display name with a slug and a
 * private stream path. Some paths carry a tv/ prefix and others do not.
 */
package com.welmeren.common.data.mappers.enums

/**
 * streamPath is private, so only code inside the enum can read it.
 */
enum class ChannelType(val group: String, val displayName: String, val slug: String, private val streamPath: String) {
    BBC_0NE ("bbc", "bbc one", "bbc_one", "bbcone"),
    BBC_TWO("bbc", "bbc two", "bbc_two", "bbctwo"),
    BBC_THREE("bbc", "bbc three", "bbc_three", "tv/bbcthree"),
    BBC_FOUR("bbc", "bbc four", "bbc_four", "bbcfour"),
    BBC_RADIO_1("bbc", "bbc radio 1", "bbc_radio_one", "tv/radio1"),
    BBC_SCOTLAND("bbc", "bbc scotland", "bbc_scotland", "tv/bbcscotland"),
    BBC_NEWS("bbc", "bbc news", "bbc_news24", "tv/bbcnews"),
    BBC_PARLIAMENT("bbc", "bbc parliament", "bbc_parliament", "tv/bbcparliament"),
    BBC_ALBA("bbc", "bbc alba", "bbc_alba", "tv/bbcalba"),
    S4C("bbc", "s4c", "s4cpbs", "tv/s4c"),
    CBBC("bbc", "cbbc", "cbbc", "tv/cbbc"),
    CBEEBIES("bbc", "cbeebies", "cbeebies", "tv/cbeebies"),
}
