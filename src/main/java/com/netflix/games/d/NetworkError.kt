package com.netflix.games.d

import com.netflix.games.JSONException as Outcome

/**
 * The messaging service: registers and revokes the device's push token, and logs what happens to notifications.
 */
interface NetworkError : NoConnectionError {
    /** Registers [messagingToken] for push messages. */
    suspend fun JSONException(messagingToken: String): Outcome<Unit, ParseError>

    /** Revokes the push consent of [messagingToken]. */
    suspend fun NetworkError(messagingToken: String): Outcome<Unit, JSONException>

    /** Logs [messagingEvent] of the notification described by [jsonData]. */
    fun NetworkError(messagingEvent: AuthFailureError, jsonData: String): Outcome<Unit, NetworkError_2>

    /** Why a registration failed. */
    sealed interface ParseError {
        /** It took longer than the time limit. */
        object NoConnectionError : ParseError {
            override fun toString(): String = "Timeout"
        }

        /** The server refused it. */
        data class AuthFailureError(val statusCode: Int?, val message: String?) : ParseError

        /** It could not be sent. */
        data class ParseError_2(val throwable: Throwable) : ParseError
    }

    /** Why a revocation failed. */
    sealed interface JSONException {
        /** It took longer than the time limit. */
        object NetworkError_2 : JSONException {
            override fun toString(): String = "Timeout"
        }

        /** The server refused it. */
        data class NoConnectionError(val statusCode: Int?, val message: String?) : JSONException

        /** It could not be sent. */
        data class JSONException_2(val throwable: Throwable) : JSONException
    }

    /** Why a notification event could not be logged. */
    sealed interface NetworkError_2 {
        data class ParseError(val throwable: Throwable) : NetworkError_2
    }
}
