package com.netflix.android.api.player

/** A player as other players see them: the player id and the public handle. */
interface PlayerIdentity {
    val playerId: String
    val handle: String
}
