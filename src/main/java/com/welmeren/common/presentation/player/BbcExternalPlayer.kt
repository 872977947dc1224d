/*
 * Supplies the BBC iPlayer values that ExternalPlayer needs to launch that app: its display name,
 * package name, scheme and deep-link prefix are all read from string resources when the object is
 * built, and buildUri adds a referrer parameter to every link.
 */
package com.welmeren.common.presentation.player

import android.content.Context
import android.net.Uri
import com.welmeren.common.R

class BbcExternalPlayer(private val context: Context) : ExternalPlayer() {
    private val iPlayerName: String = context.getString(R.string.bbc_iplayer)

    override val packageName: String = context.getString(R.string.bbc_iplayer_package_name)

    private val baseUrl: String = context.getString(R.string.bbc_iplayer_base_url)

    override val baseScheme: String = context.getString(R.string.bbc_iplayer_base_scheme)

    override val baseDeepLink: String = context.getString(R.string.bbc_iplayer_base_deep_link)

    override fun getName(): String {
        return iPlayerName
    }

    override fun buildUri(url: String, context: Context): Uri {
        val uri = Uri.parse(
            url + "?bbc_referrer=" + context.packageName.replace(
                ".",
                "_"
            )
        )

        return uri
    }
}
