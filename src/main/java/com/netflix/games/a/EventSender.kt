package com.netflix.games.a

/**
 * The player store: answers the player currently signed in on the platform.
 */
internal interface EventSender {
    /** The current player, or why there is none. */
    fun AuthFailureError(): com.netflix.games.JSONException<com.netflix.games.a.JSONException, NetworkError>

    sealed interface NetworkError {
        /** No profile is selected. */
        object NoConnectionError : NetworkError {
            override fun toString(): String = "NoProfileSelected"
        }

        /** The profile lacks what a player needs. */
        data class ParseError(private val throwable: Throwable) : NetworkError {
            fun ParseError(): Throwable = throwable

            override fun toString(): String = "System(throwable=$throwable)"
        }
    }
}
