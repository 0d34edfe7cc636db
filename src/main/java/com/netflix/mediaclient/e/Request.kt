package com.netflix.mediaclient.e

import android.content.Context

/**
 * The MSL client's set-up (the class was missing from the tree; written from its caller, the user agent, which
 * hands it the application context and the device-auth agent's device identity when it starts). It keeps both for
 * the MSL client, which is not in the tree.
 */
class Request private constructor() {
    @Volatile
    var context: Context? = null
        private set

    @Volatile
    var deviceIdentity: Any? = null
        private set

    fun NetworkError(context: Context, deviceIdentity: Any?) {
        this.context = context.applicationContext ?: context
        this.deviceIdentity = deviceIdentity
    }

    companion object {
        @JvmField
        val INSTANCE = Request()
    }
}
