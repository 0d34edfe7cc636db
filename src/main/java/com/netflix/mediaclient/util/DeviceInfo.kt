package com.netflix.mediaclient.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build

/**
 * The device's build and the app's debuggable flag (the object was missing from the tree; written from its
 * callers, the sign-in and web page screens).
 */
object DeviceInfo {
    /** When the device's system image was built, in milliseconds. */
    @JvmStatic
    val buildTimestamp: Long
        get() = Build.TIME

    /** The system image's build id. */
    @JvmStatic
    val buildId: String
        get() = Build.ID

    @JvmStatic
    fun isDebuggable(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
