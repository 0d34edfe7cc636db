package com.netflix.games.player.access

/** A change of the player's access to the game, handed to [EventHandler.onPlayerAccessChanged]. */
class PlayerAccessEvent
