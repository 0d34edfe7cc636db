package com.netflix.mediaclient.service.deviceauth.esn

import android.os.Build

/** The device's OS version as the crash reports give it (the object was missing from the tree; written from its caller, the crash reporter). */
object AuthFailureError {
    @JvmStatic
    fun ParseError(): String = Build.VERSION.RELEASE ?: Build.VERSION.SDK_INT.toString()
}
