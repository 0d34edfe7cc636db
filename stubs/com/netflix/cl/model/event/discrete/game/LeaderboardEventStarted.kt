// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a leaderboard request sent.
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.LeaderboardService

class LeaderboardEventStarted(
    leaderboardName: String?,
    requestType: LeaderboardService?,
    gamePlaySessionId: String?
) : DiscreteEvent("leaderboardName" to leaderboardName, "requestType" to requestType, "gamePlaySessionId" to gamePlaySessionId)
