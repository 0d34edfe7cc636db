package com.netflix.nfgsdk.internal.f

import com.netflix.mediaclient.service.Agent

/**
 * The game session as the SDK sees it: the platform's agent that holds the game-play session and
 * the player's offline access.
 */
interface NoConnectionError : Agent {
    /** The current game-play session id, if a session runs. */
    fun TimeoutError(): String?

    /** True when the player must be signed out before access is checked again. */
    fun Request(): Boolean

    /** True when the player is signed in and may play offline. */
    fun valueOf(): Boolean

    /** Checks the player's access to the game and reports to [listener]. */
    fun AuthFailureError(listener: NetworkError)

    /** Clears the offline access kept for the player (on sign-out). */
    fun EventSender()
}
