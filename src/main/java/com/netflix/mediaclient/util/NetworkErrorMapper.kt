/*
 * Turns a Volley request failure into a DetailedStatusError that carries one StatusCode. A
 * ParsingException with a non-empty message is classified by searching the lowercased message for
 * keywords. Other errors are classified by their own type, then by the type of their cause or the
 * cause's cause, with NETWORK_ERROR as the fallback. All keywords, log tags and log prefixes live
 * in companion fields that initStrings fills; the companion init runs it once before toStatus or
 * mapError can read them.
 */
package com.netflix.mediaclient.util

import app.activity.DetailedStatusError
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

abstract class NetworkErrorMapper {
    companion object {
        /**
         * These lateinit fields are assigned only in initStrings; reading one before that has run
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var errorLogTag: String
        private lateinit var errorLogTag2: String
        private lateinit var sixthMatchKeyword: String
        private lateinit var fifthMatchKeyword: String
        private lateinit var fourthMatchKeyword1: String
        private lateinit var fourthMatchKeyword2: String
        private lateinit var fourthMatchKeyword3: String
        private lateinit var serverErrorKeyword: String
        private lateinit var seventhMatchKeyword1: String
        private lateinit var seventhMatchKeyword2: String
        private lateinit var seventhMatchKeyword3: String
        private lateinit var eighthMatchKeyword: String
        private lateinit var secondMatchKeyword: String
        private lateinit var thirdMatchKeyword: String
        private lateinit var logPrefixStatus: String
        private lateinit var logPrefixFinal: String
        private lateinit var logPrefixMessage: String
        private lateinit var nullErrorMessage: String

        init { initStrings(false) }

        /** [mapError] under the name MSLVolleyRequest calls it. */
        @JvmStatic
        fun toStatus(error: VolleyError): DetailedStatusError = mapError(error)

        @JvmStatic
        fun mapError(error: VolleyError): DetailedStatusError {
            // This default survives when no rule below matches. For example, a plain VolleyError
            // whose cause chain holds none of the three socket exceptions ends as NETWORK_ERROR.
            var statusCode = StatusCode.NETWORK_ERROR
            if (error is ParsingException) {
                val message = error.message
                val parsingErrorCode = ParsingException.errorCode
                // A ParsingException whose message is null or empty stays PARSE_ERROR, because the
                // keyword search below runs only for a non-empty message.
                statusCode = StatusCode.PARSE_ERROR
                if (!MessageChecks.isNullOrEmpty(message)) {
                    if (Log.debugEnabled) Log.debug(errorLogTag2, logPrefixMessage + message)
                    // Lowercasing the message and each keyword makes the `in` substring tests
                    // below ignore case on both sides.
                    val lowerCase = message!!.lowercase(Locale.US)
                    // The first keyword found in the message decides the status
                    when {
                        // Branch order matters: when stops at the first true test, so a message
                        // holding both the server keyword and the second keyword becomes
                        // SERVER_ERROR. A message with none of the keywords keeps PARSE_ERROR.
                        serverErrorKeyword.lowercase(Locale.getDefault()) in lowerCase -> statusCode = StatusCode.SERVER_ERROR
                        secondMatchKeyword.lowercase(Locale.getDefault()) in lowerCase -> statusCode = StatusCode.SECOND_KEYWORD_MATCH
                        thirdMatchKeyword.lowercase(Locale.getDefault()) in lowerCase -> statusCode = StatusCode.THIRD_KEYWORD_MATCH
                        // Only the first of the three fourth keywords is lowercased; the other two
                        // are compared exactly as stored.
                        fourthMatchKeyword1.lowercase(Locale.US) in lowerCase || fourthMatchKeyword2 in lowerCase || fourthMatchKeyword3 in lowerCase ->
                            statusCode = StatusCode.FOURTH_KEYWORD_MATCH
                        fifthMatchKeyword.lowercase(Locale.getDefault()) in lowerCase -> statusCode = StatusCode.FIFTH_KEYWORD_MATCH
                        sixthMatchKeyword.lowercase(Locale.getDefault()) in lowerCase -> statusCode = StatusCode.SIXTH_KEYWORD_MATCH
                        seventhMatchKeyword1.lowercase(Locale.getDefault()) in lowerCase || seventhMatchKeyword2.lowercase(Locale.getDefault()) in lowerCase || seventhMatchKeyword3.lowercase(Locale.getDefault()) in lowerCase ->
                            statusCode = StatusCode.SEVENTH_KEYWORD_MATCH
                        eighthMatchKeyword.lowercase(Locale.getDefault()) in lowerCase -> statusCode = StatusCode.EIGHTH_KEYWORD_MATCH
                    }
                    Log.debug(errorLogTag2, logPrefixStatus + statusCode)
                }
            } else {
                // For every other error the type decides first. A StatusCodeError passes its own
                // statusCode through unchanged.
                statusCode = when (error) {
                    is ParseException -> StatusCode.PARSE_ERROR
                    is ServerError -> StatusCode.SERVER_ERROR
                    is NoConnectionError -> StatusCode.NO_CONNECTION
                    is StatusCodeError -> error.statusCode
                    else -> {
                        // This runs only for types not listed above. The direct cause is checked
                        // first, then the cause's cause. For example, a VolleyError wrapping an
                        // IOException that wraps a SocketTimeoutException yields SOCKET_TIMEOUT.
                        // With no cause at all, both lookups give null and NETWORK_ERROR remains.
                        val mappedStatusCode1 = when (error.cause) {
                            is UnknownHostException -> StatusCode.UNKNOWN_HOST
                            is ConnectException -> StatusCode.CONNECT_FAILED
                            is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
                            else -> null
                        }
                        mappedStatusCode1 ?: when (error.cause?.cause) {
                            is UnknownHostException -> StatusCode.UNKNOWN_HOST
                            is ConnectException -> StatusCode.CONNECT_FAILED
                            is SocketTimeoutException -> StatusCode.SOCKET_TIMEOUT
                            else -> null
                        } ?: statusCode
                    }
                }
            }
            Log.debug(errorLogTag, logPrefixFinal + statusCode)
            // The result carries the Volley error's cause, not the Volley error itself, so a
            // Volley error without a cause yields a null cause here.
            return DetailedStatusError(statusCode).apply { cause = error.cause }
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // With reinit true, initStrings first calls itself with false, then assigns every
            // field again, so each field is set twice. With false, each field is set once.
            if (reinit) initStrings(!reinit)
            sixthMatchKeyword = SecurityCheckerProvider.decode("")
            serverErrorKeyword = SecurityCheckerProvider.decode("")
            eighthMatchKeyword = SecurityCheckerProvider.decode("")
            fifthMatchKeyword = SecurityCheckerProvider.decode("")
            secondMatchKeyword = SecurityCheckerProvider.decode("")
            thirdMatchKeyword = SecurityCheckerProvider.decode("")
            fourthMatchKeyword1 = SecurityCheckerProvider.decode("")
            fourthMatchKeyword2 = SecurityCheckerProvider.decode("")
            fourthMatchKeyword3 = SecurityCheckerProvider.decode("")
            seventhMatchKeyword1 = SecurityCheckerProvider.decode("")
            seventhMatchKeyword2 = SecurityCheckerProvider.decode("")
            seventhMatchKeyword3 = SecurityCheckerProvider.decode("")
            errorLogTag = SecurityCheckerProvider.decode("")
            errorLogTag2 = SecurityCheckerProvider.decode("")
            logPrefixStatus = SecurityCheckerProvider.decode("")
            logPrefixFinal = SecurityCheckerProvider.decode("")
            logPrefixMessage = SecurityCheckerProvider.decode("")
            nullErrorMessage =SecurityCheckerProvider.decode("")
        }
    }
}
