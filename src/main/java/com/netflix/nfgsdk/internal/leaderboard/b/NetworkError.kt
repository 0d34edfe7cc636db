/*
 * Reads ngpLeaderboard, the current occurrence, from the Request.ResourceLocationType query.
 * toEntryResult picks OK, ERROR_UNKNOWN_LEADERBOARD or ERROR_UNKNOWN from its typename.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.Request

/**
 * Fetches the current player's entry on the current occurrence of a leaderboard
 * (LeaderboardCurrentPlayerEntry).
 */
internal class NetworkError(
    private val leaderboardName: String,
    private val userAgent: UserAgent
) {
    suspend fun fetchEntry(): Leaderboards.LeaderboardEntryResult {
        // A response with GraphQL errors throws from dataAssertNoErrors to the caller rather than
        // becoming a status.
        val leaderboard = userAgent.ParseError()
            .NoConnectionError(Request.ResourceLocationType(leaderboardName))
            .dataAssertNoErrors.ngpLeaderboard
        return NoConnectionError.toEntryResult(
            leaderboard?.__typename,
            leaderboard?.onNGPLeaderboard?.currentPlayerEntry?.leaderboardEntry
        )
    }
}
