/*
 * Success callback for Rx subscribers that discards its Unit result.
 */
package com.welmeren.common.presentation.newexoplayer.downloads

internal object IgnoreResultFunction : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        // ignore
    }
}
