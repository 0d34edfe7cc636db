package com.netflix.mediaclient.util

import android.content.Context

/**
 * Reads and writes single preferences, under the names its callers use (the object was missing from the tree;
 * written from its callers). It keeps its values where PreferenceUtils does.
 */
object eventAdded {
    /** Writes the changes made to the preferences so far to disk. */
    @JvmStatic
    fun NoConnectionError(context: Context): Boolean = PreferenceUtils.prefs(context).edit().commit()

    /** Stores a long. */
    @JvmStatic
    fun JSONException(context: Context, key: String, value: Long): Boolean =
        PreferenceUtils.prefs(context).edit().putLong(key, value).commit()

    /** The stored string, or the default. */
    @JvmStatic
    fun NetworkError(context: Context, key: String, defaultValue: String?): String? =
        PreferenceUtils.getString(context, key, defaultValue)

    /** Removes a value. */
    @JvmStatic
    fun NetworkError(context: Context, key: String): Boolean = PreferenceUtils.remove(context, key)

    /** Stores a boolean. */
    @JvmStatic
    fun NetworkError(context: Context, key: String, value: Boolean): Boolean =
        PreferenceUtils.putBoolean(context, key, value)

    /** Stores an int. */
    @JvmStatic
    fun NetworkError(context: Context, key: String, value: Int): Boolean =
        PreferenceUtils.prefs(context).edit().putInt(key, value).commit()

    /** Stores a string. */
    @JvmStatic
    fun AuthFailureError(context: Context, key: String, value: String?): Boolean =
        PreferenceUtils.putString(context, key, value)

    /** The stored int, or the default. */
    @JvmStatic
    fun AuthFailureError(context: Context, key: String, defaultValue: Int): Int =
        PreferenceUtils.getInt(context, key, defaultValue)
}
