package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

/**
 * Client log of the leaderboard requests: a request started, its answer, and a failure.
 */
interface JSONException {
    fun JSONException(requestType: LeaderboardService, leaderboardName: String)

    fun NoConnectionError(requestType: LeaderboardService, leaderboardName: String, responseCode: String)

    fun NoConnectionError(status: LeaderboardStatus, throwable: Throwable)
}
