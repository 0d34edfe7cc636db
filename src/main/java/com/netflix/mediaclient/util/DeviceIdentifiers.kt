package com.netflix.mediaclient.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's identifier as the web pages get it (the object was missing from the tree; written from its caller,
 * ExternalLinkActivity).
 */
object DeviceIdentifiers {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
