/*
 * Turns network failures into status codes. toNetflixStatus maps a VolleyError by its type. For
 * types it doesn't know, it looks at the error's causes through statusCodeOf and keeps the
 * caller's code only when no cause matches. fromApolloException looks for a StatusCodeError inside
 * the IOException that Apollo wraps.
 */
package com.netflix.mediaclient.util

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object VolleyStatusMapper {
    @JvmStatic
    fun toNetflixStatus(volleyError: VolleyError, code: StatusCode?): NetflixStatus {
        var statusCode = code
        // ParsingException is handled before the other types and takes its code from its message.
        // Among the remaining types, the first matching branch decides the code.
        if (volleyError !is ParsingException) {
            statusCode = if (volleyError is ParseException) {
                StatusCode.RESPONSE_PARSE_ERROR
            } else if (volleyError is ServerError) {
                StatusCode.SERVER_ERROR
            } else if (volleyError is NoConnectionError) {
                StatusCode.NO_CONNECTIVITY
            } else if (volleyError is StatusCodeError) {
                volleyError.ParseError()
            } else {
                // For an unknown type, a code found in the causes wins. Otherwise the passed code
                // is kept, and it may be null.
                statusCodeOf(volleyError) ?: statusCode
            }
        } else {
            statusCode = ParsingException.ParseError(volleyError.message)
        }

        Log.JSONException(TAG, "getStatus statusCode: $statusCode")
        return NetflixStatus(statusCode)
    }

    @JvmStatic
    fun statusCodeOf(volleyError: VolleyError): StatusCode? {
        // Only two levels are checked. Take a VolleyError whose cause is an IOException wrapping a
        // SocketTimeoutException: the first level gives null, and the second gives
        // NET_SOCKET_TIMEOUT_EXCEPTION.
        return statusCodeOfThrowable(volleyError.cause)
            ?: statusCodeOfThrowable(
                volleyError.cause?.cause
            )
    }

    private fun statusCodeOfThrowable(th: Throwable?): StatusCode? {
        // A null throwable fails every type check and gives null.
        if (th is UnknownHostException) {
            return StatusCode.NET_UNKNOWN_HOST_EXCEPTION
        }
        if (th is ConnectException) {
            return StatusCode.NET_CONNECTION_EXCEPTION
        }
        return if (th is SocketTimeoutException) {
            StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
        } else null
    }

    private const val TAG = "nf_volleyutils"

    fun fromApolloException(e: ApolloNetworkException): StatusCode {
        // The status code travels as the cause of the IOException wrapped by Apollo
        val ioException = e.platformCause as? IOException
        val statusCodeError = ioException?.cause as? StatusCodeError
        // If the platform cause is not an IOException, or its cause is not a StatusCodeError, the
        // result falls back to NET_GENERAL_NETWORK_ERROR.
        return statusCodeError?.ParseError() ?: StatusCode.NET_GENERAL_NETWORK_ERROR
    }
}
