/*
 * Parses an optional JSON string once, at construction, into a duration and a JSON payload, which
 * two getters then return. A companion extension works out the display locale for a context. If
 * the input is null or malformed, or a key is missing, the getters return 0 and null. The payload
 * can be given either as a nested object or as a string that holds JSON.
 */
package com.netflix.mediaclient.util.l10n

import android.content.Context
import com.netflix.mediaclient.Log
import java.util.Locale
import org.json.JSONObject

class NetworkError(private val jsonData: String?) {
    private val tag = "nf_push_localNotificationInfo"
    private val durationKey = "duration"
    private val payloadKey = "payload"

    private var duration: Long = 0L

    private var payload: JSONObject? = null

    init {
        // Update the payload & duration
        if (jsonData != null) {
            try {
                val lnJson = JSONObject(jsonData)
                if (lnJson.has(durationKey)) {
                    duration = lnJson.optLong(durationKey)
                }
                if (lnJson.has(payloadKey)) {
                    // typically the payload is jsonobject but sometimes it is escaped json string
                    payload = lnJson.optJSONObject(payloadKey)
                    // optJSONObject returns null when the value is a string, so this falls back to
                    // parsing that string. If it is not valid JSON, the catch below leaves payload
                    // null.
                    if (payload == null) {
                        payload = JSONObject(lnJson.getString(payloadKey))
                    }
                }
            } catch (e: Exception) {
                // Any failure is only logged, and fields set before the failure keep their values,
                // so duration can be set while payload stays null.
                Log.NoConnectionError(tag, "can't parse local push payload")
            }
        }
    }

    fun AuthFailureError(): Long = duration

    fun NoConnectionError(): JSONObject? = payload

    companion object {
        /** [JSONException] for [context], as the achievements panel calls it. */
        @JvmStatic
        @JvmName("localeOf")
        fun JSONException(context: Context): Locale = context.JSONException()

        @JvmStatic
        fun Context.JSONException(): Locale {
            // Uses the first locale of the context built by ParseError.NetworkError, which carries
            // the locale chosen in settings.
            val nonEnglishLocale = ParseError.NetworkError(this)
                .resources.configuration.locales.get(0)
            // Arabic locales are switched to Latin digits
            return if (nonEnglishLocale.language.startsWith("ar", ignoreCase = true)) {
                // The Unicode "nu-latn" extension asks for Latin digits, so a tag such as "ar-EG"
                // becomes "ar-EG-u-nu-latn". Other languages are returned unchanged.
                Locale.forLanguageTag(nonEnglishLocale.toLanguageTag() + "-u-nu-latn")
            } else nonEnglishLocale
        }
    }
}
