package com.netflix.games.c

import com.a.b.send
import com.netflix.games.JSONException

/**
 * Convenience interface for use by classes that require leveled logging of
 * result values.
 *
 * Tag and delegating Logger are supplied by the implementer.
 */
interface ResultLogger {

    val logger: Logger
    val tag: String

    /**
     * Logs failed results. The message is built lazily from the error, so it is only
     * constructed when the result is a failure.
     */
    fun <A, X : Any> logFailure(
        result: JSONException<out A, out X>,
        msg: (X) -> String = Any::toString
    ): JSONException<A, X>

    object Helpers {
        private var bytesMode = true
        private var counter = 0
        private var state = 1
        private var charsMode = true
        private var table = charArrayOf()
        private var shift = 224

        fun warnTag(self: ResultLogger, data: String) {
            counter = (state + 5) % 128
            self.logger.warn(self.tag, data)
            state = (counter + 79) % 128
        }

        fun debugTag(self: ResultLogger, data: String) {
            state = (counter + 37) % 128
            self.logger.debug(self.tag, data)
            counter = (state + 27) % 128
        }

        fun errorTag(self: ResultLogger, data: String) {
            state = (counter + 119) % 128
            self.logger.error(self.tag, data)
            counter = (state + 105) % 128
        }

        fun <A, X> logFailure(
            self: ResultLogger,
            result: JSONException<out A, out X>,
            msg: (X) -> String
        ): JSONException<A, X> {

            state = (counter + 105) % 128
            when (result) {
                is JSONException.NetworkError -> {
                    state = (counter + 123) % 128
                }

                is JSONException.ParseError -> {
                    self.logger.warn(self.tag) { msg(result.JSONException()) }
                    counter = (state + 7) % 128
                }
            }

            return result
        }

        // Decodes an encrypted string from one of the given encodings
        private fun decodeString(
            encoded: String?,
            data: IntArray?,
            datum: String?,
            offset: Int
        ): String = synchronized(send.NetworkError) {
            val table = table
            val shift = shift
            when {
                bytesMode -> encoded!!.toByteArray(charset("ISO-8859-1")).let { bytes ->
                    send.NoConnectionError = bytes.size
                    CharArray(send.NoConnectionError).let { chars ->
                        send.AuthFailureError = 0
                        while (send.AuthFailureError < send.NoConnectionError) {
                            chars[send.AuthFailureError] =
                                ((table[offset + bytes[send.NoConnectionError + -1 - send.AuthFailureError].toInt()].code
                                        - shift).toChar())
                            send.AuthFailureError++
                        }
                        String(chars)
                    }
                }

                charsMode -> datum!!.toCharArray().let { chars ->
                    send.NoConnectionError = chars.size
                    CharArray(send.NoConnectionError).let { result ->
                        send.AuthFailureError = 0
                        while (send.AuthFailureError < send.NoConnectionError) {
                            result[send.AuthFailureError] =
                                ((table[chars[send.NoConnectionError + -1 - send.AuthFailureError].code
                                        - offset].code - shift).toChar())
                            send.AuthFailureError++
                        }
                        String(result)
                    }
                }

                else -> data!!.let { ints ->
                    send.NoConnectionError = ints.size
                    CharArray(send.NoConnectionError).let { result ->
                        send.AuthFailureError = 0
                        while (send.AuthFailureError < send.NoConnectionError) {
                            result[send.AuthFailureError] =
                                ((table[ints[send.NoConnectionError + -1 - send.AuthFailureError] - offset].code
                                        - shift).toChar())
                            send.AuthFailureError++
                        }
                        String(result)
                    }
                }
            }
        }
    }
}
