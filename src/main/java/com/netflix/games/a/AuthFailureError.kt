package com.netflix.games.a

/**
 * Identities of players by id: a result per id, or why the whole request failed.
 */
internal sealed interface AuthFailureError {
    /** The result for each requested player id. */
    data class JSONException(private val identities: Map<String, values>) : AuthFailureError {
        fun NoConnectionError(): Map<String, values> = identities
    }

    /** The request failed with [status]. */
    data class NetworkError(private val status: ParseError, private val description: String?) : AuthFailureError {
        fun ParseError(): ParseError = status

        fun AuthFailureError(): String? = description
    }

    enum class ParseError {
        ERROR_UNKNOWN,
        ERROR_LIMIT_EXCEEDED,
        ERROR_NETWORK,
        ERROR_PLATFORM_NOT_INITIALIZED,
    }
}
