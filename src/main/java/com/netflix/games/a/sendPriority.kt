/*
 * Declares the identity lookup contract that send implements, with a sealed set of failure kinds.
 */
package com.netflix.games.a

/**
 * Interface for calling the Player Identity Network module
 */
internal interface sendPriority {
    suspend fun AuthFailureError(ids: Set<valueOf>): com.netflix.games.JSONException<com.netflix.games.a.AuthFailureError, AuthFailureError>

    /**
     * The toString labels are Offline, Timeout, Network and System. The shown implementation
     * returns only System, for exceptions thrown during the fetch.
     */
    sealed interface AuthFailureError {
        object NoConnectionError : sendPriority.AuthFailureError {
            override fun toString(): String = "Offline"
        }
        object ParseError : sendPriority.AuthFailureError {
            override fun toString(): String = "Timeout"
        }
        data class AuthFailureError(private val statusCode: Int, private val message: String?) : sendPriority.AuthFailureError {
            override fun toString(): String = "Network(statusCode=$statusCode, message=$message)"
        }
        data class JSONException(private val throwable: Throwable) : sendPriority.AuthFailureError {
            /**
             * Gives callers the caught throwable, since the field itself is private.
             */
            fun ParseError(): Throwable = throwable

            override fun toString(): String = "System(throwable=$throwable)"
        }
    }
}
