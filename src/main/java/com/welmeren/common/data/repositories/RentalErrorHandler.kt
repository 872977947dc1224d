/*
 * Error consumer for RxJava subscriptions that only prints the throwable's stack trace.
 */
package com.welmeren.common.data.repositories

import io.reactivex.functions.Consumer

object RentalErrorHandler : Consumer<Throwable> {
    fun printError(error: Throwable) {
        error.printStackTrace()
    }

    override fun accept(t: Throwable) {
        printError(error = t)
    }
}
