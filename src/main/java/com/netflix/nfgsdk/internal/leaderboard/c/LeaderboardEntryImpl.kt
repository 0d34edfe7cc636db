/*
 * Holds one leaderboard row and builds its PlayerIdentity once, when the object is constructed,
 * from the player id and optional handle.
 */
package com.netflix.nfgsdk.internal.leaderboard.c

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.nfgsdk.internal.playeridentity.NetworkError

/**
 * Implementation of [LeaderboardEntry].
 */
internal data class LeaderboardEntryImpl(override val position: Int,
                                         override val rank: Int,
                                         override val score: Long,
                                         private val playerId: String,
                                         private val handle: String?) : LeaderboardEntry {
    /**
     * playerId and handle are private, so callers reach them only through this identity, but
     * data-class equality and copy() still use both.
     */
    override val playerIdentity: PlayerIdentity = NetworkError(playerId, handle)
}
