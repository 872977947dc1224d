/*
 * Opens a channel or URL in another installed app through a deep link, or offers the app's store
 * page when nothing on the device can handle the link. playClicked builds the link from the
 * subclass's scheme, deep-link prefix and the channel slug and passes it to openUrl. openUrl sends
 * it through buildUri, asks the package manager for a matching activity, and then either starts
 * that activity or shows a dialog.
 */
package com.welmeren.common.presentation.player

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welmeren.common.R
import com.welmeren.common.data.mappers.enums.ChannelType
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils

abstract class ExternalPlayer {
    abstract val baseScheme: String
    abstract val baseDeepLink: String
    abstract val packageName: String
    abstract fun getName(): String

    fun playClicked(
        context: Activity,
        channelType: ChannelType,
        tag: String?,
        resourceProvider: ResourceProvider
    ) {

        val url = baseScheme + baseDeepLink + channelType.slug

        openUrl(context, url, tag, resourceProvider)
    }

    fun openUrl(
        context: Activity,
        url: String,
        tag: String?,
        resourceProvider: ResourceProvider
    ) {
        val uri = buildUri(url, context)

        val intent = Intent(Intent.ACTION_VIEW, uri)

        val packageManager = context.packageManager
        // An empty list means no installed activity can handle the intent, and startActivity would
        // then throw.
        val activitiesList = packageManager.queryIntentActivities(intent, 0)

        if (activitiesList.size > 0) {
            context.startActivity(intent)
        } else {
            // The dialog cannot be cancelled, so the user must pick a button: the positive one
            // opens the store page for packageName, and the negative one only dismisses. The
            // message is formatted with tag and the player's name.
            AlertDialog.Builder(context)
                .setMessage(
                    resourceProvider.getFormattedString(
                        R.string.external_player_redirect_message,
                        tag,
                        getName()
                    )
                )
                .setCancelable(false)
                .setPositiveButton(
                    resourceProvider.getString(R.string.dialog_ok_text)
                ) { _, _ -> Utils.openAppInStore(context, packageName) }
                .setNegativeButton(
                    resourceProvider.getString(R.string.dismiss_error)
                ) { dialog, _ -> dialog?.dismiss() }
                .create().show()
        }
    }

    /**
     * Default returns the url unchanged; subclasses override it to add parameters.
     */
    open fun buildUri(url: String, context: Context): Uri {
        return Uri.parse(url)
    }

    companion object
}
