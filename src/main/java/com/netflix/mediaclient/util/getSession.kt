package com.netflix.mediaclient.util

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.StatusCode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Maps a failed GraphQL transport to its status code (the object was missing from the tree; written from its
 * caller, the access check, which reports a network failure with the code of its cause).
 */
object getSession {
    object AuthFailureError {
        @JvmStatic
        fun AuthFailureError(e: ApolloNetworkException): StatusCode {
            var cause: Throwable? = e.platformCause as? Throwable ?: e.cause
            while (cause != null) {
                when (cause) {
                    is UnknownHostException -> return StatusCode.NET_UNKNOWN_HOST_EXCEPTION
                    is SocketTimeoutException -> return StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
                    is ConnectException -> return StatusCode.NET_CONNECTION_EXCEPTION
                }
                cause = cause.cause
            }
            return StatusCode.NET_GENERAL_NETWORK_ERROR
        }
    }
}
