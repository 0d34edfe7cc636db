/*
 * Reports game errors to Logger as ErrorOccurred events, each carrying ErrorDetails and the
 * game-play session id read from NetflixPlatformProvider at send time. The instance method and
 * both JSONException overloads funnel into sendEvent; the Status overload takes the code text and
 * debug name from status.JSONException(), while the String overload uses one code for both fields.
 * The companion also holds a character table and grid size, assigned by initKeys during static
 * initialization, which a private decoder reads while locked on EventSender.values.
 */
package com.netflix.mediaclient

import com.a.b.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider

class AuthFailureError private constructor() {

    /**
     * Uses status.ParseError() as the error URL, or a blank string when it is null, and delegates
     * to the Status overload.
     */
    fun NetworkError(errorType: ErrorType, status: Status, resetAccount: Boolean) {
        JSONException(errorType, status.ParseError() ?: "", status, true)
    }

    companion object {

        private lateinit var table: CharArray
        private var key: Char = 0.toChar()

        @JvmField
        val NoConnectionError = AuthFailureError()

        /**
         * The last ErrorDetails argument is always null here, and the session id is fetched anew
         * for every event.
         */
        private fun sendEvent(
            errorType: ErrorType,
            errorCodeText: String,
            errorCodeUrl: String,
            errorCodeDebugInfo: String,
            resetAccount: Boolean
        ) {
            Logger.logEvent(
                ErrorOccurred(
                    errorType,
                    ErrorDetails(
                        errorCodeText,
                        errorCodeDebugInfo,
                        resetAccount,
                        errorCodeUrl,
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
        }

        /**
         * Error code text comes from status.JSONException().AuthFailureError() and debug info from
         * the same value's name; the event is always sent with resetAccount true.
         */
        @JvmStatic
        fun JSONException(
            errorType: ErrorType,
            errorCodeUrl: String,
            status: Status,
            resetAccount: Boolean
        ) {
            sendEvent(
                errorType = errorType,
                errorCodeText = status.JSONException().AuthFailureError().toString(),
                errorCodeUrl = errorCodeUrl,
                errorCodeDebugInfo = status.JSONException().name,
                resetAccount = true
            )
        }

        /**
         * The raw code string fills both the text and debug-info fields, with resetAccount fixed
         * to true.
         */
        @JvmStatic
        fun JSONException(errorType: ErrorType, errorCodeUrl: String, errorCode: String) {
            sendEvent(
                errorType = errorType,
                errorCodeText = errorCode,
                errorCodeUrl = errorCodeUrl,
                errorCodeDebugInfo = errorCode,
                resetAccount = true
            )
        }

        // Decodes an encoded string by pairwise substitution through the key table, then XOR.
        private fun decode(str: String, shift: Byte, length: Int): String {
            val pairEnd: Int
            val source = str.toCharArray()
            // Both the table and the size are read while holding the EventSender.values monitor.
            synchronized(EventSender.values) {
                val keyTable = table
                // The key's character code is the grid side, so a char code c sits at row c / size
                // and column c % size, and a table index is row * size + column.
                val size = key.code
                val result = CharArray(length)
                // For an odd length, the trailing character is not paired; it only has shift
                // subtracted.
                if (length % 2 != 0) {
                    pairEnd = length - 1
                    result[pairEnd] = (source[pairEnd].code - shift).toChar()
                } else {
                    pairEnd = length
                }
                if (pairEnd > 1) {
                    var index = 0
                    while (index < pairEnd) {
                        val ch1 = source[index].code
                        val ch2 = source[index + 1].code
                        // A pair of identical characters is not looked up; both just have shift
                        // subtracted.
                        if (ch1 == ch2) {
                            result[index] = (ch1 - shift).toChar()
                            result[index + 1] = (ch2 - shift).toChar()
                        } else {
                            var row1 = ch1 / size
                            var col1 = ch1 % size
                            var row2 = ch2 / size
                            var col2 = ch2 % size
                            // In a shared column, each moves up one row with wraparound; with size
                            // 3, code 1 (row 0, column 1) becomes row 2 and index 7.
                            if (col1 == col2) {
                                row1 = (row1 + size - 1) % size
                                row2 = (row2 + size - 1) % size

                                val first = (row1 * size) + col1
                                val second: Int = (row2 * size) + col2
                                result[index] = keyTable[first]
                                result[index + 1] = keyTable[second]
                            } else {
                                // In a shared row, each moves one column left, wrapping from
                                // column 0 to size - 1.
                                if (row1 == row2) {
                                    col1 = (col1 + size - 1) % size
                                    col2 = (col2 + size - 1) % size
                                    val first = (row1 * size) + col1
                                    val second = (row2 * size) + col2
                                    result[index] = keyTable[first]
                                    result[index + 1] = keyTable[second]
                                } else {
                                    val first = (row1 * size) + col2
                                    val second = (row2 * size) + col1
                                    result[index] = keyTable[first]
                                    result[index + 1] = keyTable[second]
                                }
                            }
                        }
                        index += 2
                    }
                }
                // The XOR runs over every position, including characters that were only shifted.
                var position = 0
                while (position < length) {
                    result[position] = (result[position].code xor 0x359a).toChar()
                    position++
                }
                return String(result)
            }
        }

        /**
         * Sets the table and grid size that decode reads.
         */
        private fun initKeys() {
            table = "".toCharArray()
            key = 3.toChar()
        }

        /***Static Initialization**/
        init {
            // Runs once, when the companion is initialized, before any decode call.
            initKeys()

        }
    }
}
