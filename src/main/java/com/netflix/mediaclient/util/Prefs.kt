package com.netflix.mediaclient.util

import android.content.Context

/** Writes the app's preferences (the object was missing from the tree; written from MslAgent, its caller). */
object Prefs {
    @JvmStatic
    fun putLong(context: Context, key: String, value: Long): Boolean =
        PreferenceUtils.prefs(context).edit().putLong(key, value).commit()
}
