package com.netflix.mediaclient.service.deviceauth.e

import com.netflix.mediaclient.StatusCode

/**
 * How the screens read a status code (the object was missing from the tree; written from its callers, the
 * activities' error dialogs and the error screen).
 */
object TimeoutError {
    /** Whether [statusCode] is a failure to reach the network (NETWORK_ERROR through NET_UNKNOWN_HOST_EXCEPTION). */
    @JvmStatic
    fun AuthFailureError(statusCode: StatusCode?): Boolean =
        statusCode != null && statusCode.value <= StatusCode.NETWORK_ERROR.value &&
            statusCode.value >= StatusCode.NET_UNKNOWN_HOST_EXCEPTION.value

    /** Whether [statusCode] is a timed-out request. */
    @JvmStatic
    fun isTimeout(statusCode: StatusCode?): Boolean =
        statusCode == StatusCode.SOCKET_TIMEOUT || statusCode == StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION

    /** The error code the dialogs show for [statusCode]. */
    @JvmStatic
    fun ParseError(statusCode: StatusCode): String = statusCode.value.toString()
}
