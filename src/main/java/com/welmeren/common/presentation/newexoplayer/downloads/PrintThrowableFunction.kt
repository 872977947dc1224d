package com.welmeren.common.presentation.newexoplayer.downloads

/**
 * Error callback for Rx subscribers that prints the throwable's stack trace.
 */
internal object PrintThrowableFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
