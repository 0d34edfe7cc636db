package com.netflix.nfgsdk.internal.stats

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.netflix.android.api.stats.StatsStatus

/**
 * Handler implementation that wraps dispatch with a try/catch, reporting likely exceptions to the provided instance of ExceptionHandler.
 *
 * @constructor takes a looper and ExceptionHandler instance
 */
internal class NetworkError(looper: Looper,private val exceptionHandler: ExceptionHandler)
    : Handler(looper) {

    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (exception: java.lang.Exception) {
            exceptionHandler.onException(StatsStatus.ERROR_UNKNOWN, exception)
        }
    }

    /**
     * interface for exception handling
     */
    interface ExceptionHandler {
        fun onException(status: StatsStatus, exception: Exception)
    }
}
