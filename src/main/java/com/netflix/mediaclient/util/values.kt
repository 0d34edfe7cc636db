package com.netflix.mediaclient.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network (the object was missing from the tree; written from its callers,
 * which ask it under two names).
 */
object values {
    @JvmStatic
    fun NoConnectionError(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        @Suppress("DEPRECATION")
        return connectivity.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun NetworkError(context: Context): Boolean = NoConnectionError(context)
}
