package com.netflix.mediaclient.util.l10n

import java.util.Locale

/**
 * A language the app can be shown in: a language, an optional region and its display name (the class was missing
 * from the tree; written from its callers, the app locale manager and the sign-in screens).
 */
class UserLocale(val language: String, val region: String?, val displayName: String?) {
    /** The language tag, e.g. "en" or "en-US". */
    @JvmField
    val raw: String = if (region.isNullOrEmpty()) language else "$language-$region"

    fun getLanguageTag(): String = raw

    /** The language tag, as the SDK's settings read it. */
    fun ParseError(): String = raw

    /** The region, when the locale has one. */
    fun JSONException(): String? = region?.takeIf { it.isNotEmpty() }

    /** The locale as Java names it. */
    fun NetworkError(): Locale = Locale.forLanguageTag(raw)

    /** The locale, as the profile gate reads it. */
    val locale: Locale
        get() = NetworkError()

    override fun equals(other: Any?): Boolean = other is UserLocale && other.raw == raw

    override fun hashCode(): Int = raw.hashCode()

    override fun toString(): String = raw
}
