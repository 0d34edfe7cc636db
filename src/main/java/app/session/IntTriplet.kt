/*
 * Data class holding three counters whose toString joins the first two with the companion strings,
 * appends the third after the suffix and ends with a closing parenthesis.
 */
package app.session

import app.util.StringDecoder

internal data class IntTriplet(var close: Int = 0, var ping: Int = 0, private val other: Int = 0) {
    companion object {
        lateinit var prefix: String
        lateinit var separator: String
        lateinit var suffix: String
        init { initStrings(false) }
        @JvmStatic
        fun initStrings(resetOnly: Boolean) {
            if (resetOnly) initStrings(false)
            suffix = StringDecoder.decodeString("")
            prefix = StringDecoder.decodeString("")
            separator = StringDecoder.decodeString("")
        }
    }
    /**
     * For example, close=1, ping=2, other=3 gives prefix + "1" + separator + "2" + suffix + "3)".
     */
    override fun toString(): String = StringBuilder().append(prefix).append(close).append(separator).append(ping).append(suffix).append(other).append(')').toString()
}
