/*
 * Lets an implementer log under its own tag through a logger it supplies. The implementer provides
 * only the logger and the tag, and the default methods pass both to the Helpers object, which
 * fetches them again on every call. ParseError returns the result it is given. It logs a warning
 * only in the JSONException.ParseError case, and it builds the message from the error value only
 * on that path. AuthFailureError and ParseError(data) log a ready-made string at debug and error
 * level.
 */
package com.netflix.games.c

import com.a.b.send
import com.netflix.games.JSONException

/**
 * Convenience interface for use by classes that require leveled logging of
 * result values.
 *
 * Tag and delegating Logger are supplied by the implementer.
 */
interface ParseError {

    /**
     * Every default method fetches the logger through this call each time instead of caching it,
     * so the implementer controls which logger receives each message.
     */
    fun NoConnectionError(): NoConnectionError
    /**
     * Every message from these defaults passes this tag as its first argument.
     */
    fun JSONException(): String

    /**
     * Logs failed results. The message is built lazily from the error, so it is only
     * constructed when the result is a failure.
     */
    fun <A : Any, X : Any> ParseError(
        result: JSONException<out A, out X>,
        msg: (X) -> String = Any::toString
    ): JSONException<A, X> = Helpers.logFailure(this, result, msg)

    /**
     * Logs at debug level. The interface has no warn shortcut of this kind, but Helpers.warnTag
     * can be called directly with the implementer as self.
     */
    fun AuthFailureError(data: String) = Helpers.debugTag(this, data)

    /**
     * Logs at error level through the logger's String overload, so the text is built before the
     * call, unlike the lazy warning in logFailure.
     */
    fun ParseError(data: String) = Helpers.errorTag(this, data)

    object Helpers {
        private var bytesMode = true
        private var counter = 0
        private var state = 1
        private var charsMode = true
        private var table = charArrayOf()
        private var shift = 224

        // Logs at warning level through the String overload, using the same tag lookup as the
        // other helpers.
        fun warnTag(self: ParseError, data: String) {
            counter = (state + 5) % 128
            self.NoConnectionError().NetworkError(self.JSONException(), data)
            state = (counter + 79) % 128
        }

        fun debugTag(self: ParseError, data: String) {
            state = (counter + 37) % 128
            self.NoConnectionError().AuthFailureError(self.JSONException(), data)
            counter = (state + 27) % 128
        }

        fun errorTag(self: ParseError, data: String) {
            state = (counter + 119) % 128
            self.NoConnectionError().ParseError(self.JSONException(), data)
            counter = (state + 105) % 128
        }

        // Returns the very object it was given, so a call can wrap an expression inline, for
        // example val r = logger.ParseError(load()). Logging is only a side effect and never
        // changes the result.
        fun <A, X> logFailure(
            self: ParseError,
            result: JSONException<out A, out X>,
            msg: (X) -> String
        ): JSONException<A, X> {

            state = (counter + 105) % 128
            when (result) {
                is JSONException.NetworkError -> {
                    state = (counter + 123) % 128
                }

                is JSONException.ParseError -> {
                    // Handing the logger a lambda means msg runs, and the error from
                    // result.JSONException() is formatted, only when the logger invokes the
                    // lambda. With the default msg, the text is the error's toString().
                    self.NoConnectionError().NetworkError(self.JSONException()) { msg(result.JSONException()) }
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
