/*
 * Picks the app's locale from the first configured locale and, when its language matches a stored
 * code, appends a stored suffix to its language tag. The code and the other string fields are
 * filled by initStrings, which the init block runs on first access, after the field initializers
 * declared above it.
 */
package app.locale

import android.content.Context
import java.util.Locale

object LocaleUtils {
    @JvmField
    var decodeTable: CharArray? = null
    internal var languageCode = ""
    internal var messageLanguage = ""
    internal var languageTagSuffix = ""
    internal var messageResources = ""
    internal var messageContext = ""

    @JvmStatic
    fun getAppLocale(context: Context): Locale {
        val resources = ContextHolder.getContext(context).resources
        val primaryLocale = resources.configuration.locales[0]

        val language = primaryLocale.language

        // The match is a case-insensitive prefix test on the language alone, not the full tag; any
        // other language returns the primary locale unchanged.
        if (language.startsWith(languageCode, ignoreCase = true)) {
            return Locale.forLanguageTag(primaryLocale.toLanguageTag() + languageTagSuffix)
        }

        return primaryLocale
    }

    init {
        initStrings(false)
    }

    // Builds the XOR key table on first use and decodes the given string with it.
    @JvmStatic
    fun decodeString(encoded: String): String {
        var keyTable = decodeTable
        if (keyTable == null) {
            keyTable = CharArray(0x7FFF)
            decodeTable = keyTable
            var prev = 3
            for (i in keyTable.indices) {
                prev = (prev + (prev xor i) + 15) % 63
                keyTable[i] = prev.toChar()
            }
        }

        val result = CharArray(encoded.length)
        val encodedChars = encoded.toCharArray()
        for (i in encodedChars.indices) {
            result[i] = (result[i].code + (encodedChars[i].code xor keyTable[i].code)).toChar()
        }
        return String(result)
    }

    @JvmStatic
    fun initStrings(force: Boolean) {
        // With force set, an unforced pass runs first and the fields are then decoded again, so
        // the resulting values are the same either way.
        if (force) initStrings(false)
        languageCode = decodeString("")
        messageLanguage = decodeString("")
        languageTagSuffix = decodeString("")
        messageResources = decodeString("")
        messageContext = decodeString("")
    }

}
