package com.netflix.mediaclient.util

import com.netflix.mediaclient.Log

/**
 * Notes that crash reporting has started (the object was missing from the tree; written from its caller, the crash
 * reporter's start).
 */
object Logger {
    @Volatile
    var crashReportingStarted: Boolean = false
        private set

    @JvmStatic
    fun NoConnectionError() {
        crashReportingStarted = true
        Log.debug("nf_BacktraceCrashReporter", "crash reporting started")
    }
}
