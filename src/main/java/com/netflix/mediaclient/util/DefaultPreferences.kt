package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Reads and writes the app's default preferences (the object was missing from the tree; written from EndpointUrls
 * and AllocationsReporter). A value stored under the key with another type reads as the default.
 */
object DefaultPreferences {
    private fun prefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String?): String? =
        prefs(context).all[key] as? String ?: defaultValue

    @JvmStatic
    fun getInt(context: Context, key: String, defaultValue: Int): Int = prefs(context).all[key] as? Int ?: defaultValue

    @JvmStatic
    fun getLong(context: Context, key: String, defaultValue: Long): Long = prefs(context).all[key] as? Long ?: defaultValue

    @JvmStatic
    fun putString(context: Context, key: String, value: String?): Boolean = prefs(context).edit().putString(key, value).commit()

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long): Boolean = prefs(context).edit().putLong(key, value).commit()
}
