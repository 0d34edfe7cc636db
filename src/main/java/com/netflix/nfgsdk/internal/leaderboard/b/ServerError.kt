/*
 * Loads one page of entries for a named leaderboard, starting from a cursor and capped at
 * maxEntries. fetchEntries picks one of two queries by direction and runs it through the client
 * returned by userAgent.ParseError(). It then passes the nested result to
 * NoConnectionError.toEntriesResponse and copies that response's page and status into a
 * Leaderboards.LeaderboardEntriesResult.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.sendPriority

/**
 * Fetches a page of leaderboard entries relative to a cursor, using the query that
 * matches the fetch direction.
 */
class ServerError(
    private val leaderboardName: String,
    private val cursor: String,
    private val maxEntries: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent
) {

    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        // Only FetchDirection.AFTER uses the sendPriority query; every other direction value falls
        // through to the ServerError query.
        val response = if (direction == FetchDirection.AFTER) {
            fetchSendPriority()
        } else {
            fetchServerError()
        }

        return Leaderboards.LeaderboardEntriesResult(
            response.page,
            response.status
        )
    }

    private suspend fun fetchSendPriority(): com.netflix.nfgsdk.internal.leaderboard.c.ParseError {
        val errorQuery = sendPriority(leaderboardName, maxEntries, cursor)

        val apolloClient = userAgent.ParseError()

        // The safe calls turn any missing nested part into a null argument for toEntriesResponse
        // instead of failing here.
        return apolloClient.NoConnectionError(errorQuery).dataAssertNoErrors.AuthFailureError().let {
            NoConnectionError.toEntriesResponse(
                it?.ParseError(),
                it?.NetworkError()?.ParseError()?.JSONException()
            )
        }
    }

    private suspend fun fetchServerError(): com.netflix.nfgsdk.internal.leaderboard.c.ParseError {
        val errorQuery = com.netflix.nfgsdk.internal.graphql.data.ServerError(leaderboardName, maxEntries, cursor)

        val apolloClient = userAgent.ParseError()

        // This follows the same steps as fetchSendPriority, but this query's data reaches its two
        // arguments through different accessor chains.
        return apolloClient.NoConnectionError(errorQuery).dataAssertNoErrors.NetworkError().let {
            NoConnectionError.toEntriesResponse(
                it?.AuthFailureError(),
                it?.JSONException()?.AuthFailureError()?.JSONException()
            )
        }
    }
}
