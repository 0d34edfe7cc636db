package com.netflix.games.achievements.b

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.a.NoConnectionError
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.c.NetworkError

internal class AchievementUnlocker(
    private val achievementCl: NoConnectionError,
) : UnlockService {

    /**
     * Stays null until setGraphQLRepository is called. While null, every call below returns
     * ERROR_PLATFORM_NOT_INITIALIZED without contacting the server.
     */
    private var graphQLRepository: NetworkError? = null

    override fun setGraphQLRepository(graphQLRepository: NetworkError) {
        this.graphQLRepository = graphQLRepository
    }

    override suspend fun unlockAchievement(profileId: String): UnlockService.UnlockBatchResult {
        // With no repository set, this fails with an empty achievement list rather than a null
        // one.
        return graphQLRepository?.let {
            com.netflix.games.achievements.b.NoConnectionError(profileId, it, achievementCl).NetworkError()
        } ?: UnlockService.UnlockBatchResult.Failure(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED, emptyList())
    }

    override suspend fun unlockAchievements(
        profileId: String,
        achievements: List<AchievementEntry>
    ): List<UnlockService.UnlockResult> {
        return graphQLRepository?.let {
            UnlockRequest(profileId, achievements, it, achievementCl).unlock()
        } ?: achievements.notInitialized()
    }

    override suspend fun parseAchievements(
        profileId: String,
        achievements: List<AchievementEntry>
    ): List<UnlockService.UnlockResult> {
        return graphQLRepository?.let {
            ParseError(profileId, achievements, it, achievementCl).ParseError()
        } ?: achievements.notInitialized()
    }

    companion object {

        /**
         * Gives one failure per entry, in input order, so every requested entry still gets a
         * result. An empty input gives an empty list.
         */
        private fun List<AchievementEntry>.notInitialized(): List<UnlockService.UnlockResult> {
            return this.map {
                UnlockService.UnlockResult.Failure(AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED, it)
            }
        }

    }
}
