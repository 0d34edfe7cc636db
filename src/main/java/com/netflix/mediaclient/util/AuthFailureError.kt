package com.netflix.mediaclient.util

import android.app.Application

/**
 * The debug-build flag and the app's hard exit (the object was missing from the tree; written from its callers).
 * The flag is set for debug builds; this is a release build.
 */
object AuthFailureError {
    @JvmField
    var NoConnectionError: Boolean = false

    @JvmStatic
    val isDebug: Boolean
        get() = NoConnectionError

    /** Ends the app's process. */
    @JvmStatic
    fun NoConnectionError(application: Application) {
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /** The device's maker and model, as the crash reports give them. */
    @JvmStatic
    fun ParseError(): String = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
}
