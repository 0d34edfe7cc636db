package com.netflix.nfgsdk.internal.leaderboard

/**
 * A failed leaderboard request, with the service and leaderboard it was for in its message.
 */
internal class LeaderboardException(
    message: String,
    throwable: Throwable,
) : Exception(message, throwable)
