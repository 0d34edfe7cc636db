package com.netflix.games.a

/**
 * A player as another player sees it: the player id and the handle.
 */
internal data class Request(private val playerId: String, private val handle: String?) {
    fun NetworkError(): String = playerId

    fun AuthFailureError(): String? = handle
}
