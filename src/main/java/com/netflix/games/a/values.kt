package com.netflix.games.a

/**
 * What the player service found for one player id: the player, or why there is none.
 */
internal sealed interface values {
    data class NoConnectionError(private val player: Request) : values {
        fun AuthFailureError(): Request = player
    }

    data class JSONException(private val error: NetworkError) : values {
        fun ParseError(): NetworkError = error
    }

    enum class NetworkError {
        /** No player has this id. */
        NOT_FOUND,

        /** The player could not be read. */
        UNAVAILABLE,
    }
}
