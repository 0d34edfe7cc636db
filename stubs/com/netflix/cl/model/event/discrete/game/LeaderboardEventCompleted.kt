// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a leaderboard request answered.
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.LeaderboardService

class LeaderboardEventCompleted(
    leaderboardName: String?,
    requestType: LeaderboardService?,
    responseCode: String?,
    gamePlaySessionId: String?
) : DiscreteEvent("leaderboardName" to leaderboardName, "requestType" to requestType, "responseCode" to responseCode, "gamePlaySessionId" to gamePlaySessionId)
