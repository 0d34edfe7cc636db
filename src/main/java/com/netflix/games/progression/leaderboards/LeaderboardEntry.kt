package com.netflix.games.progression.leaderboards

/** One player's place on a leaderboard, as the game reads it: position, rank, score and the player's id and handle. */
interface LeaderboardEntry {
    val position: Int
    val rank: Int
    val score: Long
    val playerId: String
    val handle: String
}
