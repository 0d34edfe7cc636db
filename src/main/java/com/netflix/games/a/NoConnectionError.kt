package com.netflix.games.a

/**
 * The player services of the signed-in user: the player store (current player) and the player service (players by
 * id).
 */
class NoConnectionError internal constructor(
    internal val playerStore: EventSender,
    internal val playerService: sendPriority,
)
