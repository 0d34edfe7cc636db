package com.netflix.games

import android.content.Context
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.l10n.UserLocale
import java.util.Locale

/**
 * The SDK's stored settings (the object was missing from the tree; written from its callers, all in the service
 * area): the app language (a UserLocale), which falls back to the device's when none is stored, and clearing the settings.
 */
object NetworkError {
    private const val LANGUAGE_KEY = "games_sdk_language"

    @JvmStatic
    fun NoConnectionError(context: Context): Settings = Settings(context.applicationContext ?: context)

    class Settings internal constructor(private val context: Context) {
        /** The app language: the stored one, else the device's. */
        fun NetworkError(): UserLocale {
            val tag = PreferenceUtils.getString(context, LANGUAGE_KEY, null) ?: Locale.getDefault().toLanguageTag()
            val locale = Locale.forLanguageTag(tag)
            return UserLocale(locale.language, locale.country, locale.displayName)
        }

        /** Clears the stored settings. */
        fun ParseError() {
            PreferenceUtils.remove(context, LANGUAGE_KEY)
        }
    }

}
