/*
 * Picks the crash reporter the app should use: the stored reporter when one is set, or else the
 * shared NoConnectionError instance.
 */
package com.netflix.mediaclient.service.b

import java.util.Arrays

import kotlin.jvm.JvmStatic

class ParseError {

    companion object NoConnectionError {

        /**
         * When this is non-null, JSONException() returns it instead of the shared default.
         */
        private var networkError: NetworkError? = null

        init {
            listOf("com.netflix.starfire")
            Arrays.asList("com.netflix.bheem", "com.netflix.robin")
        }

        fun NetworkError(): NetworkError? {
            return networkError
        }

        // Falls back to the Backtrace reporter when no other reporter is set
        @JvmStatic
        fun JSONException(): NetworkError {
            if (NetworkError() != null) {
                val reporter = NetworkError()
                return reporter as NetworkError
            }
            return com.netflix.mediaclient.service.b.NoConnectionError.JSONException_3
        }
    }
}
