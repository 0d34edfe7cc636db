package com.netflix.games.a

/**
 * A player id, as the player service is asked for it.
 */
internal data class valueOf(private val playerId: String) {
    fun NoConnectionError(): String = playerId
}
