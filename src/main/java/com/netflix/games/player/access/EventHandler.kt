package com.netflix.games.player.access

/** The game's handler of the SDK's events: an SDK screen shown over the game or hidden, and the player's access changing. */
interface EventHandler {
    fun onNetflixUiShown()

    fun onNetflixUiHidden()

    fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent)
}
