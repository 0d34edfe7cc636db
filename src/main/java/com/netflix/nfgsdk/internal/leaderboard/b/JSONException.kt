/*
 * Fetches a page of entries around the current player on the previous occurrence. The send query
 * carries the leaderboard name and maxEntries, and NoConnectionError.toEntriesResponse turns the
 * answer into a status and page.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.send

/**
 * Fetches the entries around the current player on the previous occurrence of a leaderboard
 * (LeaderboardPlayerCenteredEntriesPrevOccurrence).
 */
internal class JSONException(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {
    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val leaderboard = userAgent.ParseError()
            .NoConnectionError(send(leaderboardName, maxEntries))
            .dataAssertNoErrors.ngpLeaderboard_previousOccurrence
        // A null leaderboard or entries connection gives ERROR_UNKNOWN. A failed request has
        // already thrown at dataAssertNoErrors.
        val response = NoConnectionError.toEntriesResponse(
            leaderboard?.__typename,
            leaderboard?.onNGPLeaderboard?.playerCentricEntries?.leaderboardEntries
        )
        // Repacks the ParseError page and status into the API's result type.
        return Leaderboards.LeaderboardEntriesResult(response.page, response.status)
    }
}
