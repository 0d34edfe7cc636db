/*
 * Wraps the private preferences file named by PREFS_NAME. Readers fall back to the given default
 * when a key is absent, and each writer opens its own editor and commits synchronously, returning
 * whether the write reached storage. Several members only forward to another member under a second
 * name. Excluded locales are kept as one JSON array string under their own key.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

/**
 * Reads and writes the app's preferences (the object was missing from the tree; written from its callers).
 */
object PreferenceUtils {
    /**
     * This is a separate file from the default one that DefaultPreferences reads, so keys written
     * here don't show up there.
     */
    private const val PREFS_NAME = "nfxpref"
    private const val EXCLUDED_LOCALES_KEY = "excluded_locales"

    @JvmStatic
    fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String, defaultValue: String?): String? =
        getString(prefs(context), key, defaultValue)

    @JvmStatic
    fun getString(preferences: SharedPreferences, key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    @JvmStatic
    fun getStringPref(context: Context, key: String, defaultValue: String?): String? =
        getString(context, key, defaultValue)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?): Boolean =
        putString(prefs(context), key, value)

    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?): Boolean =
        preferences.edit().putString(key, value).commit()

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean): Boolean =
        prefs(context).edit().putBoolean(key, value).commit()

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int): Boolean =
        prefs(context).edit().putInt(key, value).commit()

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long): Boolean =
        prefs(context).edit().putLong(key, value).commit()

    /** Writes the changes made to the preferences so far to disk. */
    @JvmStatic
    fun commit(context: Context): Boolean = prefs(context).edit().commit()

    /**
     * An absent key reads as false.
     */
    @JvmStatic
    fun getBooleanPref(context: Context, key: String): Boolean =
        prefs(context).getBoolean(key, false)

    @JvmStatic
    fun getInt(context: Context, key: String, defaultValue: Int): Int =
        prefs(context).getInt(key, defaultValue)

    @JvmStatic
    fun remove(context: Context, key: String): Boolean =
        prefs(context).edit().remove(key).commit()

    @JvmStatic
    fun removePref(context: Context, key: String): Boolean = remove(context, key)

    /**
     * A null collection is saved as an empty array, so a later load gives an empty list.
     */
    @JvmStatic
    fun saveExcludedLocales(context: Context, locales: Collection<String>?): Boolean =
        putString(context, EXCLUDED_LOCALES_KEY, JSONArray(locales ?: emptyList<String>()).toString())

    @JvmStatic
    fun loadExcludedLocales(context: Context): MutableList<String> {
        // With nothing stored, a new empty list is returned, which the caller may change.
        val stored = getString(context, EXCLUDED_LOCALES_KEY, null) ?: return ArrayList()
        val array = JSONArray(stored)
        // Rebuilds the list in stored order: the string ["de","fr"] gives de, then fr.
        return MutableList(array.length()) { array.getString(it) }
    }
}
