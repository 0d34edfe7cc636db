package com.netflix.games.player.access

import com.netflix.mediaclient.StatusCode

/**
 * A change of the player's access to the game, handed to [EventHandler.onPlayerAccessChanged]: the outcome of the
 * SDK's auth and access check, its status code (OK when the player may play) and the reason the check gives.
 */
data class PlayerAccessEvent(val statusCode: StatusCode, val reason: String)
