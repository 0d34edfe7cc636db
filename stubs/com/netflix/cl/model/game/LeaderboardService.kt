// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): LeaderboardService, the leaderboard request an event names.
package com.netflix.cl.model.game

enum class LeaderboardService {
    fetchAroundUser,
    fetchInfo,
    fetchMore,
    fetchTop,
    fetchUser
}
