package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

/**
 * Client log of the leaderboard requests: a request started, its answer, and a failure.
 */
interface JSONException {
    fun logRequestStarted(requestType: LeaderboardService, leaderboardName: String)

    fun logRequestCompleted(requestType: LeaderboardService, leaderboardName: String, responseCode: String)

    fun logError(status: LeaderboardStatus, throwable: Throwable)
}
