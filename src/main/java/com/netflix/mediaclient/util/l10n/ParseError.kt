/*
 * Logs discrete events straight to Logger.INSTANCE. Its companion has two helpers: one puts a
 * locale on a configuration, and the other builds a context whose configuration carries the locale
 * chosen in settings.
 */
package com.netflix.mediaclient.util.l10n

import android.content.Context
import android.content.res.Configuration
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.nfgsdk.internal.playeridentity.AuthFailureError
import java.util.Locale

/**
 * Constructs a context with a user-specified locale and logs discrete events.
 */
class ParseError : AuthFailureError {

    override fun logEvent(event: DiscreteEvent) {
        Logger.INSTANCE.logEvent(event)
    }

    companion object {

        /**
         * Sets [locale] on [configuration] only when the configuration has no locales yet
         * and [locale] is not `null`, then returns the same [configuration].
         */
        @JvmStatic
        fun JSONException(configuration: Configuration, locale: Locale?): Configuration {
            // Existing locales are never overwritten, and a null locale changes nothing. The same
            // configuration object comes back in every case.
            return if (configuration.locales.isEmpty) {
                locale?.also { configuration.locale = it }
                configuration
            } else {
                configuration
            }
        }

        @JvmStatic
        fun NetworkError(context: Context): Context {
            val settings = com.netflix.games.NetworkError.NoConnectionError(context)
            // Works on a copy, so setLocale does not change the configuration held by the original
            // context's resources.
            val localeResources = Configuration(context.resources.configuration)

            localeResources.setLocale(settings.NetworkError().NetworkError())

            // Returns a new context. The passed context keeps its own configuration.
            return context.createConfigurationContext(localeResources)
        }
    }
}
