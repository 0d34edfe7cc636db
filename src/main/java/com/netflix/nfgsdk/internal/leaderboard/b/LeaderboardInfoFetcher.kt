/*
 * Builds a Request for the leaderboard name, sends it through the object that
 * userAgent.ParseError() returns, and turns the response data into a LeaderboardInfoResult. The
 * mapping branches on the response's type name. If it matches one platform type and a count is
 * present, the result is an info object with status OK. A second type name gives
 * ERROR_UNKNOWN_LEADERBOARD. Any other value, including a null response, gives ERROR_UNKNOWN.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardInfoResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.Request
import com.netflix.nfgsdk.internal.graphql.data.d.NetflixAppPlatform.NetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.d.getLocalLogger
import com.netflix.nfgsdk.internal.leaderboard.c.LeaderboardInfoImpl

/** Object to encapsulate fetching of leaderboard info for the given leaderboardName */
public class values(
    private val leaderboardName: String,
    private val userAgent: UserAgent
) {
    private val TAG = "nf_leaderboard_RequestLeaderboardInfo"

    /** Asynchronously fetches leaderboard info data */
    public suspend fun fetchInfo() : LeaderboardInfoResult {
        val request = Request(leaderboardName)
        val nfInitParams = userAgent.ParseError()
        // Anything thrown on this line, including by dataAssertNoErrors, is outside the try in
        // toLeaderboardInfoResult, so it reaches the caller of fetchInfo instead of becoming
        // ERROR_INTERNAL.
        val response = nfInitParams.NoConnectionError(request).dataAssertNoErrors
        return response.AuthFailureError().toLeaderboardInfoResult()
    }

    /** Converts the fetched leaderboard to [LeaderboardInfoResult]. */
    private fun Request.JSONException?.toLeaderboardInfoResult(): LeaderboardInfoResult {
        // Both values are null when the receiver is null, so that case matches neither name and
        // ends in the else branch, which logs "Unknown typename: null" and returns ERROR_UNKNOWN.
        val typeName = this?.JSONException()
        val rawLeaderboardInfo = this?.NetworkError()
        return try {
            when {
                typeName == NetflixAppPlatformImpl.JSONException.JSONException().name -> {
                    // The count, passed second to LeaderboardInfoImpl, must be non-null because
                    // that parameter is an Int. This check guards the !! below and also covers a
                    // null raw info.
                    if (rawLeaderboardInfo?.NetworkError() == null) {
                        LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                    } else {
                        LeaderboardInfoResult(
                            LeaderboardInfoImpl(
                                rawLeaderboardInfo.ParseError(),
                                rawLeaderboardInfo.NetworkError()!!,
                                rawLeaderboardInfo.JSONException()?.NetworkError()?.ParseError()?.toString(),
                                rawLeaderboardInfo.JSONException()?.NetworkError()?.NetworkError()?.toString()
                            ),
                            LeaderboardStatus.OK
                        )
                    }
                }

                typeName == getLocalLogger.AuthFailureError.ParseError().name -> {
                    LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
                }

                else -> {
                    Log.ParseError(TAG, "Unknown typename: $typeName")
                    LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        } catch (e: ApolloException) {
            Log.ParseError(TAG, "ApolloException ${e.localizedMessage}")
            LeaderboardInfoResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }
    }
}
