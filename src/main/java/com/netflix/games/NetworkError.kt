package com.netflix.games

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils
import java.util.Locale

/**
 * The SDK's stored settings (the object was missing from the tree; written from its callers, all in the service
 * area): the app language, which falls back to the device's when none is stored, and clearing the settings.
 */
object NetworkError {
    private const val LANGUAGE_KEY = "games_sdk_language"

    @JvmStatic
    fun NoConnectionError(context: Context): Settings = Settings(context.applicationContext ?: context)

    class Settings internal constructor(private val context: Context) {
        /** The app language. */
        fun NetworkError(): Language = Language(context)

        /** Clears the stored settings. */
        fun ParseError() {
            PreferenceUtils.remove(context, LANGUAGE_KEY)
        }
    }

    class Language internal constructor(private val context: Context) {
        /** The language tag: the stored one, else the device's. */
        fun ParseError(): String =
            PreferenceUtils.getString(context, LANGUAGE_KEY, null) ?: Locale.getDefault().toLanguageTag()

        /** The language as a locale. */
        fun NetworkError(): Locale = Locale.forLanguageTag(ParseError())
    }
}
