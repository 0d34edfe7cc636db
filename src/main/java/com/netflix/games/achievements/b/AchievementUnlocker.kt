/*
 * Routes achievement work for a profile through a repository that is stored by
 * NoConnectionError(...) and then handed to a new request object built for each call, together
 * with achievementCl. Until that repository is set, no request object is built: the profile query
 * returns a ParseError with ERROR_PLATFORM_NOT_INITIALIZED and an empty list, and both list calls
 * return that status for each entry passed in.
 */
package com.netflix.games.achievements.b

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.a.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.c.NetworkError as GraphQLRepository
import com.netflix.games.achievements.db.AchievementEntry

class AuthFailureError(
    private val achievementCl: NoConnectionError,
) : NetworkError {

    /**
     * Stays null until NoConnectionError(...) is called; a later call replaces the stored
     * repository for all following calls.
     */
    private var graphQLRepository: GraphQLRepository? = null

    override fun NoConnectionError(graphQLRepository: GraphQLRepository) {
        this.graphQLRepository = graphQLRepository
    }

    override suspend fun NetworkError(profileId: String): NetworkError.JSONException {
        return graphQLRepository?.let {
            com.netflix.games.achievements.b.NoConnectionError(profileId, it, achievementCl).NetworkError()
        } ?: NetworkError.JSONException.ParseError(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED, emptyList())
    }

    override suspend fun NetworkError(
        profileId: String,
        achievements: List<AchievementEntry>
    ): List<NetworkError.NoConnectionError> {
        return graphQLRepository?.let {
            UnlockRequest(profileId, achievements, it, achievementCl).unlock()
        } ?: achievements.notInitialized()
    }

    override suspend fun ParseError(
        profileId: String,
        achievements: List<AchievementEntry>
    ): List<NetworkError.NoConnectionError> {
        return graphQLRepository?.let {
            com.netflix.games.achievements.b.ParseError(profileId, achievements, it, achievementCl).ParseError()
        } ?: achievements.notInitialized()
    }

    companion object {

        /**
         * Keeps the input's order and size, giving one failure per entry; an empty input gives an
         * empty list.
         */
        private fun List<AchievementEntry>.notInitialized(): List<NetworkError.NoConnectionError> {
            return this.map {
                NetworkError.NoConnectionError.AuthFailureError(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED, it)
            }
        }

    }
}
