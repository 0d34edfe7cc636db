/*
 * Fetches the current player's entry on the previous occurrence with one query, then hands the
 * typename and the entry to NoConnectionError.toEntryResult, which picks the status.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Fetches the current player's entry on the previous occurrence of a leaderboard
 * (LeaderboardCurrentPlayerEntryPrevOccurrence, operation class graphql.data.AuthFailureError).
 */
internal class AuthFailureError(
    private val leaderboardName: String,
    private val userAgent: UserAgent
) {
    suspend fun fetchEntry(): Leaderboards.LeaderboardEntryResult {
        // dataAssertNoErrors throws when the response has GraphQL errors or no data; nothing here
        // catches it, so fetchEntry throws to its caller.
        val leaderboard = userAgent.ParseError()
            .NoConnectionError(com.netflix.nfgsdk.internal.graphql.data.AuthFailureError(leaderboardName))
            .dataAssertNoErrors.ngpLeaderboard_previousOccurrence
        // A null leaderboard passes a null typename, which matches neither name and gives
        // ERROR_UNKNOWN.
        return NoConnectionError.toEntryResult(
            leaderboard?.__typename,
            leaderboard?.onNGPLeaderboard?.currentPlayerEntry?.leaderboardEntry
        )
    }
}
