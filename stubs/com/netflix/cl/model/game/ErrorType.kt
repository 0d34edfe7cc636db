// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): ErrorType, the area an error event belongs to.
package com.netflix.cl.model.game

enum class ErrorType {
    achievementsApi,
    cloudSave,
    config,
    drm,
    identity,
    internalServer,
    leaderboardApi,
    netflixAccessButtonApi,
    network,
    notification,
    profile
}
