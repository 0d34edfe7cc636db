/*
 * Loads the first page of a named leaderboard, with no cursor or direction. It runs the
 * VolleyError query through the client from userAgent.ParseError() and converts the data with
 * NoConnectionError.toEntriesResponse into a LeaderboardEntriesResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Fetches the first page of leaderboard entries.
 */
class VolleyError(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {

    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val errorQuery = com.netflix.nfgsdk.internal.graphql.data.VolleyError(leaderboardName, maxEntries)

        val response = userAgent.ParseError().NoConnectionError(errorQuery).dataAssertNoErrors

        // response.NoConnectionError() is read twice, and each safe call turns a missing part into
        // a null argument.
        val result = NoConnectionError.toEntriesResponse(
            response.NoConnectionError()?.NetworkError(),
            response.NoConnectionError()?.JSONException()?.NoConnectionError()?.AuthFailureError()
        )

        return Leaderboards.LeaderboardEntriesResult(
            result.page,
            result.status
        )
    }
}
