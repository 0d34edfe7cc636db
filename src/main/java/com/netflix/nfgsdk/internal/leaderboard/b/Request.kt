/*
 * Builds GraphQL leaderboard queries, sends them through the user agent and turns the replies into
 * SDK result objects. Request runs one info query for a named leaderboard and maps the returned
 * object by its typename to an info result with an OK or error status. The nested
 * ResourceLocationType fetches one page of entries. The fetch direction picks which of two queries
 * runs, and both replies go through the same NoConnectionError.toEntriesResponse builder, whose
 * status and page are copied into the entries result. Neither class keeps state between calls
 * beyond its constructor arguments.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.valueOf
import com.netflix.nfgsdk.internal.graphql.data.values
import com.netflix.nfgsdk.internal.graphql.data.d.NetflixAppPlatform.NetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.d.getLocalLogger

class Request(
    private val leaderboardName: String,
    private val userAgent: UserAgent
) {
    /**
     * Tag for the two log calls in toResult.
     */
    private val logTag = "nf_leaderboard_RequestLeaderboardInfoPrevOccurrence"

    /**
     * Builds the query from leaderboardName, awaits the response and passes the extracted object
     * to toResult; an exception thrown before toResult starts is not caught here and reaches the
     * caller.
     */
    suspend fun fetchInfo(): Leaderboards.LeaderboardInfoResult {
        val query = values(leaderboardName)
        val response =
            userAgent.ParseError().NoConnectionError(
                query
            )
        return response.dataAssertNoErrors.ParseError().toResult()
    }

    // Maps the returned leaderboard by its GraphQL typename.
    private fun values.NetworkError?.toResult(): Leaderboards.LeaderboardInfoResult {
        // typeName picks the branch; metadata is read up front only for the null check, and the OK
        // branch reads the same chain again with !!.
        val typeName = this?.AuthFailureError()
        val metadata = this?.NoConnectionError()?.NetworkError()
        // The try covers only this mapping, so an ApolloException thrown inside it becomes
        // ERROR_INTERNAL instead of propagating.
        return try {
            when (typeName) {
                NetflixAppPlatformImpl.JSONException.JSONException().name -> {
                    // A matching typename whose NetworkError() value is missing still yields
                    // ERROR_UNKNOWN with no info.
                    if (metadata == null) {
                        Leaderboards.LeaderboardInfoResult(
                            null,
                            LeaderboardStatus.ERROR_UNKNOWN
                        )
                    } else {
                        // The first two values are passed as read, while the last two are optional
                        // strings, so a null anywhere in their chain passes null.
                        Leaderboards.LeaderboardInfoResult(
                            com.netflix.nfgsdk.internal.leaderboard.c.LeaderboardInfoImpl(
                                this!!.NoConnectionError()!!.ParseError(),
                                this!!.NoConnectionError()!!.NetworkError()!!,
                                this!!.NoConnectionError()!!.NoConnectionError()?.NoConnectionError()?.ParseError()?.toString(),
                                this!!.NoConnectionError()!!.NoConnectionError()?.NoConnectionError()?.NetworkError()?.toString()
                            ),
                            LeaderboardStatus.OK
                        )
                    }
                }
                // This second typename gives ERROR_UNKNOWN_LEADERBOARD with no info.
                getLocalLogger.AuthFailureError.ParseError().name -> {
                    Leaderboards.LeaderboardInfoResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                    )
                }
                else -> {
                    // typeName is null when the response held no object, and since neither name
                    // matches null, that case also lands here and yields ERROR_UNKNOWN.
                    Log.ParseError(logTag, "Unknown typename: $typeName")
                    Leaderboards.LeaderboardInfoResult(
                        null,
                        LeaderboardStatus.ERROR_UNKNOWN
                    )
                }
            }
        } catch (e: ApolloException) {
            Log.ParseError(logTag, "ApolloException ${e.localizedMessage}")
            Leaderboards.LeaderboardInfoResult(
                null,
                LeaderboardStatus.ERROR_INTERNAL
            )
        }
    }

    /**
     * Cursor, maxEntries and direction are fixed at construction, so each page needs a new
     * instance.
     */
    class ResourceLocationType(
        private val leaderboardName: String,
        private val cursor: String,
        private val maxEntries: Int,
        private val direction: FetchDirection,
        private val userAgent: UserAgent
    ) {
        /**
         * Fetches entries of the given leaderboard starting at [cursor]. A [TimeoutError] query
         * is issued when [direction] is [FetchDirection.AFTER], a [valueOf] query otherwise.
         *
         * @return Leaderboard entries request result containing leaderboard page and status.
         */
        suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
            // Only AFTER selects the TimeoutError query; every other FetchDirection value uses
            // valueOf.
            val result = when (direction) {
                FetchDirection.AFTER -> fetchTimeoutResult()
                else -> fetchValuesResult()
            }
            val status = result.status
            val page = result.page
            return Leaderboards.LeaderboardEntriesResult(
                page,
                status
            )
        }

        private suspend fun fetchTimeoutResult(): com.netflix.nfgsdk.internal.leaderboard.c.ParseError {
            val query = TimeoutError(
                leaderboardName,
                maxEntries,
                cursor
            )
            val response =
                userAgent.ParseError().NoConnectionError(
                    query
                )
            // Either argument is null when its chain breaks, and toEntriesResponse receives it
            // unchanged.
            return NoConnectionError.toEntriesResponse(
                response.dataAssertNoErrors.JSONException()?.AuthFailureError(),
                response.dataAssertNoErrors.JSONException()?.ParseError()?.JSONException()?.NetworkError()
            )
        }

        private suspend fun fetchValuesResult(): com.netflix.nfgsdk.internal.leaderboard.c.ParseError {
            val query = valueOf(
                leaderboardName,
                maxEntries,
                cursor
            )
            val response =
                userAgent.ParseError().NoConnectionError(
                    query
                )
            // Same builder as fetchTimeoutResult, but the two values come through different
            // accessor chains, matching the shape of the valueOf response.
            return NoConnectionError.toEntriesResponse(
                response.dataAssertNoErrors.JSONException()?.NetworkError(),
                response.dataAssertNoErrors.JSONException()?.NoConnectionError()?.ParseError()?.JSONException()
            )
        }
    }
}
