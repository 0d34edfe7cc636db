/*
 * Fetches a page of entries around the current player on the current occurrence. The EventSender
 * query carries the leaderboard name and maxEntries, and NoConnectionError.toEntriesResponse turns
 * ngpLeaderboard's typename and entries into a status and page.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Fetches the entries around the current player on the current occurrence of a leaderboard
 * (LeaderboardPlayerCenteredEntries, operation class graphql.data.EventSender).
 */
internal class ParseError(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {
    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val leaderboard = userAgent.ParseError()
            .NoConnectionError(com.netflix.nfgsdk.internal.graphql.data.EventSender(leaderboardName, maxEntries))
            .dataAssertNoErrors.ngpLeaderboard
        // OK needs both a matching leaderboard typename and a present entries connection. A
        // matching typename with null entries still gives ERROR_UNKNOWN.
        val response = NoConnectionError.toEntriesResponse(
            leaderboard?.__typename,
            leaderboard?.onNGPLeaderboard?.playerCentricEntries?.leaderboardEntries
        )
        return Leaderboards.LeaderboardEntriesResult(response.page, response.status)
    }
}
