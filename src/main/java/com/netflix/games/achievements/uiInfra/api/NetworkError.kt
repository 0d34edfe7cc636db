package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import kotlinx.coroutines.flow.Flow

/**
 * What the SDK's achievements screens and notifications read from the achievements of the current profile.
 */
interface NetworkError {
    /** Marks the achievements named [names] as shown to the player, and sends the read receipts. */
    suspend fun markShown(names: List<String>)

    /** The achievements unlocked and still to be shown to the player. */
    fun unshownAchievements(): Flow<List<AchievementEntry>>

    /** The achievements still to be shown to the player, once, after sending what waits to be sent. */
    suspend fun loadUnshownAchievements(): List<AchievementEntry>

    /** The achievements of the lists [filter] names, in panel order. */
    fun filteredAchievements(filter: AuthFailureError): Flow<List<AchievementEntry>>

    /** How many achievements are unlocked, of how many. */
    fun achievementCounts(): Flow<AchievementCount>
}
