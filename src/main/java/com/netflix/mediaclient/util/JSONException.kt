package com.netflix.mediaclient.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * The app's version name and code, and bytes written as hex (the object was missing from the tree; written from its
 * callers).
 */
object JSONException {
    /** The version name; empty when the package manager has none. Its callers send it as a non-null string. */
    @JvmStatic
    fun JSONException(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** The bytes as lower-case hex digits, two per byte. */
    @JvmStatic
    fun NetworkError(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }

    @JvmStatic
    fun AuthFailureError(context: Context): String? = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** The hosting app's launcher intent; null when the app has none. */
    @JvmStatic
    fun Request(context: Context): Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
}
