package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.l10n.UserLocale

/**
 * The app language the screens are shown in (the class was missing from the tree; written from its caller, the
 * profile gate, which reads the stored language of the SDK's settings).
 */
class LanguageSettings private constructor(private val context: Context) {
    /** The app language: the stored one, else the device's. */
    val locale: UserLocale
        get() = com.netflix.games.NetworkError.NoConnectionError(context).NetworkError()

    companion object {
        @JvmStatic
        fun from(context: Context): LanguageSettings = LanguageSettings(context.applicationContext ?: context)
    }
}
