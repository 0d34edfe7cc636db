package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.Logger

class valueOf(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {

    /**
     * The Logger query takes only a name and a count, with no cursor or direction.
     */
    suspend fun NoConnectionError(): Leaderboards.LeaderboardEntriesResult {
        val apolloClient = userAgent.ParseError()

        return apolloClient.NoConnectionError(
            Logger(leaderboardName, maxEntries)
        ).dataAssertNoErrors.NetworkError().let {
            NoConnectionError.AuthFailureError.AuthFailureError(
            it?.JSONException(),
            it?.ParseError()?.NoConnectionError()?.JSONException()
            )
        }.let {
            // A null page (an unknown leaderboard) passes, as the Java cast let it.
            Leaderboards.LeaderboardEntriesResult(
                it.JSONException() as LeaderboardPage?,
                it.NoConnectionError()
            )
        }
    }
}
