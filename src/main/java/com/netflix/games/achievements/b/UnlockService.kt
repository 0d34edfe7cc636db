package com.netflix.games.achievements.b

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.nfgsdk.internal.graphql.c.NetworkError

/**
 * The list methods report per entry. unlockAchievement reports a single batch outcome.
 */
interface UnlockService {

    fun setGraphQLRepository(graphQLRepository: NetworkError)

    suspend fun unlockAchievements(
        profileId: String,
        achievements: List<AchievementEntry>
    ): List<UnlockResult>

    suspend fun unlockAchievement(
        profileId: String
    ): UnlockBatchResult

    suspend fun parseAchievements(
        profileId: String,
        achievements: List<AchievementEntry>
    ): List<UnlockResult>

    sealed interface UnlockBatchResult {
        val status: AchievementStatus
        // Nullable. Failure defaults it to null when no entries apply.
        val achievements: List<AchievementEntry>?

        data class Success(
            override val achievements: List<AchievementEntry>?,
        ) : UnlockBatchResult {
            // Fixed at OK, so callers can branch on status alone.
            override val status: AchievementStatus = AchievementStatus.OK
        }

        data class Failure(
            override val status: AchievementStatus,
            override val achievements: List<AchievementEntry>? = null
        ) : UnlockBatchResult
    }

    sealed interface UnlockResult {
        val status: AchievementStatus
        /**
         * Only Failure may leave this null. Success always carries the updated entry.
         */
        val achievement: AchievementEntry?

        data class Success(
            override val achievement: AchievementEntry,
        ) : UnlockResult {
            override val status: AchievementStatus = AchievementStatus.OK
        }

        data class Failure(
            override val status: AchievementStatus,
            override val achievement: AchievementEntry? = null,
            val errorMessage: String? = null
        ) : UnlockResult
    }
}
