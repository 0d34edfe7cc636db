/*
 * Loads entries for a named leaderboard, capped at maxEntries, by running the Logger query through
 * the client from userAgent.ParseError(). The data goes through
 * NoConnectionError.toEntriesResponse, and its page and status then become a
 * LeaderboardEntriesResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.Logger

class valueOf(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {

    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val apolloClient = userAgent.ParseError()

        return apolloClient.NoConnectionError(
            Logger(leaderboardName, maxEntries)
        ).dataAssertNoErrors.NetworkError().let {
            NoConnectionError.toEntriesResponse(
            it?.JSONException(),
            it?.ParseError()?.NoConnectionError()?.JSONException()
            )
        }.let {
            // Only page and status are carried over from the intermediate response.
            Leaderboards.LeaderboardEntriesResult(
                it.page,
                it.status
            )
        }
    }
}
