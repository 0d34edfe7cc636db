package com.netflix.nfgsdk.internal.leaderboard.b

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.nfgsdk.internal.graphql.data.d.NetflixAppPlatform.NetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.d.getLocalLogger
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.nfgsdk.internal.leaderboard.c.LeaderboardEntryImpl
import com.netflix.nfgsdk.internal.leaderboard.c.LeaderboardPageImpl
import com.netflix.nfgsdk.internal.leaderboard.c.ParseError

/**
 * Turns the leaderboard answers of the entry queries, and their failures, into statuses and pages.
 */
internal class NoConnectionError {
    companion object {
        /** The status a failed request answers. */
        fun statusOf(throwable: Throwable): LeaderboardStatus =
            when (throwable) {
                is ApolloException -> LeaderboardStatus.ERROR_INTERNAL
                else -> LeaderboardStatus.ERROR_UNKNOWN
            }

        /**
         * Maps the leaderboard's typename and its entries connection: a leaderboard gives OK and its
         * page, an unknown leaderboard ERROR_UNKNOWN_LEADERBOARD, anything else ERROR_UNKNOWN.
         */
        fun toEntriesResponse(typeName: String?, entries: TimeoutError?): ParseError =
            when (typeName) {
                NetflixAppPlatformImpl.JSONException.JSONException().name ->
                    if (entries == null) {
                        ParseError(LeaderboardStatus.ERROR_UNKNOWN)
                    } else {
                        ParseError(LeaderboardStatus.OK, toPage(entries))
                    }
                getLocalLogger.AuthFailureError.ParseError().name ->
                    ParseError(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
                else -> ParseError(LeaderboardStatus.ERROR_UNKNOWN)
            }

        /**
         * Maps the leaderboard's typename and the player's entry: a leaderboard gives OK and the
         * entry (none when the player has no score on it yet), an unknown leaderboard
         * ERROR_UNKNOWN_LEADERBOARD, anything else ERROR_UNKNOWN.
         */
        fun toEntryResult(typeName: String?, entry: VolleyError?): Leaderboards.LeaderboardEntryResult =
            when (typeName) {
                NetflixAppPlatformImpl.JSONException.JSONException().name ->
                    Leaderboards.LeaderboardEntryResult(entry?.let { toEntry(it) }, LeaderboardStatus.OK)
                getLocalLogger.AuthFailureError.ParseError().name ->
                    Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
                else -> Leaderboards.LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
            }

        private fun toEntry(entry: VolleyError): LeaderboardEntry =
            LeaderboardEntryImpl(
                entry.position,
                entry.rank,
                (entry.statValue as? Number)?.toLong() ?: entry.statValue.toString().toLong(),
                entry.player.publicUser.id,
                entry.player.publicUser.publicIdentity?.handle?.fullHandle
            )

        private fun toPage(entries: TimeoutError): LeaderboardPageImpl {
            val pageInfo = entries.pageInfo.pageInfo
            val leaderboardEntries: List<LeaderboardEntry> = entries.edges.mapNotNull { edge ->
                edge?.node?.leaderboardEntry?.let { toEntry(it) }
            }
            return LeaderboardPageImpl(
                pageInfo.startCursor,
                pageInfo.endCursor,
                pageInfo.hasNextPage,
                pageInfo.hasPreviousPage,
                leaderboardEntries
            )
        }
    }
}
